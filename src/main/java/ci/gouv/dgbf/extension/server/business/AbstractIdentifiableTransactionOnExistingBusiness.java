/*
 * Runs an action on an entity that already exists: the request is validated and its target
 * resolved by identifier, then the entity is audited, prepared, transacted, logged and answered.
 * The entity is resolved inside the request validator's callback, so it is handed back through a
 * one-element array. Subclasses add checks in the three-argument validate and adjust the entity in
 * prepare.
 */
package ci.gouv.dgbf.extension.server.business;

import ci.gouv.dgbf.extension.core.StringList;
import ci.gouv.dgbf.extension.core.segregation.IdentifiableByString;
import ci.gouv.dgbf.extension.server.persistence.AbstractIdentifiablePersistence;
import ci.gouv.dgbf.extension.server.persistence.entity.AbstractIdentifiable;
import ci.gouv.dgbf.extension.server.persistence.entity.embeddable.Audit;
import ci.gouv.dgbf.extension.server.service.api.response.IdentifiableResponseDto;

import java.lang.reflect.Array;

public abstract class AbstractIdentifiableTransactionOnExistingBusiness<I extends AbstractIdentifiable,P extends AbstractIdentifiablePersistence<I>, V extends AbstractIdentifiableValidator<I>, R>
        extends AbstractIdentifiableTransactionBusiness<I, P, V, R, IdentifiableResponseDto> {
    
    protected AbstractIdentifiableTransactionOnExistingBusiness() {
        super(IdentifiableResponseDto.class);
    }

    @Override
    public IdentifiableResponseDto process(R request) {
        I identifiable = validate(request);
        Audit audit = audit(identifiable,request);
        prepare(identifiable,request);
        transact(identifiable);
        log(identifiable,audit);
        return respond(identifiable);
    }

    protected void prepare(I identifiable,R request) {}

    I validate(R request) {
        // one-element holder so the lambda can hand back the validated instance
        I[] array = (I[]) Array.newInstance(getPersistence().getEntityClass(), 1);
        requestValidator.validate(getClass(), request,(messages)->{
            array[0] = validate(request, messages);
        });
        // Stays null if the callback never ran or the identifier matched no entity.
        return array[0];
    }

    protected I validate(R request,StringList messages) {
        String identifier = null;
        // Requests that do not carry a string identifier pass null to the validator.
        if(request instanceof IdentifiableByString)
            identifier = ((IdentifiableByString)request).getIdentifier();
        I instance = getValidator().validateInstanceByIdentifier(identifier,messages);
        // Subclass checks run only once the entity exists, so they never receive null.
        if(instance != null)
            validate(request, messages,instance);
        return instance;
    }

    protected void validate(R request,StringList messages,I instance) {}

}
