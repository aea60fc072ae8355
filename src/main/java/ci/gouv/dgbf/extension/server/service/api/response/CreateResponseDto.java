/*
 * Response of a create, carrying only the identifiable response fields it inherits.
 */
package ci.gouv.dgbf.extension.server.service.api.response;

public class CreateResponseDto extends AbstractIdentifiableResponseDto {

}
