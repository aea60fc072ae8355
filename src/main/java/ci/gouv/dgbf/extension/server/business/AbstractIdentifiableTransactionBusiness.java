/*
 * Base for actions that change one entity in a transaction and answer with a response built from
 * it. audit creates an Audit from the functionality and request and attaches it to the entity;
 * transact wraps the subclass's doTransact in @Transactional. log and respond both reuse the
 * message field together with the entity. Subclasses provide the persistence, the validator and
 * the change itself.
 */
package ci.gouv.dgbf.extension.server.business;

import ci.gouv.dgbf.extension.server.persistence.AbstractIdentifiablePersistence;
import ci.gouv.dgbf.extension.server.persistence.entity.AbstractIdentifiable;
import ci.gouv.dgbf.extension.server.persistence.entity.embeddable.Audit;
import ci.gouv.dgbf.extension.server.service.api.response.AbstractIdentifiableResponseDto;

import jakarta.transaction.Transactional;

public abstract class AbstractIdentifiableTransactionBusiness<I extends AbstractIdentifiable,P extends AbstractIdentifiablePersistence<I>, V extends AbstractIdentifiableValidator<I>, R, O extends AbstractIdentifiableResponseDto>
        extends AbstractActionBusiness<R, O> {
    
    protected AbstractIdentifiableTransactionBusiness(Class<O> responseClass) {
        super(responseClass);
    }

    protected Audit audit(I identifiable,R request) {
        Audit audit = Audit.instantiate(functionality, request);
        // The audit is attached to the entity here, before subclasses call prepare and transact on
        // it.
        Audit.set(identifiable, audit);
    	return audit;
    }

    @Transactional
    protected void transact(I identifiable) {
        doTransact(identifiable);
    }

    protected abstract void doTransact(I identifiable);

    void log(I identifiable,Audit audit) {
    	String computedMessage = logMessageFormatter.formatDoneFunctionality(message, identifiable);
        log(computedMessage,audit);
    }

	/**
	 * The response of responseClass carries the same message that was logged and the changed
	 * entity.
	 */
	O respond(I identifiable) {
		ResponseBuilder.Arguments arguments = new ResponseBuilder.Arguments();
		arguments.setMessage(message);
		arguments.setIdentifiable(identifiable);
        return responseBuilder.build(responseClass, arguments);
    }
    
    protected abstract P getPersistence();
    
    protected abstract V getValidator();

}
