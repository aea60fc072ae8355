/*
 * Translates DynamicQueryParameters into JPQL. The instance methods bind the subclass's entity
 * class and injected EntityManager, then delegate to static methods that persistence classes also
 * call directly. createQuery writes the select and where clauses with positional parameters.
 * getMany adds ordering and paging and rebuilds partial entities for projections. getOne reads at
 * most two rows to detect duplicates. count selects count(t) without ordering or paging.
 */
package ci.gouv.dgbf.extension.server.persistence.query;

import ci.gouv.dgbf.extension.server.service.api.request.PageDto;

import jakarta.inject.Inject;
import jakarta.persistence.EntityManager;
import jakarta.persistence.NonUniqueResultException;
import jakarta.persistence.Query;
import jakarta.persistence.metamodel.EntityType;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.stream.Collectors;

/**
 * Requête dynamique d'une entité : la projection, le filtre et la page des paramètres sont traduits en JPQL.
 */
public abstract class AbstractDynamicQuery<T> {

    @Inject protected EntityManager entityManager;

    protected abstract Class<T> getEntityClass();

    public List<T> getMany(DynamicQueryParameters<T> parameters) {
        return getMany(entityManager, getEntityClass(), parameters);
    }

    /**
     * @return l'instance qui correspond au filtre, null s'il n'y en a pas.
     * @throws NonUniqueResultException s'il y en a plusieurs.
     */
    public T getOne(DynamicQueryParameters<T> parameters) {
        // deux instances suffisent pour savoir s'il y en a plusieurs
        DynamicQueryParameters<T> firstTwo = new DynamicQueryParameters<>();
        firstTwo.setProjection(parameters.getProjection());
        firstTwo.setFilter(parameters.getFilter());
        // Any page the caller set is replaced. If the filter matches three rows, two are read and
        // the call throws. One row is returned as is, and none gives null.
        firstTwo.setPage(new PageDto());
        firstTwo.getPage().setFirstElementIndex(0);
        firstTwo.getPage().setNumberOfElements(2);
        List<T> instances = getMany(firstTwo);
        if (instances.size() > 1)
            throw new NonUniqueResultException(String.format("Plusieurs instances correspondent au filtre %s", parameters.getFilter()));
        return instances.isEmpty() ? null : instances.get(0);
    }

    public Long count(DynamicQueryParameters<T> parameters) {
        return count(entityManager, getEntityClass(), parameters);
    }

    /**
     * Lit les instances d'une entité selon les paramètres. Avec une projection, seuls ses champs sont lus et affectés.
     */
    @SuppressWarnings("unchecked")
    public static <T> List<T> getMany(EntityManager entityManager, Class<T> entityClass, DynamicQueryParameters<T> parameters) {
        EntityType<T> entityType = entityManager.getMetamodel().entity(entityClass);
        // The set is copied once into a list. That single iteration order then fixes both the
        // select column order and the value index used by instantiate.
        List<String> projection = parameters.getProjection() == null ? List.of() : new ArrayList<>(parameters.getProjection());
        // Projection {code, name} could give "t.code, t.name", in whatever order the set iterates.
        // A null or empty projection gives "t", meaning whole entities.
        String selection = projection.isEmpty() ? "t" : projection.stream().map(field -> "t." + field).collect(Collectors.joining(", "));
        // Ordering by identifier keeps pages consistent from one call to the next.
        Query query = createQuery(entityManager, entityType, selection, parameters, " order by t.identifier");
        PageDto page = parameters.getPage();
        // A null page, or a null field inside it, leaves that bound unset, so rows start at the
        // first one and have no limit.
        if (page != null && page.getFirstElementIndex() != null)
            query.setFirstResult(page.getFirstElementIndex());
        if (page != null && page.getNumberOfElements() != null)
            query.setMaxResults(page.getNumberOfElements());
        List<?> results = query.getResultList();
        if (projection.isEmpty())
            return (List<T>) results;
        // With one projected field, JPA returns bare values rather than Object[], so each value is
        // wrapped. For example, "Pomme" becomes {"Pomme"}, which gives a Product with only its
        // name set.
        return results.stream().map(result -> instantiate(entityType, projection, projection.size() == 1 ? new Object[]{result} : (Object[]) result)).toList();
    }

    public static Long count(EntityManager entityManager, Class<?> entityClass, DynamicQueryParameters<?> parameters) {
        // count(t) yields a Long. The empty order string keeps the count query free of an order by
        // clause.
        return (Long) createQuery(entityManager, entityManager.getMetamodel().entity(entityClass), "count(t)", parameters, "").getSingleResult();
    }

    static Query createQuery(EntityManager entityManager, EntityType<?> entityType, String selection, DynamicQueryParameters<?> parameters, String order) {
        // The metamodel's entity name is used with alias t. For example, filter {code: "P0"} gives
        // "select count(t) from Product t where t.code = ?1".
        StringBuilder jpql = new StringBuilder(String.format("select %s from %s t", selection, entityType.getName()));
        List<Object> values = new ArrayList<>();
        if (parameters.getFilter() != null)
            parameters.getFilter().forEach((field, value) -> {
                // The value is added before the append, so values.size() is both the 1-based
                // parameter number and the test for the first condition. A second entry gives "
                // and t.x = ?2". Field names go into the query text as written, so they must be
                // attribute paths of the entity.
                values.add(value);
                jpql.append(values.size() == 1 ? " where t." : " and t.").append(field)
                        .append(value instanceof Collection ? " in ?" : " = ?").append(values.size());
            });
        Query query = entityManager.createQuery(jpql + order);
        // Values are bound in the order they were appended, so index + 1 matches each ?n.
        for (int index = 0; index < values.size(); index++)
            query.setParameter(index + 1, values.get(index));
        return query;
    }

    static <T> T instantiate(EntityType<T> entityType, List<String> projection, Object[] values) {
        try {
            // Needs the entity's no-argument constructor. Fields outside the projection keep their
            // default values.
            T instance = entityType.getJavaType().getDeclaredConstructor().newInstance();
            for (int index = 0; index < projection.size(); index++) {
                // Each projected attribute must map to a Java field, because the value is written
                // to the field directly and bypasses any setter.
                Field field = (Field) entityType.getAttribute(projection.get(index)).getJavaMember();
                // Needed because code and name are protected fields declared in another package.
                field.setAccessible(true);
                field.set(instance, values[index]);
            }
            return instance;
        } catch (ReflectiveOperationException exception) {
            // Reflection failures are rethrown unchecked, so the stream lambda in getMany can call
            // this method.
            throw new IllegalStateException(exception);
        }
    }

}
