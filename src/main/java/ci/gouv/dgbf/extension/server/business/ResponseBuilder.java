/*
 * Creates a response object of a requested class and, when arguments are given, fills whichever of
 * message and identifier the response type supports. build instantiates the class through the
 * class helper, then processArguments checks each capability interface separately, so a response
 * may receive both values, one or neither. Arguments is a chained holder for the message and for
 * the entity whose identifier is copied.
 */
package ci.gouv.dgbf.extension.server.business;

import ci.gouv.dgbf.extension.core.ClassHelper;
import ci.gouv.dgbf.extension.core.segregation.IdentifiableByString;
import ci.gouv.dgbf.extension.core.segregation.MessagableByString;
import ci.gouv.dgbf.extension.server.persistence.entity.AbstractIdentifiable;

import jakarta.enterprise.context.ApplicationScoped;
import jakarta.inject.Inject;

import lombok.Getter;
import lombok.experimental.Accessors;

@ApplicationScoped
public class ResponseBuilder {
    
    @Inject ClassHelper classHelper;
    
    public <R> R build(Class<R> clazz,Arguments arguments){
        if(clazz == null)
            throw new IllegalArgumentException("Classe requise");
        R response = classHelper.instantiate(clazz, null, null);
        // With null arguments, the response is returned as instantiated, with no message or
        // identifier set.
        if(arguments != null)
            processArguments(response,arguments);
        return response;    
    }
    
    void processArguments(Object response,Arguments arguments) {
        if(response instanceof MessagableByString) {
            ((MessagableByString)response).setMessage(arguments.getMessage());
        }
        if(response instanceof IdentifiableByString) {
            ((IdentifiableByString)response).setIdentifier(AbstractIdentifiable.getIdentifier(arguments.getIdentifiable()));
        }
    }
    
    /**
     * The setters are written by hand to return this so calls can be chained; Lombok generates
     * only the getters.
     */
    @Getter @Accessors(chain=true)
    public static class Arguments {
        private String message;
        private AbstractIdentifiable identifiable;
        
        public Arguments setMessage(String message) {
            this.message = message;
            return this;
        }
        
        public Arguments setIdentifiable(AbstractIdentifiable identifiable) {
            this.identifiable = identifiable;
            return this;
        }
    }

}
