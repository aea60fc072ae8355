/*
 * Fixes the order of a single-entity read: validate the request, build its audit, read the entity
 * with that audit, log the done message, map the entity to a DTO, then pass it through respond.
 * Subclasses supply doRead and may override respond, which by default returns the DTO unchanged.
 */
package ci.gouv.dgbf.extension.server.business;

import ci.gouv.dgbf.extension.server.persistence.AbstractIdentifiablePersistence;
import ci.gouv.dgbf.extension.server.persistence.entity.AbstractIdentifiable;
import ci.gouv.dgbf.extension.server.persistence.entity.embeddable.Audit;
import ci.gouv.dgbf.extension.server.service.api.entity.AbstractIdentifiableDto;
import ci.gouv.dgbf.extension.server.service.api.request.AbstractAuditedRequestJsonDto;

public abstract class AbstractIdentifiableReadOneOnlyBusiness<I extends AbstractIdentifiable,P extends AbstractIdentifiablePersistence<I>, D extends AbstractIdentifiableDto, M extends IdentifiableMapper<I, D>, R extends AbstractAuditedRequestJsonDto>
        extends AbstractIdentifiableReadBusiness<I, P, D, M, R, D> {

    protected AbstractIdentifiableReadOneOnlyBusiness(Class<D> responseClass) {
        super(responseClass);
    }
    
    @Override
    public D process(R request) {
        validate(request);
        Audit audit = audit(request);
    	// The audit built from the request is passed in, so doRead can use it before anything is
    	// logged.
    	I identifiable = doRead(request,audit);
        log(identifiable,audit);
		D dto = mapToDto(identifiable);
    	return respond(dto);
    }
    
    protected abstract I doRead(R request,Audit audit);
    
    protected void log(I identifiable,Audit audit) {
    	// message is the template set by the subclass, here filled in with the entity that was
    	// read.
    	String computedMessage = logMessageFormatter.formatDoneFunctionality(message, identifiable);
        log(computedMessage,audit);
    }

    protected D respond(D dto) {
        return dto;
    }

}
