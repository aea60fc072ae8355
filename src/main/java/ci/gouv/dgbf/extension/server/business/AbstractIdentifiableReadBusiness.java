/*
 * Base for read actions. Validation goes through the shared request validator with a callback
 * where subclasses add their own messages. The audit is labelled with functionality and tagged as
 * a read, and entities are converted to DTOs through the subclass mapper. Subclasses supply the
 * persistence and the mapper.
 */
package ci.gouv.dgbf.extension.server.business;

import ci.gouv.dgbf.extension.core.StringList;
import ci.gouv.dgbf.extension.server.persistence.AbstractIdentifiablePersistence;
import ci.gouv.dgbf.extension.server.persistence.entity.AbstractIdentifiable;
import ci.gouv.dgbf.extension.server.persistence.entity.embeddable.Audit;
import ci.gouv.dgbf.extension.server.service.api.entity.AbstractIdentifiableDto;
import ci.gouv.dgbf.extension.server.service.api.request.AbstractAuditedRequestJsonDto;

public abstract class AbstractIdentifiableReadBusiness<I extends AbstractIdentifiable,P extends AbstractIdentifiablePersistence<I>
        ,D extends AbstractIdentifiableDto,M extends IdentifiableMapper<I,D>, R extends AbstractAuditedRequestJsonDto,O>
        extends AbstractActionBusiness<R,O> {

    protected AbstractIdentifiableReadBusiness(Class<O> responseClass) {
        super(responseClass);
    }

    void validate(R request) {
        // Keys validation to the runtime subclass, and the lambda lets the overridable hook add
        // messages.
        requestValidator.validate(getClass(),request,
                messages -> validate(request,messages));
    }

    /**
     * Adds nothing by default, so only the shared validator's checks apply.
     */
    protected void validate(R request, StringList messages) {}

    protected Audit audit(R request) {
        // Uses the functionality field, which this class never sets, so a subclass must set it
        // before calling this.
        var audit = Audit.instantiate(functionality, request);
        audit.whatIsRead();
        return audit;
    }

    protected D mapToDto(I identifiable) {
        return getMapper().mapToDto(identifiable);
    }

    protected abstract P getPersistence();

    protected abstract M getMapper();
}
