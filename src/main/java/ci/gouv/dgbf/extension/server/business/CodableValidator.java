/*
 * Contract for validators of code-bearing input that record failures in a StringList, including
 * comparison against an actual code and required existence.
 */
package ci.gouv.dgbf.extension.server.business;

import ci.gouv.dgbf.extension.core.StringList;

public interface CodableValidator {

    boolean validateCode(String code,String actualCode,StringList messages);
    boolean validateCode(String code,StringList messages);
    boolean validateInstanceExistenceByCode(String code,boolean mustExist,StringList messages);

}
