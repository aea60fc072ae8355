/*
 * Persistence for products. It gives the generic base the entity class, the singular and plural
 * display names and the grammatical gender. It also adds a lookup by code that counts matches
 * through the shared dynamic query.
 */
package ci.gouv.dgbf.extension.example;

import ci.gouv.dgbf.extension.server.persistence.AbstractIdentifiablePersistence;
import ci.gouv.dgbf.extension.server.persistence.CodablePersistence;
import ci.gouv.dgbf.extension.server.persistence.query.AbstractDynamicQuery;
import ci.gouv.dgbf.extension.server.persistence.query.DynamicQueryParameters;

import jakarta.enterprise.context.ApplicationScoped;

import java.util.Collections;

@ApplicationScoped
public class ProductPersistence extends AbstractIdentifiablePersistence<Product> implements CodablePersistence<Product> {

    @Override
    public Class<Product> getEntityClass() {
        return Product.class;
    }

    @Override
    public String getName() {
        return "Produit";
    }

    @Override
    public String getPluralName() {
        return "Produits";
    }

    /**
     * "Produit" is grammatically masculine.
     */
    @Override
    public boolean isMasculine() {
        return true;
    }

    /**
     * For code "P0", this runs "select count(t) from Product t where t.code = ?1" with ?1 bound to
     * "P0". Any count above zero means the code is taken.
     */
    @Override
    public boolean isExistByCode(String code) {
        DynamicQueryParameters<Product> parameters = new DynamicQueryParameters<>();
        // Unlike Map.of, singletonMap accepts a null value.
        parameters.setFilter(Collections.singletonMap("code", code));
        return AbstractDynamicQuery.count(entityManager, Product.class, parameters) > 0;
    }

}
