package ci.gouv.dgbf.extension.core;

import jakarta.enterprise.context.ApplicationScoped;

@ApplicationScoped
public class ValidationHelper {

    /**
     * Valide le blanc d'une valeur désignée par son nom.
     *
     * @return vrai si la valeur est blanche, faux sinon.
     */
    public boolean validateBlankByName(Object owner, String value, String name, StringList messages) {
        return messages.addIfBlank(value, String.format("%s est obligatoire", name));
    }

}
