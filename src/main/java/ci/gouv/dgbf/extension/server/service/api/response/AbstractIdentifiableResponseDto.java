/*
 * Abstract base for responses that carry a string identifier and a message, with Lombok generating
 * getters and setters for both fields.
 */
package ci.gouv.dgbf.extension.server.service.api.response;

import ci.gouv.dgbf.extension.core.segregation.IdentifiableByString;
import ci.gouv.dgbf.extension.core.segregation.MessagableByString;

import lombok.Getter;
import lombok.Setter;

@Getter @Setter
public abstract class AbstractIdentifiableResponseDto implements IdentifiableByString, MessagableByString {

    private String identifier;
    private String message;

}
