/*
 * Supplies the product persistence and validator to the generic deletion logic of its base class.
 * The product to delete is named by its identifier. Removal itself goes through the persistence,
 * which looks up the managed copy before removing it.
 */
package ci.gouv.dgbf.extension.example;

import ci.gouv.dgbf.extension.server.business.AbstractIdentifiableDeleteBusiness;
import ci.gouv.dgbf.extension.server.service.api.request.ByIdentifierRequestDto;

import jakarta.enterprise.context.ApplicationScoped;
import jakarta.inject.Inject;

@ApplicationScoped
public class ProductDeleteBusiness extends AbstractIdentifiableDeleteBusiness<Product, ProductPersistence, ProductValidator, ByIdentifierRequestDto> {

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
