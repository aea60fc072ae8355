/*
 * Declares two-way conversion between a persistent entity and its transfer object, with one method
 * for each direction.
 */
package ci.gouv.dgbf.extension.server.business;

import ci.gouv.dgbf.extension.server.persistence.entity.AbstractIdentifiable;
import ci.gouv.dgbf.extension.server.service.api.entity.AbstractIdentifiableDto;

public interface IdentifiableMapper<I extends AbstractIdentifiable,D extends AbstractIdentifiableDto> {

    D mapToDto(I identifiable);
    I mapFromDto(D dto);

}
