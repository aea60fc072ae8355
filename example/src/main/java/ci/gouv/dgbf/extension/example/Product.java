/*
 * A persisted product entity whose identifier, code and name all come from its mapped
 * superclasses.
 */
package ci.gouv.dgbf.extension.example;

import ci.gouv.dgbf.extension.server.persistence.entity.AbstractIdentifiableCodableNamable;

import jakarta.persistence.Entity;

@Entity
public class Product extends AbstractIdentifiableCodableNamable {

}
