/*
 * Concrete identifiable response that adds nothing to its inherited fields.
 */
package ci.gouv.dgbf.extension.server.service.api.response;

public class IdentifiableResponseDto extends AbstractIdentifiableResponseDto {

}
