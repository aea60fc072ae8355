/*
 * Template for database initialisation: the public method validates the request, then builds an
 * empty response and an audit labelled "INITIALISATION_BASE_DE_DONNEES". It hands both to the
 * subclass hook, which fills the response in place.
 */
package ci.gouv.dgbf.extension.server.business;

import ci.gouv.dgbf.extension.server.persistence.entity.embeddable.Audit;
import ci.gouv.dgbf.extension.server.service.api.ApplicationManagementService;

import jakarta.inject.Inject;

public abstract class AbstractApplicationManagementBusiness {

    @Inject protected RequestValidator requestValidator;

    void validateInitialiseDatabaseInputs(ApplicationManagementService.InitialiseDatabaseRequestDto request) {
        // Passes the base class rather than getClass(), so validation is keyed to this class
        // whatever the subclass.
        requestValidator.validate(AbstractApplicationManagementBusiness.class, request);
    }

    public ApplicationManagementService.InitialiseDatabaseResponseDto initialiseDatabase(ApplicationManagementService.InitialiseDatabaseRequestDto request) {
        validateInitialiseDatabaseInputs(request);

        var response =  new ApplicationManagementService.InitialiseDatabaseResponseDto();
        // The audit is built only after validation has passed.
        var audit = Audit.instantiate("INITIALISATION_BASE_DE_DONNEES", request);
        audit.whatIsCreate();
        // The returned response is the same instance the hook filled.
        initialiseDatabase(audit, response);

        return response;
    }

    protected abstract void initialiseDatabase(Audit audit, ApplicationManagementService.InitialiseDatabaseResponseDto response);

}
