package ci.gouv.dgbf.extension.server.service.api.request;

import lombok.Getter;
import lombok.Setter;

/**
 * Page : l'index du premier élément et le nombre d'éléments.
 */
@Getter @Setter
public class PageDto {

    private Integer firstElementIndex;
    private Integer numberOfElements;

}
