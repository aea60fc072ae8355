/*
 * Validates products through the generic codable and namable rules of its base class, using
 * product persistence for any lookups those rules need.
 */
package ci.gouv.dgbf.extension.example;

import ci.gouv.dgbf.extension.server.business.AbstractIdentifiableCodableNamableValidator;

import jakarta.enterprise.context.ApplicationScoped;
import jakarta.inject.Inject;

@ApplicationScoped
public class ProductValidator extends AbstractIdentifiableCodableNamableValidator<Product> {

    @Inject ProductPersistence persistence;

    @Override
    protected ProductPersistence getPersistence() {
        return persistence;
    }

}
