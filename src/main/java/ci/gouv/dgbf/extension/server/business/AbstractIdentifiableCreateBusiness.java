/*
 * Creates one entity from a request and returns a CreateResponseDto. process runs the steps in a
 * fixed order: validate, instantiate, audit, transact, log, then respond. The Object[] that
 * validate returns is passed to instantiate and setFields, so an override of validate(R,
 * StringList) can hand values it found during checking to an override of setFields. postConstruct
 * builds functionality and message from the persistence's name and gender before any request is
 * handled.
 */
package ci.gouv.dgbf.extension.server.business;

import ci.gouv.dgbf.extension.core.StringList;
import ci.gouv.dgbf.extension.core.segregation.CodableByString;
import ci.gouv.dgbf.extension.core.segregation.NamableByString;
import ci.gouv.dgbf.extension.server.persistence.AbstractIdentifiablePersistence;
import ci.gouv.dgbf.extension.server.persistence.entity.AbstractIdentifiable;
import ci.gouv.dgbf.extension.server.persistence.entity.embeddable.Audit;
import ci.gouv.dgbf.extension.server.service.api.response.CreateResponseDto;

import jakarta.annotation.PostConstruct;
import jakarta.transaction.Transactional;

import java.util.UUID;

public abstract class AbstractIdentifiableCreateBusiness<I extends AbstractIdentifiable,P extends AbstractIdentifiablePersistence<I>
    ,V extends AbstractIdentifiableValidator<I>, R> extends AbstractIdentifiableTransactionBusiness<I,P,V,R,CreateResponseDto> {

    protected AbstractIdentifiableCreateBusiness() {
        super(CreateResponseDto.class);
    }

    @Override
    public CreateResponseDto process(R request) {
        var array = validate(request);
        var identifiable = instantiate(request, array);
        var audit = audit(identifiable, request);
        transact(identifiable);
        log(identifiable, audit);
        return respond(identifiable);
    }

    /**
     * requestValidator runs the lambda with a message list. The one-element array is how the
     * lambda hands its result back, since it cannot assign a local variable. If requestValidator
     * never calls the lambda, array[0] stays null and null is returned to instantiate.
     */
    Object[] validate(R request) {
        var array = new Object[]{null};
        requestValidator.validate(
                getClass(),request,
                messages -> array[0] =  validate(request,messages)
        );

        return (Object[]) array[0];
    }

    protected Object[] validate(R request,StringList messages) {
        // Code is checked only when the request carries a code and the validator is a
        // CodableValidator. The boolean result is ignored, so errors reach the caller only through
        // messages.
        if(request instanceof CodableByString codable && getValidator() instanceof CodableValidator validator)
            validator.validateCode(codable.getCode(),messages);
        if(request instanceof NamableByString namable && getValidator() instanceof NamableValidator validator)
            validator.validateName(namable.getName(),messages);
        // Returns an empty array by default; overrides return the values their setFields expects.
        return new Object[]{};
    }

    I instantiate(R request,Object[] array) {
        // Builds a blank instance of the persistence's entity class before any field is set.
        I identifiable = classHelper.instantiate(getPersistence().getEntityClass(), null, null);
        setFields(identifiable,array,request);
        return identifiable;
    }

    protected void setFields(I identifiable,Object[] array,R request) {
        // A new random UUID string is used on every call, so the identifier never comes from the
        // request.
        identifiable.setIdentifier(UUID.randomUUID().toString());
        // Code and name are copied only when both the entity and the request expose them.
        if(identifiable instanceof CodableByString codableIdentifiable && request instanceof CodableByString codableRequest)
            codableIdentifiable.setCode(codableRequest.getCode());
        if(identifiable instanceof NamableByString namableIdentifiable && request instanceof NamableByString namableRequest)
            namableIdentifiable.setName(namableRequest.getName());
    }

    @Override
    protected Audit audit(I identifiable, R request) {
        return super.audit(identifiable,request).whatIsCreate();
    }

    @Override
    @Transactional
    protected void doTransact(I identifiable) {
        getPersistence().create(identifiable);
    }

    @PostConstruct
    void postConstruct(){
        // For a persistence named "Exercice", functionality becomes "Création Exercice".
        functionality = String.format("Création %s", getPersistence().getName());
        message = String.format("%s a été %s",getPersistence().getName(),conjugate("créé", getPersistence().isMasculine()));
    }

}
