package ci.gouv.dgbf.extension.core;

import jakarta.enterprise.context.ApplicationScoped;

@ApplicationScoped
public class ClassHelper {

    /**
     * Instancie une classe par le constructeur dont les types de paramètres sont donnés.
     *
     * @param parameterTypes les types des paramètres, null pour le constructeur sans paramètre.
     */
    public <T> T instantiate(Class<T> type, Class<?>[] parameterTypes, Object[] arguments) {
        try {
            return type.getDeclaredConstructor(parameterTypes).newInstance(arguments);
        } catch (ReflectiveOperationException exception) {
            throw new IllegalStateException(String.format("Impossible d'instancier %s", type), exception);
        }
    }

}
