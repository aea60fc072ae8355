/*
 * Adds a projection to the by-identifier request; as a set, repeated names collapse.
 */
package ci.gouv.dgbf.extension.server.service.api.request;

import lombok.Getter;
import lombok.Setter;

import java.util.Set;

@Getter @Setter
public class GetByIdentifierRequestDto extends ByIdentifierRequestDto {

    private Set<String> projection;

}
