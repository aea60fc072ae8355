/*
 * Contract for objects whose name is a string that can be read and set.
 */
package ci.gouv.dgbf.extension.core.segregation;

public interface NamableByString {

    String getName();
    void setName(String name);

}
