/*
 * Base for business actions that turn a request of type R into a response of type O through the
 * abstract process method, giving subclasses injected helpers for validation, responses and event
 * publishing. Subclasses fill the shared functionality and message fields, as the delete action
 * does after construction, and the read action later uses functionality as its audit label.
 */
package ci.gouv.dgbf.extension.server.business;

import ci.gouv.dgbf.extension.core.ClassHelper;
import ci.gouv.dgbf.extension.core.LogMessageFormatter;
import ci.gouv.dgbf.extension.core.ValidationHelper;
import ci.gouv.dgbf.extension.server.persistence.entity.embeddable.Audit;

import jakarta.inject.Inject;

import java.util.logging.Level;
import java.util.logging.Logger;

public abstract class AbstractActionBusiness<R,O> {

    @Inject
    protected LogMessageFormatter logMessageFormatter;

    @Inject
    protected ValidationHelper validationHelper;

    @Inject
    protected ClassHelper classHelper;

    @Inject
    protected ResponseBuilder responseBuilder;

    @Inject
    protected BusinessEventPublisher eventPublisher;

    @Inject
    protected RequestValidator requestValidator;

    Class<O> responseClass;

    /**
     * Both fields start as null and are set by subclasses only.
     */
    protected String functionality, message;

    protected AbstractActionBusiness(Class<O> responseClass) {
        this.responseClass = responseClass;
    }

    protected void listenAfterValidate(R request){}

    public abstract O process(R request);

    /**
     * Writes the message at INFO to a logger named after the runtime subclass, then publishes the
     * same message with the audit.
     */
    protected void log(String message, Audit audit) {
        Logger.getLogger(getClass().getName()).log(Level.INFO, message);
        eventPublisher.publish(message, audit);
    }

    /**
     * Adds a feminine "e" unless masculine: "supprimé" with false gives "supprimée".
     */
    protected String conjugate(String act, boolean isMasculine) {
        return act+(isMasculine?"":"e");
    }

}
