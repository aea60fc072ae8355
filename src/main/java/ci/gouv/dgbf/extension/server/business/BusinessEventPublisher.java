/*
 * Turns a message and its Audit into a BusinessLogEvent carrying who, when and session, fires it
 * to CDI observers, then logs the event at FINEST.
 */
package ci.gouv.dgbf.extension.server.business;

import ci.gouv.dgbf.extension.server.persistence.entity.embeddable.Audit;

import jakarta.enterprise.context.ApplicationScoped;
import jakarta.enterprise.event.Event;
import jakarta.inject.Inject;

import java.util.logging.Level;
import java.util.logging.Logger;

@ApplicationScoped
public class BusinessEventPublisher {
    
    private static final Logger LOGGER = Logger.getLogger(BusinessEventPublisher.class.getName());
    
    @Inject protected Event<BusinessLogEvent> event;

    /**
     * audit must be non-null, because its getters are called directly.
     */
    public void publish(String message,Audit audit) {
        BusinessLogEvent e = new BusinessLogEvent();
        e.setMessage(message);
        e.setWho(audit.getWho());
        e.setWhen(audit.getWhen());
        e.setSession(audit.getSession());
        event.fire(e);
        // The supplier builds toString only when FINEST is enabled.
        LOGGER.log(Level.FINEST, e::toString);
    
    }
}
