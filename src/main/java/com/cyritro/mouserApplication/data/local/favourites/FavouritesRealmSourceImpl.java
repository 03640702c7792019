/*
 * Stores favourited parts and products in a Realm database that is passed in at construction and
 * shared by all methods. Writes run inside a begin/commit transaction, and list reads return
 * detached copies. Parts are matched by partNumber and products by markertingID. Adding a part
 * stamps it with the current time, which orders the part list newest first.
 */
package com.cyritro.mouserApplication.data.local.favourites;

import com.cyritro.mouserApplication.data.model.Part;
import com.cyritro.mouserApplication.data.model.Product;

import io.realm.Realm;
import io.realm.RealmResults;
import io.realm.Sort;

import java.util.List;

/**
 * An implementation of {@link FavouritesSource} that uses a {@link Realm}
 * database to store favourited {@link Part}s and {@link Product}s.
 */
public class FavouritesRealmSourceImpl implements FavouritesSource {
    public final Realm realm;

    public FavouritesRealmSourceImpl(Realm realm) {
        this.realm = realm;
    }

    @Override
    public void addFavouritedPart(Part part) {
        realm.beginTransaction();
        // The flag and timestamp are set inside the transaction, so this also works if part is
        // already a managed Realm object. The time in milliseconds decides its place in
        // getAllFavouritedParts.
        part.setFavourited(true);
        part.setTimeFavourited(System.currentTimeMillis());
        realm.copyToRealmOrUpdate(part);
        realm.commitTransaction();
    }

    @Override
    public void addFavouritedProduct(Product product) {
        realm.beginTransaction();
        // Unlike parts, no flag or time is set here, so the timeBookmarked sort uses whatever
        // value the caller stored on the product.
        realm.copyToRealmOrUpdate(product);
        realm.commitTransaction();
    }

    @Override
    public List<Part> getAllFavouritedParts() {
        realm.beginTransaction();
        RealmResults<Part> partRealmResults = realm.where(Part.class)
                .sort("timeFavourited", Sort.DESCENDING)
                .findAll();
        // copyFromRealm returns unmanaged copies, so the list stays usable after the transaction
        // ends. The list holds every stored Part, not only those flagged favourited.
        List<Part> results = realm.copyFromRealm(partRealmResults);
        realm.commitTransaction();
        return results;
    }

    @Override
    public List<Product> getAllFavouritedProducts() {
        realm.beginTransaction();
        RealmResults<Product> products = realm.where(Product.class)
                .sort("timeBookmarked", Sort.DESCENDING)
                .findAll();
        List<Product> results = realm.copyFromRealm(products);
        realm.commitTransaction();
        return results;
    }

    @Override
    public boolean isPartFavourited(String partNumber) {
        // findFirst yields null when no part has this number, which gives false.
        return realm.where(Part.class)
                .equalTo("partNumber", partNumber)
                .findFirst() != null;
    }

    @Override
    public boolean isProductFavourited(String marketingId) {
        // equalTo matches only a product whose markertingID is exactly marketingId.
        return realm.where(Product.class)
                .equalTo("markertingID", marketingId)
                .findFirst() != null;
    }

    @Override
    public void removeFavouritedPart(String partNumber) {
        realm.beginTransaction();
        RealmResults<Part> favouritedParts = realm.where(Part.class)
                .equalTo("partNumber", partNumber)
                .findAll();
        // Only the first match is deleted. With no match nothing is removed, and the false result
        // is ignored.
        favouritedParts.deleteFirstFromRealm();
        realm.commitTransaction();
    }

    @Override
    public void removeFavouritedProduct(Product product) {
        realm.beginTransaction();
        // Matching uses equalTo on markertingID, so the first product whose ID equals the given
        // one is deleted.
        RealmResults<Product> bookmarks = realm.where(Product.class)
                .equalTo("markertingID", product.getMarkertingID())
                .findAll();
        // As with parts, an empty match deletes nothing.
        bookmarks.deleteFirstFromRealm();
        realm.commitTransaction();
    }

    @Override
    public void updateFavouritedPart(Part part) {
        realm.beginTransaction();
        Part existingPart = realm.where(Part.class)
                .equalTo("partNumber", part.getPartNumber())
                .findFirst();
        // The update happens only for a part already stored. The given part's own favourited flag
        // and timeFavourited replace the stored values.
        if (existingPart != null) {
            realm.copyToRealmOrUpdate(part);
        }
        realm.commitTransaction();
    }
}
