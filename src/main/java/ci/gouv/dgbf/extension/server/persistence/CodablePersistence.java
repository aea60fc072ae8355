/*
 * Lets a persistence report whether some stored instance already uses a given code.
 */
package ci.gouv.dgbf.extension.server.persistence;

public interface CodablePersistence<T> {

    boolean isExistByCode(String code);

}
