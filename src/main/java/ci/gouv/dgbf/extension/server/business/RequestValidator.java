/*
 * Validates an incoming request for any business class. A null request adds a mandatory message;
 * otherwise the caller's consumer adds its own messages, and audited requests must name the acting
 * user. The collected messages go to the thrower with the business input validation exception
 * type. A FINER log is written under the caller's class name only after that call returns.
 */
package ci.gouv.dgbf.extension.server.business;

import ci.gouv.dgbf.extension.core.StringList;
import ci.gouv.dgbf.extension.core.throwable.Thrower;
import ci.gouv.dgbf.extension.server.service.api.request.AbstractAuditedRequestJsonDto;

import jakarta.enterprise.context.ApplicationScoped;
import jakarta.inject.Inject;

import java.util.function.Consumer;
import java.util.logging.Level;
import java.util.logging.Logger;

@ApplicationScoped
public class RequestValidator {
    
    @Inject Thrower thrower;
    
    String messageFormat = "Requête validée. {0}";
    
    public void validate(Class<?> clazz,Object request,Consumer<StringList> consumer){
        if(clazz == null)
            throw new IllegalArgumentException("Classe requise");
        
        StringList messages = new StringList();
        
        // addIfNull reports whether it added a message, so for a null request both the custom
        // checks and the user check are skipped.
        boolean isRequestNotValid = messages.addIfNull(request, "La requête est obligatoire");
        if (!isRequestNotValid) {
            if(consumer != null)
                consumer.accept(messages);
            if(request instanceof AbstractAuditedRequestJsonDto) {
                messages.addIfBlank(((AbstractAuditedRequestJsonDto)request).getAuditWho(), "L'identifiant du l'utilisateur est obligatoire");
            }
        }
        
        thrower.doThrow(messages, BusinessInputValidationException.class, null);
        
        // java.util.logging fills the {0} placeholder with the request.
        Logger.getLogger(clazz.getName()).log(Level.FINER,messageFormat,request);    
    }
    
    public void validate(Class<?> clazz,Object request) {
        validate(clazz, request, null);
    }

}
