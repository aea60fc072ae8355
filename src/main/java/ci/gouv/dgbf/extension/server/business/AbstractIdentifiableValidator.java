/*
 * Shared input checks for one entity type that add French error messages to a StringList and log
 * each outcome. Each check returns whether it added a failure, or the entity it found, so callers
 * can chain or skip later checks. Lookups first validate the identifier and query persistence only
 * when it is not blank. The entity name used in every message is read from the persistence after
 * injection through initialize.
 */
package ci.gouv.dgbf.extension.server.business;

import ci.gouv.dgbf.extension.core.LogicHelper;
import ci.gouv.dgbf.extension.core.StringList;
import ci.gouv.dgbf.extension.core.ValidationHelper;
import ci.gouv.dgbf.extension.server.persistence.AbstractIdentifiablePersistence;
import ci.gouv.dgbf.extension.server.persistence.entity.AbstractIdentifiable;

import jakarta.annotation.PostConstruct;
import jakarta.inject.Inject;

import java.util.Collection;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;

public abstract class AbstractIdentifiableValidator<T extends AbstractIdentifiable> {
    
    private static final Logger LOGGER = Logger.getLogger(AbstractIdentifiableValidator.class.getName());
    
    /**
     * Entity name from the persistence, set in initialize and used in every message and log line.
     */
    protected String name;

    @Inject protected ValidationHelper validationHelper;
    @Inject protected LogicHelper logicHelper;

    @PostConstruct
    void listenPostConstruct() {
        initialize();
    }
    
    /**
     * A subclass that overrides this without calling super leaves name null in every message.
     */
    protected void initialize() {
        name=getPersistence().getName();
    }
    
    protected abstract AbstractIdentifiablePersistence<T> getPersistence();
    
    /**
     * Returns what addIfNull reports, logged as whether the instance was null.
     */
    public boolean validateNullity(Object instance,StringList messages) {
        Boolean isNull = messages.addIfNull(instance,String.format("%s est obligatoire",name));
        LOGGER.log(Level.FINEST, "Nullité validée. entité = {0} est nulle = {1}", new Object[] {name,isNull});
        return isNull;
    }

    public boolean validateIdentifier(String identifier,StringList messages) {
        boolean isBlank = messages.addIfBlank(identifier,String.format("Identifiant %s est obligatoire",name));
        LOGGER.log(Level.FINER, "Identifiant validé. entité = {0}, identifiant = {1}, est blanc = {2}", new Object[] {name,identifier,isBlank});
        return isBlank;
    }

    public boolean validateIdentifiers(Set<String> identifiers,StringList messages) {
        boolean isEmpty = messages.addIfCollectionEmpty(identifiers,String.format("Un identifiant %s est obligatoire",name));
        LOGGER.log(Level.FINER, "Ensemble Identifiants validé. entité = {0}, #identifiants = {1}, est vide = {2}", new Object[] {name,identifiers == null ? null : identifiers.size(),isEmpty});
        return isEmpty;
    }

    /**
     * Returns null both when the identifier is blank, with no query made, and when no entity
     * matches; only the second case adds the missing-entity message.
     */
    public T validateInstanceByIdentifier(String identifier,StringList messages) {
        T instance = null;
        boolean isBlank = validateIdentifier(identifier,messages);
        if(!isBlank){
            instance = getPersistence().getByIdentifier(identifier);
            messages.addIfNull(instance,String.format("%s n'existe pas",name));
        }
        LOGGER.log(Level.FINER, "Instance validée. entité = {0}, identifiant = {1}, instance est nulle = {2}", new Object[] {name,identifier,instance == null});
        return instance;
    }

    /**
     * For identifiers {A, B, C} where persistence returns A and C, the unknown list is [B] and one
     * message names it; an empty or null set returns null without querying.
     */
    public Collection<T> validateInstancesByIdentifiers(Set<String> identifiers,StringList messages) {
        Collection<T> instances = null;
        boolean isBlank = validateIdentifiers(identifiers,messages);
        if(!isBlank){
            instances = getPersistence().getByIdentifiers(identifiers,null);
            // existingIdentifiers is a list, so each requested identifier is searched linearly in
            // it.
            Collection<String> existingIdentifiers = instances.stream().map(i -> i.getIdentifier()).toList();
            Collection<String> unexistingIdentifiers = identifiers.stream().filter(identifier -> !existingIdentifiers.contains(identifier)).toList();
            messages.addIfTrue(!unexistingIdentifiers.isEmpty(),
                    String.format("Identifiants %s n'existe pas. %s",name,unexistingIdentifiers));
        }
        LOGGER.log(Level.FINER, "Instances validées. entité = {0}, identifiants = {1}, instance est nulle = {2}", new Object[] {name,identifiers,instances == null});
        return instances;
    }

    /**
     * Returns null when the identifier is blank; otherwise it returns whether a message was added
     * because existence differed from mustExist, and a null mustExist never equals isExist.
     */
    public Boolean validateInstanceExistenceByIdentifier(String identifier,Boolean mustExist,StringList messages) {
        Boolean result = null;
        Boolean isExist = null;
        Boolean isBlank = validateIdentifier(identifier,messages);
        if(!Boolean.TRUE.equals(isBlank)){
            isExist = getPersistence().isExistByIdentifier(identifier);
            result = messages.addIfTrue(!isExist.equals(mustExist),
                    String.format("%s n'existe pas",name));
        }
        LOGGER.log(Level.FINER, "Instance existence validée. entité = {0}, identifiant = {1}, doit exister = {2}, existe = {3}", new Object[] {name,identifier,mustExist,isExist});
        return result;
    }

}
