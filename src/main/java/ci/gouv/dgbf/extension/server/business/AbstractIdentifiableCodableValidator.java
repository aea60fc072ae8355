package ci.gouv.dgbf.extension.server.business;

import ci.gouv.dgbf.extension.core.StringList;
import ci.gouv.dgbf.extension.server.persistence.CodablePersistence;
import ci.gouv.dgbf.extension.server.persistence.entity.AbstractIdentifiableCodable;

import java.util.logging.Level;
import java.util.logging.Logger;

public abstract class AbstractIdentifiableCodableValidator<T extends AbstractIdentifiableCodable>
        extends AbstractIdentifiableValidator<T> implements CodableValidator {

    private static final Logger LOGGER = Logger.getLogger(AbstractIdentifiableCodableValidator.class.getName());

    /**
     * Valide le blanc du code d'une instance.
     *
     * @param code le code à valider.
     * @return vrai si le blanc du code est invalide, faux sinon.
     */
    boolean validateCodeBlank(String code,StringList messages) {
        // Adds the "obligatoire" message when the code is blank. The result is true when the code
        // is invalid, so callers can stop before the uniqueness lookup.
        var isBlank = messages.addIfBlank(code, String.format("Code %s est obligatoire", name));
        LOGGER.log(Level.FINER,"Blanc code validé. entité = {0}, code = {1}, est blanc = {2}",new Object[]{name,code,isBlank});
        return isBlank;
    }

    /**
     * Valide l'unicité du code d'une instance.
     *
     * @param code le code à valider.
     * @return vrai si l'unicité du code est invalide, faux sinon.
     */
    boolean validateCodeUniqueness(String code,StringList messages) {
        // Needs the persistence to be a CodablePersistence. The cast is unchecked, so a different
        // type fails here at runtime.
        var isExist = ((CodablePersistence<T>) getPersistence()).isExistByCode(code);
        var isNotUnique = messages.addIfTrue(isExist, String.format("%s existe déja", code));
        LOGGER.log(Level.FINER,"Unité code validé. entité = {0}, code = {1}, est unique = {2}",new Object[]{name,code,isNotUnique});
        return isNotUnique;
    }

    /**
     * Valide le code d'une instance.
     *
     * @param code       le code à valider.
     * @param actualCode le code actuel de l'instance.
     * @return vrai si le code est invalide, faux sinon.
     */
    @Override
    public boolean validateCode(String code, String actualCode,StringList messages) {
        // The blank check runs first, so a blank code never reaches the persistence lookup.
        var bad = validateCodeBlank(code, messages);
        // Skipping the lookup when the code equals actualCode lets an unchanged code on update
        // pass, instead of clashing with the instance's own row.
        if (!bad && !code.equals(actualCode))
            bad = validateCodeUniqueness(code, messages);
        LOGGER.log(Level.FINER,"Code validé. entité = {0}, code = {1}, pas bon = {2}",new Object[]{name,code,bad});
        return bad;
    }

    /**
     * Valide le code d'une instance.
     *
     * @param code le code à valider.
     * @return vrai si le code est invalide, faux sinon.
     */
    @Override
    public boolean validateCode(String code,StringList messages) {
        // With a null actualCode, every non-blank code goes through the uniqueness lookup, as a
        // creation needs.
        return validateCode(code, null, messages);
    }

    @Override
    public boolean validateInstanceExistenceByCode(String code, boolean mustExist,StringList messages) {
        var isExist = ((CodablePersistence<T>) getPersistence()).isExistByCode(code);
        // Flags a mismatch in either direction: present when it must be absent, or absent when it
        // must exist. From here on the variable holds the result of addIfTrue, not raw existence.
        isExist = messages.addIfTrue(isExist != mustExist, String.format("%s n'existe pas", name));
        LOGGER.log(Level.FINER,"Instance existence par code validée. entité = {0}, identifiant = {1}, doit exister = {2}, existe = {3}",new Object[]{name,code,mustExist,isExist});
        return isExist;
    }
}
