package ci.gouv.dgbf.extension.core;

import ci.gouv.dgbf.extension.core.segregation.IdentifiableByString;

import jakarta.enterprise.context.ApplicationScoped;
import jakarta.inject.Inject;

import java.util.Collection;

@ApplicationScoped
public class LogMessageFormatter {

    @Inject CollectionHelper collectionHelper;

    /**
     * Formate le message d'une fonctionnalité faite, suivi de ce qui a été fait.
     *
     * @param result une collection, dont la taille est donnée, ou une instance identifiable, dont l'identifiant est donné.
     */
    public String formatDoneFunctionality(String message, Object result) {
        if (result instanceof Collection<?> collection)
            return String.format("%s. #=%s", message, collectionHelper.getSize(collection));
        if (result instanceof IdentifiableByString identifiable)
            return String.format("%s. identifiant=%s", message, identifiable.getIdentifier());
        return message;
    }

}
