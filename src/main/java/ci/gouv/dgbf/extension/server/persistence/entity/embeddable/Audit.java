/*
 * An embedded trace of one functionality: who ran it, what kind of operation it was, which
 * functionality, when, and in which session. Each value maps to an audit_ column in the owning
 * entity's table. It is built from a request by instantiate, tagged by one of the what methods,
 * and attached to an entity by set.
 */
package ci.gouv.dgbf.extension.server.persistence.entity.embeddable;

import ci.gouv.dgbf.extension.server.persistence.entity.AbstractIdentifiable;
import ci.gouv.dgbf.extension.server.service.api.request.AbstractAuditedRequestJsonDto;

import jakarta.persistence.Column;
import jakarta.persistence.Embeddable;

import lombok.Getter;
import lombok.Setter;

import java.time.LocalDateTime;

/**
 * Trace d'une fonctionnalité : qui l'a faite, quoi, quand et dans quelle session.
 */
@Embeddable
@Getter @Setter
public class Audit {

    @Column(name = "audit_who")
    private String who;

    @Column(name = "audit_what")
    private String what;

    @Column(name = "audit_functionality")
    private String functionality;

    @Column(name = "audit_when")
    private LocalDateTime when;

    @Column(name = "audit_session")
    private String session;

    /**
     * Instancie une trace de la fonctionnalité, maintenant, par l'utilisateur et dans la session de la requête.
     */
    public static Audit instantiate(String functionality, Object request) {
        Audit audit = new Audit();
        audit.functionality = functionality;
        // The time is taken when the audit is built, not when the entity is written.
        audit.when = LocalDateTime.now();
        // A null request, or one that is not audited, leaves who and session null.
        if (request instanceof AbstractAuditedRequestJsonDto auditedRequest) {
            audit.who = auditedRequest.getAuditWho();
            audit.session = auditedRequest.getAuditSession();
        }
        return audit;
    }

    public static void set(AbstractIdentifiable identifiable, Audit audit) {
        // Replaces any audit the entity already held.
        identifiable.setAudit(audit);
    }

    /**
     * Returns the same instance for chaining, as in instantiate(f, r).whatIsCreate(). Calling
     * another what method later overwrites the value.
     */
    public Audit whatIsCreate() {
        what = "CREATE";
        return this;
    }

    public Audit whatIsRead() {
        what = "READ";
        return this;
    }

    public Audit whatIsUpdate() {
        what = "UPDATE";
        return this;
    }

    public Audit whatIsDelete() {
        what = "DELETE";
        return this;
    }

}
