/*
 * Validator that adds name checks to the codable validator. The name check is only a blank check,
 * which appends a message to the shared list. A result of true means the name is invalid.
 */
package ci.gouv.dgbf.extension.server.business;

import ci.gouv.dgbf.extension.core.StringList;
import ci.gouv.dgbf.extension.server.persistence.entity.AbstractIdentifiableCodableNamable;

import java.util.logging.Level;
import java.util.logging.Logger;

public abstract class AbstractIdentifiableCodableNamableValidator<T extends AbstractIdentifiableCodableNamable>
        extends AbstractIdentifiableCodableValidator<T> implements NamableValidator {

    private static final Logger LOGGER = Logger.getLogger(AbstractIdentifiableCodableNamableValidator.class.getName());

    /**
     * Valide le blanc du nom d'une instance.
     *
     * @param name le nom à valider.
     * @return vrai si le  blanc est invalide, faux sinon.
     */
    boolean validateNameBlank(String name,StringList messages) {
        // this.name is an inherited field, distinct from the name parameter, and it fills both the
        // error message and the log.
        var isBlank = messages.addIfBlank(name, String.format("Nom %s est obligatoire", this.name));
        // Logged at FINER, so it appears only when the logger is enabled at that level.
        LOGGER.log(Level.FINER,"Blanc nom validé. entité = {0}, nom = {1}, est blanc = {2}",new Object[]{this.name,name,isBlank});
        return isBlank;
    }

    /**
     * Delegates to the blank check, so true means invalid and any message has already been added
     * to messages.
     */
    @Override
    public boolean validateName(String name,StringList messages){
        var bad = validateNameBlank(name, messages);
        LOGGER.log(Level.FINER,"Nom validé. entité = {0}, nom = {1}, pas bon = {2}",new Object[]{this.name,name,bad});
        return bad;
    }

}
