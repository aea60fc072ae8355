/*
 * Seeds the database with one reference product, code P0, unless a product with that code is
 * already stored. It then reports how many products the table holds. The existence check and the
 * insert run in one transaction.
 */
package ci.gouv.dgbf.extension.example;

import ci.gouv.dgbf.extension.server.business.AbstractApplicationManagementBusiness;
import ci.gouv.dgbf.extension.server.persistence.entity.embeddable.Audit;
import ci.gouv.dgbf.extension.server.persistence.query.DynamicQueryParameters;
import ci.gouv.dgbf.extension.server.service.api.ApplicationManagementService;

import jakarta.enterprise.context.ApplicationScoped;
import jakarta.inject.Inject;
import jakarta.transaction.Transactional;

import java.util.UUID;

/**
 * Initialise la base de données : stocke le produit de référence s'il n'y est pas.
 */
@ApplicationScoped
public class ProductApplicationManagementBusiness extends AbstractApplicationManagementBusiness {

    /**
     * This code is looked up before inserting. If it is changed, the next initialisation adds a
     * second reference product next to the old one.
     */
    static final String REFERENCE_CODE = "P0";

    @Inject ProductPersistence persistence;

    @Inject ProductDynamicQuery dynamicQuery;

    @Override
    @Transactional
    protected void initialiseDatabase(Audit audit, ApplicationManagementService.InitialiseDatabaseResponseDto response) {
        if (!persistence.isExistByCode(REFERENCE_CODE)) {
            Product product = new Product();
            // The identifier is set here because create only hands the instance to the entity
            // manager.
            product.setIdentifier(UUID.randomUUID().toString());
            product.setCode(REFERENCE_CODE);
            product.setName("Référence");
            // The audit built by the base class is attached before the persist, so the new row
            // records who created it and when.
            Audit.set(product, audit);
            persistence.create(product);
        }
        // The count takes no filter and runs after any insert. On an empty table, the first run
        // reports 1 followed by the plural name.
        response.setMessage(String.format("Base de données initialisée. %s %s",
                dynamicQuery.count(new DynamicQueryParameters<>()), persistence.getPluralName()));
    }

}
