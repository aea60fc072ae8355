/*
 * Binds the generic dynamic query to the Product entity, so that getMany, getOne and count build
 * their JPQL over products.
 */
package ci.gouv.dgbf.extension.example;

import ci.gouv.dgbf.extension.server.persistence.query.AbstractDynamicQuery;

import jakarta.enterprise.context.ApplicationScoped;

@ApplicationScoped
public class ProductDynamicQuery extends AbstractDynamicQuery<Product> {

    @Override
    protected Class<Product> getEntityClass() {
        return Product.class;
    }

}
