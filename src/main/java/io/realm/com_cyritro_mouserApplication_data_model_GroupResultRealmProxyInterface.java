/*
 * Declares a getter and setter pair for each of four String fields, named by the field name after
 * a realmGet$ or realmSet$ prefix.
 */
package io.realm;


public interface com_cyritro_mouserApplication_data_model_GroupResultRealmProxyInterface {
    public String realmGet$englishResult();
    public void realmSet$englishResult(String value);
    public String realmGet$translateResult();
    public void realmSet$translateResult(String value);
    public String realmGet$Ids();
    public void realmSet$Ids(String value);
    public String realmGet$name();
    public void realmSet$name(String value);
}
