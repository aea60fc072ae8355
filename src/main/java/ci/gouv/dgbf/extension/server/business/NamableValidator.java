/*
 * Lets a validator check a name, adding problems to the given message list and returning a
 * boolean.
 */
package ci.gouv.dgbf.extension.server.business;

import ci.gouv.dgbf.extension.core.StringList;

public interface NamableValidator {

    boolean validateName(String name,StringList messages);
    
}
