/*
 * Fixes the chart read to the standard request and response types. The response class is passed up
 * so the parent can instantiate each response from it.
 */
package ci.gouv.dgbf.extension.server.business;

import ci.gouv.dgbf.extension.server.service.api.request.GetChartRequestDto;
import ci.gouv.dgbf.extension.server.service.api.response.GetChartResponseDto;

public abstract class AbstractReadChartBusiness extends AbstractReadChartOnlyBusiness<GetChartRequestDto,GetChartResponseDto> {

    protected AbstractReadChartBusiness() {
        super(GetChartResponseDto.class);
    }

}
