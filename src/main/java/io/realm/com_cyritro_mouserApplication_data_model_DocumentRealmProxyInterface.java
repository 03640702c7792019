/*
 * Gives four document text fields, description, title, type and url, one Realm getter and one
 * setter each.
 */
package io.realm;


public interface com_cyritro_mouserApplication_data_model_DocumentRealmProxyInterface {
    public String realmGet$description();
    public void realmSet$description(String value);
    public String realmGet$title();
    public void realmSet$title(String value);
    public String realmGet$type();
    public void realmSet$type(String value);
    public String realmGet$url();
    public void realmSet$url(String value);
}
