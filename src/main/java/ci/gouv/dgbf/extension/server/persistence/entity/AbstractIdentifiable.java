/*
 * Base for JPA entities keyed by a string identifier, with an embedded audit whose columns map
 * into each subclass's table. The static getIdentifier returns null for a null entity instead of
 * failing, and otherwise returns its identifier.
 */
package ci.gouv.dgbf.extension.server.persistence.entity;

import ci.gouv.dgbf.extension.core.segregation.IdentifiableByString;
import ci.gouv.dgbf.extension.server.persistence.entity.embeddable.Audit;

import jakarta.persistence.Embedded;
import jakarta.persistence.Id;
import jakarta.persistence.MappedSuperclass;

import lombok.Getter;
import lombok.Setter;

@MappedSuperclass
@Getter @Setter
public abstract class AbstractIdentifiable implements IdentifiableByString {

    @Id
    protected String identifier;

    @Embedded
    protected Audit audit;

    public static String getIdentifier(AbstractIdentifiable identifiable) {
        return identifiable == null ? null : identifiable.getIdentifier();
    }

}
