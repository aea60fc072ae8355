/*
 * Reads one entity through a dynamic query built from the request's projection and filter, and
 * sets the functionality name and success message once the bean is constructed. doRead asks the
 * query for a single result; a filter matching several rows becomes a
 * BusinessInputValidationException, and one matching nothing becomes a NoResultException. Callers
 * of doRead therefore get a non-null instance or an exception. Subclasses supply the concrete
 * query through getDynamicQuery.
 */
package ci.gouv.dgbf.extension.server.business;

import ci.gouv.dgbf.extension.server.persistence.AbstractIdentifiablePersistence;
import ci.gouv.dgbf.extension.server.persistence.entity.AbstractIdentifiable;
import ci.gouv.dgbf.extension.server.persistence.entity.embeddable.Audit;
import ci.gouv.dgbf.extension.server.persistence.query.AbstractDynamicQuery;
import ci.gouv.dgbf.extension.server.persistence.query.DynamicQueryParameters;
import ci.gouv.dgbf.extension.server.service.api.entity.AbstractIdentifiableDto;
import ci.gouv.dgbf.extension.server.service.api.request.GetOneRequestDto;

import jakarta.annotation.PostConstruct;
import jakarta.persistence.NoResultException;
import jakarta.persistence.NonUniqueResultException;

public abstract class AbstractIdentifiableReadOneBusiness<I extends AbstractIdentifiable,P extends AbstractIdentifiablePersistence<I>,Q extends AbstractDynamicQuery<I>, D extends AbstractIdentifiableDto, M extends IdentifiableMapper<I, D>>
        extends AbstractIdentifiableReadOneOnlyBusiness<I, P, D, M, GetOneRequestDto> {

    protected AbstractIdentifiableReadOneBusiness(Class<D> responseClass) {
        super(responseClass);
    }

    @Override
    protected I doRead(GetOneRequestDto request, Audit audit) {
    	DynamicQueryParameters<I> parameters = new DynamicQueryParameters<>();
    	// ONE mode makes getOne return a single entity, which is why a non-unique match surfaces
    	// as NonUniqueResultException.
    	parameters.setResultMode(DynamicQueryParameters.ResultMode.ONE);
    	parameters.setProjection(request.getProjection());
    	parameters.setFilter(request.getFilter());
        I instance;
    	try {
    		instance = getDynamicQuery().getOne(parameters);
    	} catch (NonUniqueResultException exception) {
    		// The filter is appended to the message so the caller sees which filter matched
    		// several rows.
    		throw new BusinessInputValidationException(String.format("Le filtre ne permet pas d'obtenir un et un seul élément. %s",request.getFilter()));
    	}
		// Turns an empty result into an exception so process never logs or maps a null entity.
		if(instance == null)
			throw new NoResultException(String.format("Le filtre ne permet pas d'obtenir un élément. %s",request.getFilter()));
        return instance;
    }

    @PostConstruct
    void postConstruct() {
        // Both inherited fields must be set before process runs, since log formats message with
        // the read entity; conjugate receives the entity's gender flag from the persistence.
        functionality = String.format("Obtention %s",getPersistence().getName());
        message = String.format("%s a été %s",getPersistence().getName(),conjugate("obtenu",getPersistence().isMasculine()));
    }

    protected abstract Q getDynamicQuery();

}
