/*
 * Supplies the product persistence, mapper and dynamic query to the generic list read. Main calls
 * process on it and reads the total and the product DTOs from the returned page.
 */
package ci.gouv.dgbf.extension.example;

import ci.gouv.dgbf.extension.server.business.AbstractIdentifiableReadManyBusiness;

import jakarta.enterprise.context.ApplicationScoped;
import jakarta.inject.Inject;

@ApplicationScoped
public class ProductReadManyBusiness extends AbstractIdentifiableReadManyBusiness<Product, ProductPersistence, ProductDynamicQuery, ProductDto, ProductMapper, ProductPageResponseDto> {

    @Inject ProductPersistence persistence;

    @Inject ProductMapper mapper;

    @Inject ProductDynamicQuery dynamicQuery;

    public ProductReadManyBusiness() {
        // Gives the base the page response class that holds the total and the DTOs.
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

    @Override
    protected ProductDynamicQuery getDynamicQuery() {
        return dynamicQuery;
    }

}
