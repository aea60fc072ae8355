/*
 * Template for reads that return many entities. process validates the request, runs the
 * listenAfterValidate hook, builds an audit, then reads the list with doRead and the total with
 * count. It logs both, maps each entity to a DTO and wraps them in a response of responseClass.
 * Subclasses supply doRead and count; the mapping, log and response steps can be overridden.
 */
package ci.gouv.dgbf.extension.server.business;

import ci.gouv.dgbf.extension.server.persistence.AbstractIdentifiablePersistence;
import ci.gouv.dgbf.extension.server.persistence.entity.AbstractIdentifiable;
import ci.gouv.dgbf.extension.server.persistence.entity.embeddable.Audit;
import ci.gouv.dgbf.extension.server.service.api.entity.AbstractIdentifiableDto;
import ci.gouv.dgbf.extension.server.service.api.request.AbstractAuditedRequestJsonDto;
import ci.gouv.dgbf.extension.server.service.api.response.AbstractGetByPageResponseDto;

import java.util.List;

public abstract class AbstractIdentifiableReadManyOnlyBusiness<I extends AbstractIdentifiable, P extends AbstractIdentifiablePersistence<I>
        , D extends AbstractIdentifiableDto, M extends IdentifiableMapper<I, D>,R extends AbstractAuditedRequestJsonDto, O extends AbstractGetByPageResponseDto<D>>
        extends AbstractIdentifiableReadBusiness<I, P, D, M,R,O> {

    protected AbstractIdentifiableReadManyOnlyBusiness(Class<O> responseClass) {
        super(responseClass);
    }

    @Override
    public O process(R request) {
        validate(request);
        listenAfterValidate(request);
        var audit = audit(request);

        var identifiables = doRead(request,audit);
        // The total comes from a separate call, so it can be larger than the list when only one
        // page was read.
        var total = count(request);
        log(identifiables,total, audit);

        var dtos = mapToDto(identifiables);
        return respond(request,dtos,total);
    }

    protected abstract List<I> doRead(R request,Audit audit);

    protected abstract Long count(R request);

    protected List<D> mapToDto(List<I> identifiables) {
        // Maps each entity with the single-entity mapToDto; Stream.toList gives an unmodifiable
        // list.
        return identifiables.stream().map(this::mapToDto).toList();
    }

    protected void log(List<I> identifiables, Long total,Audit audit) {
        // The log line is the formatted done message, then " | ", then the total, e.g. "... | 42".
        var computedMessage = String.format("%s | %s",
                logMessageFormatter.formatDoneFunctionality(message, identifiables),total);
        log(computedMessage, audit);
    }

    protected O respond(R request,List<D> dtos,Long total) {
        var response = classHelper.instantiate(responseClass, null, null);
        response.setMessage(computeResponseMessage(request,dtos,total));
        response.setDatas(dtos);
        // setCountFromDatas is called after setDatas. Count then reflects this page and total
        // reflects all matches, e.g. a count of 10 and a total of 42.
        response.setCountFromDatas();
        response.setTotal(total);
        return response;
    }

    protected String computeResponseMessage(R request,List<D> dtos,Long total) {
        // By default the response message is the fixed message set by the subclass's
        // postConstruct; override this to include the request or the counts.
        return message;
    }
}
