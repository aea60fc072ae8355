/*
 * Mapped superclass that adds a name column on top of the code. Its Lombok accessors fulfil
 * NamableByString for its subclasses.
 */
package ci.gouv.dgbf.extension.server.persistence.entity;

import ci.gouv.dgbf.extension.core.segregation.NamableByString;

import jakarta.persistence.MappedSuperclass;

import lombok.Getter;
import lombok.Setter;

@MappedSuperclass
@Getter @Setter
public abstract class AbstractIdentifiableCodableNamable extends AbstractIdentifiableCodable implements NamableByString {

    protected String name;

}
