/*
 * Supplies the product persistence and validator to the generic update logic of its base class.
 * The requests it handles are ProductUpdateRequestDto instances.
 */
package ci.gouv.dgbf.extension.example;

import ci.gouv.dgbf.extension.server.business.AbstractIdentifiableUpdateBusiness;

import jakarta.enterprise.context.ApplicationScoped;
import jakarta.inject.Inject;

@ApplicationScoped
public class ProductUpdateBusiness extends AbstractIdentifiableUpdateBusiness<Product, ProductPersistence, ProductValidator, ProductUpdateRequestDto> {

    @Inject ProductPersistence persistence;

    @Inject ProductValidator validator;

    @Override
    protected ProductPersistence getPersistence() {
        return persistence;
    }

    @Override
    protected ProductValidator getValidator() {
        return validator;
    }

}
