/*
 * Specializes the transaction on an existing entity for updates. The audit built by the parent is
 * marked as an update, and the transaction step hands the entity to the persistence's update.
 */
package ci.gouv.dgbf.extension.server.business;

import ci.gouv.dgbf.extension.server.persistence.AbstractIdentifiablePersistence;
import ci.gouv.dgbf.extension.server.persistence.entity.AbstractIdentifiable;
import ci.gouv.dgbf.extension.server.persistence.entity.embeddable.Audit;

public abstract class AbstractIdentifiableUpdateOnlyBusiness<I extends AbstractIdentifiable,P extends AbstractIdentifiablePersistence<I>, V extends AbstractIdentifiableValidator<I>, R>
        extends AbstractIdentifiableTransactionOnExistingBusiness<I, P, V, R> {
    
    @Override
    protected Audit audit(I identifiable, R request) {
        return super.audit(identifiable, request).whatIsUpdate();
    }
    
    @Override
    protected void doTransact(I identifiable) {
        getPersistence().update(identifiable);
    }

}
