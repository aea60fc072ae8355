/*
 * Converts between the Product entity and ProductDto by copying identifier, code and name both
 * ways. Null maps to null in both directions.
 */
package ci.gouv.dgbf.extension.example;

import ci.gouv.dgbf.extension.server.business.IdentifiableMapper;

import jakarta.enterprise.context.ApplicationScoped;

@ApplicationScoped
public class ProductMapper implements IdentifiableMapper<Product, ProductDto> {

    @Override
    public ProductDto mapToDto(Product product) {
        if (product == null)
            return null;
        ProductDto dto = new ProductDto();
        dto.setIdentifier(product.getIdentifier());
        dto.setCode(product.getCode());
        dto.setName(product.getName());
        return dto;
    }

    @Override
    public Product mapFromDto(ProductDto dto) {
        if (dto == null)
            return null;
        Product product = new Product();
        product.setIdentifier(dto.getIdentifier());
        product.setCode(dto.getCode());
        product.setName(dto.getName());
        return product;
    }

}
