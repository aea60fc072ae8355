/*
 * Marks log events raised from the business layer; it adds nothing to the base log event.
 */
package ci.gouv.dgbf.extension.server.business;

import ci.gouv.dgbf.extension.core.LogEvent;

public class BusinessLogEvent extends LogEvent {

}
