/*
 * Audited request carrying several identifiers, a projection and a page; it stands apart from the
 * single-identifier request hierarchy.
 */
package ci.gouv.dgbf.extension.server.service.api.request;

import lombok.Getter;
import lombok.Setter;

import java.util.Set;

@Getter @Setter
public class GetByIdentifiersRequestDto extends AbstractAuditedRequestJsonDto {

    private Set<String> identifiers;
    private Set<String> projection;
    private PageDto page;

}
