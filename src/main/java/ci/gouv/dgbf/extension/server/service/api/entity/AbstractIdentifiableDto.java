/*
 * Base for transfer objects that carry a string identifier, with Lombok accessors.
 */
package ci.gouv.dgbf.extension.server.service.api.entity;

import lombok.Getter;
import lombok.Setter;

@Getter @Setter
public abstract class AbstractIdentifiableDto {

    private String identifier;

}
