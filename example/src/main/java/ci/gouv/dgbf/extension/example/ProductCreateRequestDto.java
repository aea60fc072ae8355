/*
 * Request to create a product. It holds a code and a name, plus the audit author and session
 * inherited from its base. Lombok accessors fulfil the codable and namable interfaces.
 */
package ci.gouv.dgbf.extension.example;

import ci.gouv.dgbf.extension.core.segregation.CodableByString;
import ci.gouv.dgbf.extension.core.segregation.NamableByString;
import ci.gouv.dgbf.extension.server.service.api.request.AbstractAuditedRequestJsonDto;

import lombok.Getter;
import lombok.Setter;

@Getter @Setter
public class ProductCreateRequestDto extends AbstractAuditedRequestJsonDto implements CodableByString, NamableByString {

    private String code;
    private String name;

}
