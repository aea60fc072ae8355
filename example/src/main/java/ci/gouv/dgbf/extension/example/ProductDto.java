/*
 * Product data carried by the service API: a code and a name, added to the identifiable fields it
 * inherits.
 */
package ci.gouv.dgbf.extension.example;

import ci.gouv.dgbf.extension.server.service.api.entity.AbstractIdentifiableDto;

import lombok.Getter;
import lombok.Setter;

@Getter @Setter
public class ProductDto extends AbstractIdentifiableDto {

    private String code;
    private String name;

}
