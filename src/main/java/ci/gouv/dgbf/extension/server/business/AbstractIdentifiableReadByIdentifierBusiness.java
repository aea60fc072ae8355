/*
 * Reads one entity by identifier. It adds a blank-identifier check to the parent's request
 * validation. It sends the read to the persistence's getByIdentifier with the request's
 * projection, and the inherited read-one flow does the rest.
 */
package ci.gouv.dgbf.extension.server.business;

import ci.gouv.dgbf.extension.core.StringList;
import ci.gouv.dgbf.extension.server.persistence.AbstractIdentifiablePersistence;
import ci.gouv.dgbf.extension.server.persistence.entity.AbstractIdentifiable;
import ci.gouv.dgbf.extension.server.persistence.entity.embeddable.Audit;
import ci.gouv.dgbf.extension.server.service.api.entity.AbstractIdentifiableDto;
import ci.gouv.dgbf.extension.server.service.api.request.GetByIdentifierRequestDto;

import jakarta.annotation.PostConstruct;

public abstract class AbstractIdentifiableReadByIdentifierBusiness<I extends AbstractIdentifiable, P extends AbstractIdentifiablePersistence<I>
        , D extends AbstractIdentifiableDto, M extends IdentifiableMapper<I, D>>
        extends AbstractIdentifiableReadOneOnlyBusiness<I, P, D, M,GetByIdentifierRequestDto> {

    protected AbstractIdentifiableReadByIdentifierBusiness(Class<D> responseClass) {
        super(responseClass);
    }

    @Override
    protected void validate(GetByIdentifierRequestDto request,StringList messages) {
        // Runs the parent checks first, then adds an error under the label "Identifiant" when the
        // identifier is blank. Both add to the same messages.
        super.validate(request,messages);
        validationHelper.validateBlankByName(this,request.getIdentifier(),"Identifiant",messages);
    }

    @Override
    protected I doRead(GetByIdentifierRequestDto request, Audit audit) {
        // The projection is passed through as it stands, so it decides which fields of the entity
        // are loaded.
        return getPersistence().getByIdentifier(request.getIdentifier(),request.getProjection());
    }

    @PostConstruct
    void postConstruct(){
        // Sets the functionality and message text from the persistence's singular name and its
        // gender.
        functionality = String.format("Obtention par identifiant %s", getPersistence().getName());
        message = String.format("%s a été %s par identifiant",getPersistence().getName(),conjugate("obtenu", getPersistence().isMasculine()));

    }
}
