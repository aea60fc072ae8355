package ci.gouv.dgbf.extension.server.persistence.query;

import ci.gouv.dgbf.extension.server.service.api.request.PageDto;

import lombok.Getter;
import lombok.Setter;

import java.util.Map;
import java.util.Set;

/**
 * Paramètres d'une requête dynamique.
 * La projection est l'ensemble des champs lus (tous si vide), le filtre associe à un champ la valeur,
 * ou la collection de valeurs, qu'il doit avoir.
 */
@Getter @Setter
public class DynamicQueryParameters<T> {

    public enum ResultMode { ONE, COLLECTION, COUNT }

    private ResultMode resultMode;
    private Set<String> projection;
    private Map<String, Object> filter;
    private PageDto page;

}
