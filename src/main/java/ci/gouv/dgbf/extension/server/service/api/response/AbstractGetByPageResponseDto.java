package ci.gouv.dgbf.extension.server.service.api.response;

import lombok.Getter;
import lombok.Setter;

import java.util.List;

/**
 * Réponse d'une lecture par page : les données de la page, leur nombre et le total.
 */
@Getter @Setter
public abstract class AbstractGetByPageResponseDto<D> {

    private String message;
    private List<D> datas;
    private Integer count;
    private Long total;

    public void setCountFromDatas() {
        count = datas == null ? 0 : datas.size();
    }

}
