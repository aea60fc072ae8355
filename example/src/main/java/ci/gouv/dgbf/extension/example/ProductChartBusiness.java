/*
 * Builds a product chart with one data set for each uppercase first letter of the product names.
 * Each data set holds the number of products whose name starts with that letter. Only the name
 * column is read through the dynamic query. Grouping happens in memory, and a TreeMap keeps the
 * letters in alphabetical order.
 */
package ci.gouv.dgbf.extension.example;

import ci.gouv.dgbf.extension.server.business.AbstractReadChartBusiness;
import ci.gouv.dgbf.extension.server.persistence.query.DynamicQueryParameters;
import ci.gouv.dgbf.extension.server.service.api.entity.ChartDto;
import ci.gouv.dgbf.extension.server.service.api.request.GetChartRequestDto;

import jakarta.enterprise.context.ApplicationScoped;
import jakarta.inject.Inject;

import java.util.List;
import java.util.Set;
import java.util.TreeMap;
import java.util.stream.Collectors;

/**
 * Graphique des produits : un ensemble de données par première lettre des noms, qui compte les produits.
 */
@ApplicationScoped
public class ProductChartBusiness extends AbstractReadChartBusiness {

    @Inject ProductDynamicQuery dynamicQuery;

    /**
     * Sets the inherited texts that name this functionality and its success message.
     */
    public ProductChartBusiness() {
        functionality = "Obtention graphique Produits";
        message = "Graphique Produits a été obtenu";
    }

    @Override
    protected ChartDto doProcess(GetChartRequestDto request) {
        DynamicQueryParameters<Product> parameters = new DynamicQueryParameters<>();
        parameters.setResultMode(DynamicQueryParameters.ResultMode.COLLECTION);
        // With a one-field projection, getMany returns Product instances that have only their name
        // set.
        parameters.setProjection(Set.of("name"));
        // Every name must be non-null and non-empty for substring(0, 1) to work. For example, the
        // names "pomme", "Poire" and "sel" give {P=2, S=1}.
        TreeMap<String, Long> counts = dynamicQuery.getMany(parameters).stream().collect(Collectors.groupingBy(
                product -> product.getName().substring(0, 1).toUpperCase(), TreeMap::new, Collectors.counting()));
        ChartDto chart = new ChartDto();
        // Each letter becomes a data set holding a single value, its count, in letter order.
        chart.setDataSets(counts.entrySet().stream().map(entry -> {
            ChartDto.DataSet dataSet = new ChartDto.DataSet();
            dataSet.setLabel(entry.getKey());
            dataSet.setValues(List.of(entry.getValue()));
            return dataSet;
        }).toList());
        return chart;
    }

}
