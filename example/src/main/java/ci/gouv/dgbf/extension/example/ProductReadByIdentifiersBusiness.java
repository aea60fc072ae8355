/*
 * Supplies the product persistence and mapper to the generic read of several products by
 * identifier. The result comes back as a product page response.
 */
package ci.gouv.dgbf.extension.example;

import ci.gouv.dgbf.extension.server.business.AbstractIdentifiableReadByIdentifiersBusiness;

import jakarta.enterprise.context.ApplicationScoped;
import jakarta.inject.Inject;

@ApplicationScoped
public class ProductReadByIdentifiersBusiness extends AbstractIdentifiableReadByIdentifiersBusiness<Product, ProductPersistence, ProductDto, ProductMapper, ProductPageResponseDto> {

    @Inject ProductPersistence persistence;

    @Inject ProductMapper mapper;

    public ProductReadByIdentifiersBusiness() {
        // Gives the base the page response class it fills with mapped products.
        super(ProductPageResponseDto.class);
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
