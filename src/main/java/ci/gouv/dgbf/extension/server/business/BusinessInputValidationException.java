package ci.gouv.dgbf.extension.server.business;

/**
 * Levée quand les entrées d'une fonctionnalité ne sont pas valides.
 */
public class BusinessInputValidationException extends RuntimeException {

    public BusinessInputValidationException(String message) {
        super(message);
    }

}
