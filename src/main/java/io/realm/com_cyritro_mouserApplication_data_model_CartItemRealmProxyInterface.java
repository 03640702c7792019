/*
 * Gives thirteen cart item fields one realmGet$ and one realmSet$ accessor each: String for the
 * part numbers, texts and prices, int for quantity, mouseReelRequest and quoteLineId, and boolean
 * for hasError. Realm reads and writes a model object through accessors of this form.
 */
package io.realm;


public interface com_cyritro_mouserApplication_data_model_CartItemRealmProxyInterface {
    public String realmGet$mouserPartNumber();
    public void realmSet$mouserPartNumber(String value);
    public String realmGet$manufacturer();
    public void realmSet$manufacturer(String value);
    public String realmGet$manufacturerPartNumber();
    public void realmSet$manufacturerPartNumber(String value);
    public String realmGet$description();
    public void realmSet$description(String value);
    public String realmGet$productImage();
    public void realmSet$productImage(String value);
    /**
     * Prices are held as text, not numbers, for both the unit and the extended price.
     */
    public String realmGet$unitPrice();
    public void realmSet$unitPrice(String value);
    public String realmGet$extendedPrice();
    public void realmSet$extendedPrice(String value);
    public int realmGet$quantity();
    public void realmSet$quantity(int value);
    public int realmGet$mouseReelRequest();
    public void realmSet$mouseReelRequest(int value);
    public int realmGet$quoteLineId();
    public void realmSet$quoteLineId(int value);
    public String realmGet$customerPartNumber();
    public void realmSet$customerPartNumber(String value);
    public boolean realmGet$hasError();
    public void realmSet$hasError(boolean value);
    public String realmGet$formattedUnitPrice();
    public void realmSet$formattedUnitPrice(String value);
}
