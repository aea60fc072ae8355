/*
 * Adds no fields; it carries only the audited base request's data.
 */
package ci.gouv.dgbf.extension.server.service.api.request;

public class GetChartRequestDto extends AbstractAuditedRequestJsonDto {

}
