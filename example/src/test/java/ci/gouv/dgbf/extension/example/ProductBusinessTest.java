/*
 * Drives every product feature end to end inside a running Quarkus application. Each test builds
 * audited requests with the static helpers, calls an injected business bean, then rereads rows
 * through the persistence bean or the dynamic query to check what was stored. Database rows and
 * captured log events stay from one test to the next and are never cleared. So each test uses its
 * own product codes and asserts with filters, deltas or anyMatch rather than absolute totals.
 * Refusals are checked through the message of the BusinessInputValidationException that the call
 * raises.
 */
package ci.gouv.dgbf.extension.example;

import ci.gouv.dgbf.extension.core.StringList;
import ci.gouv.dgbf.extension.server.business.BusinessInputValidationException;
import ci.gouv.dgbf.extension.server.business.BusinessLogEvent;
import ci.gouv.dgbf.extension.server.persistence.query.DynamicQueryParameters;
import ci.gouv.dgbf.extension.server.service.api.ApplicationManagementService;
import ci.gouv.dgbf.extension.server.service.api.entity.ChartDto;
import ci.gouv.dgbf.extension.server.service.api.request.AbstractAuditedRequestJsonDto;
import ci.gouv.dgbf.extension.server.service.api.request.ByIdentifierRequestDto;
import ci.gouv.dgbf.extension.server.service.api.request.GetByIdentifierRequestDto;
import ci.gouv.dgbf.extension.server.service.api.request.GetByIdentifiersRequestDto;
import ci.gouv.dgbf.extension.server.service.api.request.GetChartRequestDto;
import ci.gouv.dgbf.extension.server.service.api.request.GetManyRequestDto;
import ci.gouv.dgbf.extension.server.service.api.request.GetOneRequestDto;
import ci.gouv.dgbf.extension.server.service.api.request.PageDto;

import io.quarkus.test.junit.QuarkusTest;

import jakarta.enterprise.context.ApplicationScoped;
import jakarta.enterprise.event.Observes;
import jakarta.inject.Inject;
import jakarta.persistence.NoResultException;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.function.Executable;

import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

/**
 * Chaque fonctionnalité par les classes de l'exemple, puis les règles dont elles dépendent.
 * Les lignes sont relues par projection, donc depuis la base et non depuis une instance en mémoire.
 */
@QuarkusTest
class ProductBusinessTest {

    /**
     * Set as auditWho on requests by audited; tests find it again in the stored audit and in
     * captured log events.
     */
    static final String WHO = "testeur";
    /**
     * Shared by the observer bean and the test methods, and never emptied, so it also holds events
     * fired by earlier tests; the copy-on-write list stays usable if an event is appended while a
     * test streams over it.
     */
    static final List<BusinessLogEvent> EVENTS = new CopyOnWriteArrayList<>();

    /**
     * CDI bean, so the container calls observe for each BusinessLogEvent fired and the event lands
     * in EVENTS.
     */
    @ApplicationScoped
    static class LogEventObserver {
        void observe(@Observes BusinessLogEvent event) {
            EVENTS.add(event);
        }
    }

    @Inject ProductCreateBusiness createBusiness;
    @Inject ProductUpdateBusiness updateBusiness;
    @Inject ProductDeleteBusiness deleteBusiness;
    @Inject ProductReadByIdentifierBusiness readByIdentifierBusiness;
    @Inject ProductReadByIdentifiersBusiness readByIdentifiersBusiness;
    @Inject ProductReadManyBusiness readManyBusiness;
    @Inject ProductReadOneBusiness readOneBusiness;
    @Inject ProductChartBusiness chartBusiness;
    @Inject ProductApplicationManagementBusiness applicationManagementBusiness;
    @Inject ProductPersistence persistence;
    @Inject ProductValidator validator;
    @Inject ProductDynamicQuery dynamicQuery;

    /**
     * Sets auditWho and returns the same request, so a builder can wrap its new instance in one
     * expression; requests the tests expect to pass go through it, since a blank auditWho is
     * refused.
     */
    static <R extends AbstractAuditedRequestJsonDto> R audited(R request) {
        request.setAuditWho(WHO);
        return request;
    }

    static ProductCreateRequestDto createRequest(String code, String name) {
        ProductCreateRequestDto request = audited(new ProductCreateRequestDto());
        request.setCode(code);
        request.setName(name);
        return request;
    }

    static ProductUpdateRequestDto updateRequest(String identifier, String code, String name) {
        ProductUpdateRequestDto request = audited(new ProductUpdateRequestDto());
        request.setIdentifier(identifier);
        request.setCode(code);
        request.setName(name);
        return request;
    }

    static ByIdentifierRequestDto byIdentifier(String identifier) {
        ByIdentifierRequestDto request = audited(new ByIdentifierRequestDto());
        request.setIdentifier(identifier);
        return request;
    }

    /**
     * The index counts from zero: page(1, 5) over three matching rows skips one and returns the
     * other two.
     */
    static PageDto page(int firstElementIndex, int numberOfElements) {
        PageDto page = new PageDto();
        page.setFirstElementIndex(firstElementIndex);
        page.setNumberOfElements(numberOfElements);
        return page;
    }

    /**
     * Runs the call, fails the test unless it throws BusinessInputValidationException, and returns
     * that exception's message for comparison.
     */
    static String refusal(Executable executable) {
        return assertThrows(BusinessInputValidationException.class, executable).getMessage();
    }

    /**
     * Returns the generated identifier; a refused create throws instead, which refusal relies on
     * when it wraps this method.
     */
    String create(String code, String name) {
        return createBusiness.process(createRequest(code, name)).getIdentifier();
    }

    /**
     * Reads back only code, name and audit, the fields the assertions on stored values need.
     */
    Product read(String identifier) {
        return persistence.getByIdentifier(identifier, Set.of("code", "name", "audit"));
    }

    @Test
    void create() {
        var response = createBusiness.process(createRequest("CR1", "Crayon"));

        assertEquals("Produit a été créé", response.getMessage());
        Product product = read(response.getIdentifier());
        assertEquals("CR1", product.getCode());
        assertEquals("Crayon", product.getName());
        assertEquals(WHO, product.getAudit().getWho());
        assertEquals("CREATE", product.getAudit().getWhat());
        // The log message is the create message followed by ". identifiant=" and the new
        // identifier; anyMatch is used because EVENTS also holds events from other tests.
        assertTrue(EVENTS.stream().anyMatch(event -> WHO.equals(event.getWho())
                && event.getMessage().equals("Produit a été créé. identifiant=" + response.getIdentifier())));
    }

    @Test
    void update() {
        String identifier = create("UP1", "Cahier");

        var response = updateBusiness.process(updateRequest(identifier, "UP2", "Cahier bleu"));
        assertEquals("Produit a été mis à jour", response.getMessage());
        assertEquals(identifier, response.getIdentifier());
        // A second update that keeps code UP2 must pass, so a product's own code is not taken as a
        // duplicate; the read below sees the last name and an UPDATE audit.
        updateBusiness.process(updateRequest(identifier, "UP2", "Cahier rouge"));

        Product product = read(identifier);
        assertEquals("UP2", product.getCode());
        assertEquals("Cahier rouge", product.getName());
        assertEquals("UPDATE", product.getAudit().getWhat());
    }

    @Test
    void delete() {
        String identifier = create("DE1", "Gomme");

        assertEquals("Produit a été supprimé", deleteBusiness.process(byIdentifier(identifier)).getMessage());

        // After delete the identifier no longer resolves to a product.
        assertFalse(persistence.isExistByIdentifier(identifier));
    }

    @Test
    void readByIdentifierWithProjection() {
        String identifier = create("RI1", "Règle");
        GetByIdentifierRequestDto request = audited(new GetByIdentifierRequestDto());
        request.setIdentifier(identifier);
        // Only code is projected, so name comes back null: fields left out of the projection are
        // not filled.
        request.setProjection(Set.of("code"));

        ProductDto dto = readByIdentifierBusiness.process(request);

        assertEquals("RI1", dto.getCode());
        assertNull(dto.getName());
    }

    @Test
    void readByIdentifiersWithPage() {
        Set<String> identifiers = Set.of(create("RS1", "Agrafe"), create("RS2", "Agenda"), create("RS3", "Ardoise"));
        GetByIdentifiersRequestDto request = audited(new GetByIdentifiersRequestDto());
        request.setIdentifiers(identifiers);
        // The page skips the first of the three matching rows and asks for five, so two come back,
        // while total still counts all three matches.
        request.setPage(page(1, 5));

        var response = readByIdentifiersBusiness.process(request);

        assertEquals(2, response.getDatas().size());
        assertTrue(response.getDatas().stream().allMatch(dto -> identifiers.contains(dto.getIdentifier())));
        assertEquals(3L, response.getTotal());
    }

    @Test
    void readManyWithFilterAndPage() {
        create("RM1", "Feutre");
        create("RM2", "Feutre");
        create("RM3", "Feutre");
        create("RM4", "Trousse");
        GetManyRequestDto request = audited(new GetManyRequestDto());
        // The code list keeps the query to this test's four rows despite rows left by earlier
        // tests; the name then leaves RM1, RM2 and RM3. A list value matches any of its elements,
        // a single value must be equal.
        request.setFilter(Map.of("code", List.of("RM1", "RM2", "RM3", "RM4"), "name", "Feutre"));
        // Two rows from index zero: datas and count hold 2 while total stays 3.
        request.setPage(page(0, 2));

        var response = readManyBusiness.process(request);

        assertEquals(List.of("Feutre", "Feutre"), response.getDatas().stream().map(ProductDto::getName).toList());
        assertEquals(2, response.getCount());
        assertEquals(3L, response.getTotal());
        assertEquals("Produits ont été obtenus", response.getMessage());
    }

    @Test
    void readOne() {
        String identifier = create("RO1", "Compas");
        GetOneRequestDto request = audited(new GetOneRequestDto());
        // Codes are unique, so filtering on RO1 matches exactly the product created above.
        request.setFilter(Map.of("code", "RO1"));

        ProductDto dto = readOneBusiness.process(request);

        assertEquals(identifier, dto.getIdentifier());
        assertEquals("Compas", dto.getName());
    }

    @Test
    void chart() {
        // Counts the Q datasets before creating, because earlier tests leave products behind; only
        // the increase of 2 is asserted.
        long before = countOfLetter(chartBusiness.process(audited(new GetChartRequestDto())).getChart(), "Q");
        create("CH1", "Quille");
        // Lowercase quai is expected under the same Q label as Quille, so the grouping ignores
        // letter case.
        create("CH2", "quai");

        ChartDto chart = chartBusiness.process(audited(new GetChartRequestDto())).getChart();

        assertEquals(before + 2, countOfLetter(chart, "Q"));
        // The first values of all datasets must add up to the count of all products, so each
        // product falls in exactly one dataset.
        assertEquals(dynamicQuery.count(new DynamicQueryParameters<>()),
                chart.getDataSets().stream().mapToLong(dataSet -> dataSet.getValues().get(0).longValue()).sum());
    }

    /**
     * Adds the first value of each dataset whose label equals the letter; the sum is zero when
     * none matches.
     */
    static long countOfLetter(ChartDto chart, String letter) {
        return chart.getDataSets().stream().filter(dataSet -> dataSet.getLabel().equals(letter))
                .mapToLong(dataSet -> dataSet.getValues().get(0).longValue()).sum();
    }

    @Test
    void initialiseDatabase() {
        var request = audited(new ApplicationManagementService.InitialiseDatabaseRequestDto());
        // Called once beforehand so the second call runs on an already initialised database; the
        // reference product must still exist only once.
        applicationManagementBusiness.initialiseDatabase(request);

        var response = applicationManagementBusiness.initialiseDatabase(request);

        DynamicQueryParameters<Product> reference = new DynamicQueryParameters<>();
        reference.setFilter(Map.of("code", ProductApplicationManagementBusiness.REFERENCE_CODE));
        assertEquals(1L, dynamicQuery.count(reference));
        // The message ends with the product count after initialisation, read with an unfiltered
        // count.
        assertEquals(String.format("Base de données initialisée. %s Produits", dynamicQuery.count(new DynamicQueryParameters<>())),
                response.getMessage());
    }

    @Test
    void requestAndAuditWhoAreRequired() {
        // A null request is refused with its own message.
        assertEquals("La requête est obligatoire", refusal(() -> readManyBusiness.process(null)));
        ProductCreateRequestDto request = createRequest("AW1", "Stylo");
        // One space counts as blank, so it is refused like a missing author; the check below shows
        // nothing was persisted.
        request.setAuditWho(" ");
        assertEquals("L'identifiant du l'utilisateur est obligatoire", refusal(() -> createBusiness.process(request)));
        assertFalse(persistence.isExistByCode("AW1"));
    }

    @Test
    void createRefusesBlankCodeAndNameAndExistingCode() {
        // Both blank-field messages come back in one exception, joined by a newline, code first
        // then name.
        assertEquals("Code Produit est obligatoire\nNom Produit est obligatoire", refusal(() -> create(" ", null)));
        create("CX1", "Ciseaux");
        // A second create with an existing code is refused with the code followed by "existe
        // déja".
        assertEquals("CX1 existe déja", refusal(() -> create("CX1", "Autres ciseaux")));
    }

    @Test
    void updateRefusesCodeOfAnotherAndUnknownIdentifier() {
        create("UX1", "Colle");
        String identifier = create("UX2", "Scotch");
        // Taking another product's code is refused, and the read below shows the stored code is
        // still UX2.
        assertEquals("UX1 existe déja", refusal(() -> updateBusiness.process(updateRequest(identifier, "UX1", "Scotch"))));
        assertEquals("UX2", read(identifier).getCode());
        // An identifier with no row gives the same message for update and delete.
        assertEquals("Produit n'existe pas", refusal(() -> updateBusiness.process(updateRequest("inconnu", "UX3", "Scotch"))));
        assertEquals("Produit n'existe pas", refusal(() -> deleteBusiness.process(byIdentifier("inconnu"))));
    }

    @Test
    void readByIdentifierRefusesBlankIdentifier() {
        // A request with no identifier set is refused with a message naming the identifier.
        assertEquals("Identifiant est obligatoire", refusal(() -> readByIdentifierBusiness.process(audited(new GetByIdentifierRequestDto()))));
    }

    @Test
    void readOneRefusesSeveralAndNone() {
        create("OX1", "Pinceau");
        create("OX2", "Pinceau");
        GetOneRequestDto request = audited(new GetOneRequestDto());
        request.setFilter(Map.of("name", "Pinceau"));
        // Two rows share the name, so the request is refused with a message starting with this
        // sentence.
        assertTrue(refusal(() -> readOneBusiness.process(request)).startsWith("Le filtre ne permet pas d'obtenir un et un seul élément."));
        request.setFilter(Map.of("name", "Absent"));
        // No match is not turned into a validation refusal: the JPA NoResultException reaches the
        // caller.
        assertThrows(NoResultException.class, () -> readOneBusiness.process(request));
    }

    @Test
    void validatorsReportUnknownIdentifiersAndCodes() {
        String identifier = create("VX1", "Palette");
        StringList messages = new StringList();

        // Known and unknown identifiers together: only the existing instance is returned, and the
        // unknown one is listed inside a single message.
        var instances = validator.validateInstancesByIdentifiers(Set.of(identifier, "inconnu"), messages);
        assertEquals(List.of(identifier), instances.stream().map(product -> product.getIdentifier()).toList());
        assertEquals(List.of("Identifiants Produit n'existe pas. [inconnu]"), messages);

        // Emptied so the next assertion sees only the messages from the two code checks.
        messages.clear();
        assertTrue(validator.validateInstanceExistenceByCode("VX9", true, messages));
        assertFalse(validator.validateInstanceExistenceByCode("VX1", true, messages));
        assertEquals(List.of("Produit n'existe pas"), messages);
    }

}
