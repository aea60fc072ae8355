/*
 * Generic read and write access for identifiable entities. Reads go through the static helpers of
 * AbstractDynamicQuery, using an "identifier in ?1" filter. Writes go straight to the injected
 * EntityManager. The single-item read and the existence check both funnel into the collection
 * versions. A subclass supplies the entity class and the wording used to describe it.
 */
package ci.gouv.dgbf.extension.server.persistence;

import ci.gouv.dgbf.extension.server.persistence.entity.AbstractIdentifiable;
import ci.gouv.dgbf.extension.server.persistence.query.AbstractDynamicQuery;
import ci.gouv.dgbf.extension.server.persistence.query.DynamicQueryParameters;
import ci.gouv.dgbf.extension.server.service.api.request.PageDto;

import jakarta.inject.Inject;
import jakarta.persistence.EntityManager;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Persistance d'une entité identifiable. La sous-classe donne l'entité, son nom, son nom au pluriel et son genre.
 */
public abstract class AbstractIdentifiablePersistence<T extends AbstractIdentifiable> {

    @Inject protected EntityManager entityManager;

    public abstract Class<T> getEntityClass();

    public abstract String getName();

    public abstract String getPluralName();

    public abstract boolean isMasculine();

    public T getByIdentifier(String identifier) {
        return getByIdentifier(identifier, null);
    }

    public T getByIdentifier(String identifier, Set<String> projection) {
        // A single identifier is wrapped in a one-element set. No match gives null. If several
        // rows did match, the lowest identifier would come first because of the query ordering.
        List<T> instances = getByIdentifiers(Collections.singleton(identifier), projection);
        return instances.isEmpty() ? null : instances.get(0);
    }

    public List<T> getByIdentifiers(Collection<String> identifiers, Set<String> projection) {
        return getByIdentifiers(identifiers, projection, null);
    }

    public List<T> getByIdentifiers(Collection<String> identifiers, Set<String> projection, PageDto page) {
        // A null or empty collection returns a new mutable empty list without querying.
        if (identifiers == null || identifiers.isEmpty())
            return new ArrayList<>();
        DynamicQueryParameters<T> parameters = new DynamicQueryParameters<>();
        // A collection value makes the query use "in". For example, ["a", "b"] gives "where
        // t.identifier in ?1".
        parameters.setFilter(Map.of("identifier", identifiers));
        parameters.setProjection(projection);
        parameters.setPage(page);
        return AbstractDynamicQuery.getMany(entityManager, getEntityClass(), parameters);
    }

    public Long countByIdentifiers(Collection<String> identifiers) {
        // A null or empty collection counts as zero without querying.
        if (identifiers == null || identifiers.isEmpty())
            return 0L;
        DynamicQueryParameters<T> parameters = new DynamicQueryParameters<>();
        parameters.setFilter(Map.of("identifier", identifiers));
        return AbstractDynamicQuery.count(entityManager, getEntityClass(), parameters);
    }

    public Boolean isExistByIdentifier(String identifier) {
        return countByIdentifiers(Collections.singleton(identifier)) > 0;
    }

    public void create(T identifiable) {
        // persist needs an active transaction, as in the @Transactional reference seeding.
        entityManager.persist(identifiable);
    }

    public void update(T identifiable) {
        // merge copies the state onto the managed copy. The instance passed in stays detached.
        entityManager.merge(identifiable);
    }

    /**
     * Supprime la copie gérée de l'instance, lue hors de la transaction.
     */
    public void delete(T identifiable) {
        // remove accepts only managed instances, so the argument is swapped for the one found
        // under its identifier. If no row has that identifier, find yields null.
        entityManager.remove(entityManager.find(getEntityClass(), identifiable.getIdentifier()));
    }

}
