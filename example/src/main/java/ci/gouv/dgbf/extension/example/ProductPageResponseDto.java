/*
 * Paged response typed for products, so its datas list holds ProductDto items.
 */
package ci.gouv.dgbf.extension.example;

import ci.gouv.dgbf.extension.server.service.api.response.AbstractGetByPageResponseDto;

public class ProductPageResponseDto extends AbstractGetByPageResponseDto<ProductDto> {

}
