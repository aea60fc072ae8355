package ci.gouv.dgbf.extension.server.service.api.entity;

import lombok.Getter;
import lombok.Setter;

import java.util.List;

@Getter @Setter
public class ChartDto {

    private List<DataSet> dataSets;

    /**
     * Ensemble de données : un libellé et ses valeurs.
     */
    @Getter @Setter
    public static class DataSet {
        private String label;
        private List<Number> values;
    }

}
