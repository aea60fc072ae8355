/*
 * Delete action on an existing identifiable. It tags the inherited audit as a deletion and removes
 * the entity through the persistence. After injection it builds its functionality and message
 * strings from the persistence's entity name and gender.
 */
package ci.gouv.dgbf.extension.server.business;

import ci.gouv.dgbf.extension.server.persistence.AbstractIdentifiablePersistence;
import ci.gouv.dgbf.extension.server.persistence.entity.AbstractIdentifiable;
import ci.gouv.dgbf.extension.server.persistence.entity.embeddable.Audit;
import ci.gouv.dgbf.extension.server.service.api.request.ByIdentifierRequestDto;

import jakarta.annotation.PostConstruct;

public abstract class AbstractIdentifiableDeleteBusiness<I extends AbstractIdentifiable,P extends AbstractIdentifiablePersistence<I>
        ,V extends AbstractIdentifiableValidator<I>, R extends ByIdentifierRequestDto>
        extends AbstractIdentifiableTransactionOnExistingBusiness<I,P,V,R> {

    @Override
    protected Audit audit(I identifiable, R request) {
        // Reuses the parent audit and returns the result of chaining whatIsDelete on it.
        return super.audit(identifiable,request).whatIsDelete();
    }

    @Override
    protected void doTransact(I identifiable) {
        getPersistence().delete(identifiable);
    }

    /**
     * Runs once the container has injected dependencies, before the strings are needed.
     */
    @PostConstruct
    void postConstruct(){
        functionality = String.format("Suppression %s", getPersistence().getName());
        // For a name X, masculine gives "X a été supprimé" and otherwise "X a été supprimée".
        message = String.format("%s a été %s",getPersistence().getName(),conjugate("supprimé", getPersistence().isMasculine()));
    }

}
