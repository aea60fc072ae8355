/*
 * Audited JSON request that names one entity by its string identifier; Lombok generates the getter
 * and setter.
 */
package ci.gouv.dgbf.extension.server.service.api.request;

import ci.gouv.dgbf.extension.core.segregation.IdentifiableByString;

import lombok.Getter;
import lombok.Setter;

@Getter @Setter
public class ByIdentifierRequestDto extends AbstractAuditedRequestJsonDto implements IdentifiableByString {

    private String identifier;

}
