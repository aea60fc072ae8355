package ci.gouv.dgbf.extension.server.service.api.request;

import lombok.Getter;
import lombok.Setter;

/**
 * Requête dont l'auteur et la session sont tracés.
 */
@Getter @Setter
public abstract class AbstractAuditedRequestJsonDto {

    private String auditWho;
    private String auditSession;

}
