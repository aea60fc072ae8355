/*
 * Runs a read-only chart action in a fixed order: validate the request, call the post-validation
 * hook, build a read audit, compute the chart in the subclass, log, then wrap the chart in a new
 * response. Subclasses supply doProcess and may add checks by overriding the two-argument
 * validate.
 */
package ci.gouv.dgbf.extension.server.business;

import ci.gouv.dgbf.extension.core.CollectionHelper;
import ci.gouv.dgbf.extension.core.StringList;
import ci.gouv.dgbf.extension.server.persistence.entity.embeddable.Audit;
import ci.gouv.dgbf.extension.server.service.api.entity.ChartDto;
import ci.gouv.dgbf.extension.server.service.api.request.AbstractAuditedRequestJsonDto;
import ci.gouv.dgbf.extension.server.service.api.response.GetChartResponseDto;

import jakarta.inject.Inject;

public abstract class AbstractReadChartOnlyBusiness<R extends AbstractAuditedRequestJsonDto, O extends GetChartResponseDto> extends AbstractActionBusiness<R, O> {

	@Inject CollectionHelper collectionHelper;
    
    protected AbstractReadChartOnlyBusiness(Class<O> responseClass) {
        super(responseClass);
    }

    @Override
    public O process(R request) {
        validate(request);
        listenAfterValidate(request);
        Audit audit = audit(request);
        ChartDto chart = doProcess(request);
        log(chart,audit);
        return respond(chart);
    }
    
    void validate(R request) {
        // This delegates to the shared request validator, which collects the messages added by the
        // overridable validate and hands them to its thrower before processing continues.
        requestValidator.validate(getClass(), request,(messages)->{
        	validate(request,messages);
        });
    }
    
    protected void validate(R request,StringList messages) {}
    
    protected abstract ChartDto doProcess(R request);
    
    protected O respond(ChartDto chart) {
        // The response class given to the constructor is instantiated fresh. Only the chart is set
        // on it; nothing from the request is copied.
        O response = classHelper.instantiate(responseClass, null, null);
        response.setChart(chart);
        return response;
    }
    
    protected Audit audit(R request) {
    	Audit audit = Audit.instantiate(functionality, request);
    	audit.whatIsRead();
        return audit;
    }
    
    void log(ChartDto chart,Audit audit) {
    	// The data-set count reported by the collection helper is appended, so a message M with
    	// three data sets logs "M. #ensemble=3". The chart must not be null here, since
    	// getDataSets is called on it directly.
    	String computedMessage = String.format("%s. #ensemble=%s",message,collectionHelper.getSize(chart.getDataSets()));
        log(computedMessage,audit);
    }

}
