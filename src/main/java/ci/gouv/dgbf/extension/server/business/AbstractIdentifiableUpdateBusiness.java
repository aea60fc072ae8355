/*
 * Adds code and name handling to updates. When the request carries a code or a name and the
 * validator supports the matching check, that value is validated. Validation runs the parent's
 * checks first, then the code check, then the name check. prepare copies the request's code and
 * name onto the entity when both sides support them. After construction, the functionality label
 * and success message are built from the persistence's display name and gender.
 */
package ci.gouv.dgbf.extension.server.business;

import ci.gouv.dgbf.extension.core.StringList;
import ci.gouv.dgbf.extension.core.segregation.CodableByString;
import ci.gouv.dgbf.extension.core.segregation.NamableByString;
import ci.gouv.dgbf.extension.server.persistence.AbstractIdentifiablePersistence;
import ci.gouv.dgbf.extension.server.persistence.entity.AbstractIdentifiable;

import jakarta.annotation.PostConstruct;

public abstract class AbstractIdentifiableUpdateBusiness<I extends AbstractIdentifiable,P extends AbstractIdentifiablePersistence<I>, V extends AbstractIdentifiableValidator<I>, R>
        extends AbstractIdentifiableUpdateOnlyBusiness<I, P, V, R> {
    
    @Override
    protected void validate(R request,StringList messages,I instance) {
        super.validate(request, messages,instance);
        if(request instanceof CodableByString && getValidator() instanceof CodableValidator){
            CodableByString codable = (CodableByString) request;
            CodableValidator validator = (CodableValidator) getValidator();
            // This stays null when the entity has no code, so the validator then receives null as
            // the current code.
            String actualCode = null;
            if(instance instanceof CodableByString)
                actualCode = ((CodableByString)instance).getCode();
            validator.validateCode(codable.getCode(), actualCode, messages);
        }
        if(request instanceof NamableByString && getValidator() instanceof NamableValidator){
            NamableByString namable = (NamableByString) request;
            NamableValidator validator = (NamableValidator) getValidator();
            validator.validateName(namable.getName(), messages);
        }
    }
    
    @Override
    protected void prepare(I identifiable, R request) {
        super.prepare(identifiable, request);
        // Each copy happens only when both the entity and the request implement the interface. A
        // null value in the request overwrites the entity's value.
        if(identifiable instanceof CodableByString && request instanceof CodableByString){
            CodableByString codableIdentifiable = (CodableByString) identifiable;
            CodableByString codableRequest = (CodableByString) request;
            codableIdentifiable.setCode(codableRequest.getCode());
        }
        if(identifiable instanceof NamableByString && request instanceof NamableByString){
            NamableByString namableIdentifiable = (NamableByString) identifiable;
            NamableByString namableRequest = (NamableByString) request;
            namableIdentifiable.setName(namableRequest.getName());
        }
    }
    
    @PostConstruct
    void postConstruct() {
        // For a persistence named X, functionality becomes "Mise à jour X". The message passes
        // isMasculine to conjugate to pick the participle form.
        functionality = String.format("Mise à jour %s",getPersistence().getName());
        message = String.format("%s a été %s à jour",getPersistence().getName(),conjugate("mis",getPersistence().isMasculine()));
    }

}
