/*
 * Size helper that treats a null collection as empty and returns zero for it.
 */
package ci.gouv.dgbf.extension.core;

import jakarta.enterprise.context.ApplicationScoped;

import java.util.Collection;

@ApplicationScoped
public class CollectionHelper {

    public int getSize(Collection<?> collection) {
        return collection == null ? 0 : collection.size();
    }

}
