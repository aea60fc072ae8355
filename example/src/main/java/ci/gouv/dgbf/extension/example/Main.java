/*
 * Runs one command-line pass against the product business beans. It first initialises the
 * database, then creates one product for each argument of the form CODE=NAME, then reads the
 * products back and prints the total followed by each code and name. Every request carries the
 * same audit author. A validation failure on one argument is printed and the loop moves on to the
 * next argument.
 */
package ci.gouv.dgbf.extension.example;

import ci.gouv.dgbf.extension.server.business.BusinessInputValidationException;
import ci.gouv.dgbf.extension.server.service.api.ApplicationManagementService;
import ci.gouv.dgbf.extension.server.service.api.request.GetManyRequestDto;

import io.quarkus.runtime.QuarkusApplication;
import io.quarkus.runtime.annotations.QuarkusMain;

import jakarta.enterprise.context.control.ActivateRequestContext;
import jakarta.inject.Inject;

/**
 * Initialise la base de données, crée un produit par argument CODE=NOM, puis lit les produits.
 */
@QuarkusMain
public class Main implements QuarkusApplication {

    /**
     * Audit author set on every request this run sends.
     */
    static final String WHO = "example";

    @Inject ProductApplicationManagementBusiness applicationManagementBusiness;

    @Inject ProductCreateBusiness createBusiness;

    @Inject ProductReadManyBusiness readManyBusiness;

    /**
     * QuarkusApplication.run is not called inside an HTTP request, so a request context is
     * activated for the whole run.
     */
    @Override
    @ActivateRequestContext
    public int run(String... arguments) {
        var initialiseRequest = new ApplicationManagementService.InitialiseDatabaseRequestDto();
        initialiseRequest.setAuditWho(WHO);
        System.out.println(applicationManagementBusiness.initialiseDatabase(initialiseRequest).getMessage());

        for (String argument : arguments) {
            // The split limit of 2 keeps any later '=' in the name. For example, "A1=Sel=Poivre"
            // gives code "A1" and name "Sel=Poivre". "A1" alone gives a single element.
            String[] codeAndName = argument.split("=", 2);
            var request = new ProductCreateRequestDto();
            request.setAuditWho(WHO);
            request.setCode(codeAndName[0]);
            // With no '=' in the argument, the name is left null.
            request.setName(codeAndName.length > 1 ? codeAndName[1] : null);
            try {
                var response = createBusiness.process(request);
                System.out.println(response.getMessage() + " : " + response.getIdentifier());
            } catch (BusinessInputValidationException exception) {
                System.out.println(exception.getMessage());
            }
        }

        var readRequest = new GetManyRequestDto();
        readRequest.setAuditWho(WHO);
        var page = readManyBusiness.process(readRequest);
        // The total is printed apart from the data list, because the two need not have the same
        // size.
        System.out.println("Total : " + page.getTotal());
        page.getDatas().forEach(product -> System.out.println(product.getCode() + " " + product.getName()));
        return 0;
    }

}
