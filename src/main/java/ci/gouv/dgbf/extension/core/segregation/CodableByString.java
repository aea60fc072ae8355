/*
 * Contract for objects whose code is a string that can be read and set.
 */
package ci.gouv.dgbf.extension.core.segregation;

public interface CodableByString {

    String getCode();
    void setCode(String code);

}
