/*
 * Reads the entities whose identifiers appear in the request's list, one page at a time. It
 * supplies the two hooks that AbstractIdentifiableReadManyOnlyBusiness.process calls. doRead
 * fetches the page with the projection. count counts every match so the response can give a total.
 */
package ci.gouv.dgbf.extension.server.business;

import ci.gouv.dgbf.extension.server.persistence.AbstractIdentifiablePersistence;
import ci.gouv.dgbf.extension.server.persistence.entity.AbstractIdentifiable;
import ci.gouv.dgbf.extension.server.persistence.entity.embeddable.Audit;
import ci.gouv.dgbf.extension.server.service.api.entity.AbstractIdentifiableDto;
import ci.gouv.dgbf.extension.server.service.api.request.GetByIdentifiersRequestDto;
import ci.gouv.dgbf.extension.server.service.api.response.AbstractGetByPageResponseDto;

import jakarta.annotation.PostConstruct;

import java.util.List;

public abstract class AbstractIdentifiableReadByIdentifiersBusiness<I extends AbstractIdentifiable, P extends AbstractIdentifiablePersistence<I>
        , D extends AbstractIdentifiableDto, M extends IdentifiableMapper<I, D>, O extends AbstractGetByPageResponseDto<D>>
        extends AbstractIdentifiableReadManyOnlyBusiness<I, P, D, M,GetByIdentifiersRequestDto,O> {

    protected AbstractIdentifiableReadByIdentifiersBusiness(Class<O> responseClass) {
        super(responseClass);
    }

    @Override
    protected List<I> doRead(GetByIdentifiersRequestDto request, Audit audit) {
        // The page is applied only here, so this list holds at most one page.
        return getPersistence().getByIdentifiers(request.getIdentifiers(),request.getProjection(),request.getPage());
    }

    @Override
    protected Long count(GetByIdentifiersRequestDto request) {
        // Counts with the identifiers alone, ignoring projection and page. For example, 25
        // matching identifiers read with a page of 10 give 10 entities and a total of 25.
        return getPersistence().countByIdentifiers(request.getIdentifiers());
    }

    @PostConstruct
    void postConstruct(){
        functionality = String.format("Obtention par identifiants %s", getPersistence().getPluralName());
        // Uses the plural name and appends "s" to the conjugated participle to make it plural.
        message = String.format("%s ont été %ss par identifiants",getPersistence().getPluralName(),conjugate("obtenu", getPersistence().isMasculine()));

    }
}
