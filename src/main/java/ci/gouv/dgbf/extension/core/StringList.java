package ci.gouv.dgbf.extension.core;

import java.util.ArrayList;
import java.util.Collection;

/**
 * Liste de messages : chaque méthode ajoute le message quand sa condition est vraie et retourne cette condition.
 */
public class StringList extends ArrayList<String> {

    public boolean addIfTrue(boolean condition, String message) {
        if (condition)
            add(message);
        return condition;
    }

    public boolean addIfNull(Object value, String message) {
        return addIfTrue(value == null, message);
    }

    public boolean addIfBlank(String value, String message) {
        return addIfTrue(value == null || value.isBlank(), message);
    }

    public boolean addIfCollectionEmpty(Collection<?> collection, String message) {
        return addIfTrue(collection == null || collection.isEmpty(), message);
    }

}
