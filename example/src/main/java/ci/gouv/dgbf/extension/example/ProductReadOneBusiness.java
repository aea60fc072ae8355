/*
 * Supplies the product persistence, mapper and dynamic query to the generic read of a single
 * product by filter.
 */
package ci.gouv.dgbf.extension.example;

import ci.gouv.dgbf.extension.server.business.AbstractIdentifiableReadOneBusiness;

import jakarta.enterprise.context.ApplicationScoped;
import jakarta.inject.Inject;

@ApplicationScoped
public class ProductReadOneBusiness extends AbstractIdentifiableReadOneBusiness<Product, ProductPersistence, ProductDynamicQuery, ProductDto, ProductMapper> {

    @Inject ProductPersistence persistence;

    @Inject ProductMapper mapper;

    @Inject ProductDynamicQuery dynamicQuery;

    public ProductReadOneBusiness() {
        // Gives the base the DTO class used for the single result.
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

    @Override
    protected ProductDynamicQuery getDynamicQuery() {
        return dynamicQuery;
    }

}
