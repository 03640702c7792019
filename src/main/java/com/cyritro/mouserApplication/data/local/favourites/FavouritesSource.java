package com.cyritro.mouserApplication.data.local.favourites;

import com.cyritro.mouserApplication.data.model.Part;
import com.cyritro.mouserApplication.data.model.Product;

import java.util.List;

/**
 * A source for storing favourited {@link Part}s and {@link Product}s in local storage.
 */
public interface FavouritesSource {

    /**
     * Adds the provided part to favourites.
     *
     * @param part the part
     */
    void addFavouritedPart(Part part);

    /**
     * Adds the provided product to favourites.
     *
     * @param product the product
     */
    void addFavouritedProduct(Product product);

    /**
     * Get all favourited parts.
     *
     * @return list of parts
     */
    List<Part> getAllFavouritedParts();

    /**
     * Get all favourited products.
     *
     * @return list of products
     */
    List<Product> getAllFavouritedProducts();

    /**
     * Checks whether the part is already added to favourites.
     *
     * @param partNumber the part number of the part
     * @return boolean true if it has already been added, else false
     */
    boolean isPartFavourited(String partNumber);

    /**
     * Checks whether the product is already added to favourites.
     *
     * @param marketingId the marketing id of the product
     * @return boolean true if it has already been added, else false
     */
    boolean isProductFavourited(String marketingId);

    /**
     * Removes the part from favourites.
     *
     * @param partNumber the partnumber of the part
     */
    void removeFavouritedPart(String partNumber);

    /**
     * Removes the product from favourites.
     *
     * @param product the product
     */
    void removeFavouritedProduct(Product product);

    /**
     * Updates a part that is already in the favourites.
     *
     * @param part the part to update
     */
    void updateFavouritedPart(Part part);
}
