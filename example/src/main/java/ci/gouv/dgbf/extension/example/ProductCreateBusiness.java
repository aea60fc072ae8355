/*
 * Supplies the product persistence and validator to the generic creation logic of its base class.
 * The requests it handles are ProductCreateRequestDto instances, each carrying a code and a name.
 */
package ci.gouv.dgbf.extension.example;

import ci.gouv.dgbf.extension.server.business.AbstractIdentifiableCreateBusiness;

import jakarta.enterprise.context.ApplicationScoped;
import jakarta.inject.Inject;

@ApplicationScoped
public class ProductCreateBusiness extends AbstractIdentifiableCreateBusiness<Product, ProductPersistence, ProductValidator, ProductCreateRequestDto> {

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
