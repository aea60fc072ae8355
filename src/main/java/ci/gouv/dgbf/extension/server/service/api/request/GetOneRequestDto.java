/*
 * Audited request carrying a projection set and a filter map from string keys to values of any
 * type.
 */
package ci.gouv.dgbf.extension.server.service.api.request;

import lombok.Getter;
import lombok.Setter;

import java.util.Map;
import java.util.Set;

@Getter @Setter
public class GetOneRequestDto extends AbstractAuditedRequestJsonDto {

    private Set<String> projection;
    private Map<String, Object> filter;

}
