/*
 * Holds one log entry: its message, author, time and session. Lombok generates accessors and a
 * toString that lists all four.
 */
package ci.gouv.dgbf.extension.core;

import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

import java.time.LocalDateTime;

@Getter @Setter @ToString
public class LogEvent {

    private String message;
    private String who;
    private LocalDateTime when;
    private String session;

}
