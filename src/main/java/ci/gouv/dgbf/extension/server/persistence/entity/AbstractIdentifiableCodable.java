/*
 * Mapped superclass that adds a code column to identifiable entities. Its Lombok accessors fulfil
 * CodableByString for subclasses.
 */
package ci.gouv.dgbf.extension.server.persistence.entity;

import ci.gouv.dgbf.extension.core.segregation.CodableByString;

import jakarta.persistence.MappedSuperclass;

import lombok.Getter;
import lombok.Setter;

@MappedSuperclass
@Getter @Setter
public abstract class AbstractIdentifiableCodable extends AbstractIdentifiable implements CodableByString {

    protected String code;

}
