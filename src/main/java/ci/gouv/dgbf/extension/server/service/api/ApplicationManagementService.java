/*
 * Groups the DTOs for database initialisation: a request that carries only the audit author and
 * session, and a response that carries a message.
 */
package ci.gouv.dgbf.extension.server.service.api;

import ci.gouv.dgbf.extension.server.service.api.request.AbstractAuditedRequestJsonDto;

import lombok.Getter;
import lombok.Setter;

public interface ApplicationManagementService {

    class InitialiseDatabaseRequestDto extends AbstractAuditedRequestJsonDto {
    }

    @Getter @Setter
    class InitialiseDatabaseResponseDto {
        private String message;
    }

}
