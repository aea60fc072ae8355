/*
 * Reads entities that match the request's filter through a dynamic query that the subclass
 * supplies with getDynamicQuery. doRead and count each build their own DynamicQueryParameters.
 * Both use the same filter and projection, but they differ in result mode, and only the read is
 * paged. The inherited many-read flow calls both and puts the list and the total into one
 * response.
 */
package ci.gouv.dgbf.extension.server.business;

import ci.gouv.dgbf.extension.server.persistence.AbstractIdentifiablePersistence;
import ci.gouv.dgbf.extension.server.persistence.entity.AbstractIdentifiable;
import ci.gouv.dgbf.extension.server.persistence.entity.embeddable.Audit;
import ci.gouv.dgbf.extension.server.persistence.query.AbstractDynamicQuery;
import ci.gouv.dgbf.extension.server.persistence.query.DynamicQueryParameters;
import ci.gouv.dgbf.extension.server.service.api.entity.AbstractIdentifiableDto;
import ci.gouv.dgbf.extension.server.service.api.request.GetManyRequestDto;
import ci.gouv.dgbf.extension.server.service.api.response.AbstractGetByPageResponseDto;

import jakarta.annotation.PostConstruct;

import java.util.List;

public abstract class AbstractIdentifiableReadManyBusiness<I extends AbstractIdentifiable, P extends AbstractIdentifiablePersistence<I>
        ,Q extends AbstractDynamicQuery<I>, D extends AbstractIdentifiableDto, M extends IdentifiableMapper<I, D>, O extends AbstractGetByPageResponseDto<D>>
        extends AbstractIdentifiableReadManyOnlyBusiness<I, P, D, M,GetManyRequestDto,O> {

    protected AbstractIdentifiableReadManyBusiness(Class<O> responseClass) {
        super(responseClass);
    }

    @Override
    protected List<I> doRead(GetManyRequestDto request, Audit audit) {
        var parameters = new DynamicQueryParameters<I>();
        // COLLECTION mode asks getMany for a list of entities, limited to the request's page.
        parameters.setResultMode(DynamicQueryParameters.ResultMode.COLLECTION);
        parameters.setProjection(request.getProjection());
        parameters.setFilter(request.getFilter());
        parameters.setPage(request.getPage());

        return getDynamicQuery().getMany(parameters);
    }

    @Override
    protected Long count(GetManyRequestDto request) {
        var parameters = new DynamicQueryParameters<I>();
        // COUNT mode with no page set, so the count covers every entity that matches the filter,
        // not just the current page.
        parameters.setResultMode(DynamicQueryParameters.ResultMode.COUNT);
        parameters.setProjection(request.getProjection());
        parameters.setFilter(request.getFilter());
        return getDynamicQuery().count(parameters);
    }

    @PostConstruct
    void postConstruct(){
        // Uses the plural name; the conjugated participle gets an "s" for the plural.
        functionality = String.format("Obtention %s", getPersistence().getPluralName());
        message = String.format("%s ont été %ss",getPersistence().getPluralName(),conjugate("obtenu", getPersistence().isMasculine()));
    }

    /**
     * Subclasses return the dynamic query for their own entity. Both doRead and count use it.
     */
    protected abstract Q getDynamicQuery();
}
