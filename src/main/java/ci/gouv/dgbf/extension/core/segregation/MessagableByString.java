/*
 * Contract for any object that carries a readable and writable text message.
 */
package ci.gouv.dgbf.extension.core.segregation;

public interface MessagableByString {

    String getMessage();
    void setMessage(String message);

}
