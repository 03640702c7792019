/*
 * Realm getter and setter pairs for an image's typeCode and url.
 */
package io.realm;


public interface com_cyritro_mouserApplication_data_model_ImageRealmProxyInterface {
    public String realmGet$typeCode();
    public void realmSet$typeCode(String value);
    public String realmGet$url();
    public void realmSet$url(String value);
}
