/*
 * Realm accessors for a lifecycle entry's key, value and attributes; attributes is a raw RealmList
 * whose element type is not stated here.
 */
package io.realm;


public interface com_cyritro_mouserApplication_data_model_LifecycleRealmProxyInterface {
    public RealmList realmGet$attributes();
    public void realmSet$attributes(RealmList value);
    public String realmGet$key();
    public void realmSet$key(String value);
    public String realmGet$value();
    public void realmSet$value(String value);
}
