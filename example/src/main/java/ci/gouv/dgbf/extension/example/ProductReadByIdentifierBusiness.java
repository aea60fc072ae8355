/*
 * Supplies the product persistence and mapper to the generic single-identifier read of its base
 * class.
 */
package ci.gouv.dgbf.extension.example;

import ci.gouv.dgbf.extension.server.business.AbstractIdentifiableReadByIdentifierBusiness;

import jakarta.enterprise.context.ApplicationScoped;
import jakarta.inject.Inject;

@ApplicationScoped
public class ProductReadByIdentifierBusiness extends AbstractIdentifiableReadByIdentifierBusiness<Product, ProductPersistence, ProductDto, ProductMapper> {

    @Inject ProductPersistence persistence;

    @Inject ProductMapper mapper;

    /**
     * Gives the base the DTO class its response is built from.
     */
    public ProductReadByIdentifierBusiness() {
        super(ProductDto.class);
    }

    @Override
    protected ProductPersistence getPersistence() {
        return persistence;
    }

    @Override
    protected ProductMapper getMapper() {
        return mapper;
    }

}
