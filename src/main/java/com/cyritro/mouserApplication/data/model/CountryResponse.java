/*
 * Carries one country's locale settings as returned by the API. Gson fills each public field under
 * the JSON key named in its annotation, or the nine-argument constructor sets them all. It has no
 * behaviour beyond plain getters and setters, which neither check nor copy their values.
 */
package com.cyritro.mouserApplication.data.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;
import java.util.Map;

/**
 * Model object holding information about a country, such as its currency and language codes.
 */
public class CountryResponse {
    @SerializedName("CountryCode")
    public String countryCode;
    @SerializedName("CultureCode")
    public String cultureCode;
    @SerializedName("LanguageCode")
    public String languageCode;
    @SerializedName("CurrencyCode")
    public String currencyCode;
    @SerializedName("Subdomain")
    public String subdomain;
    @SerializedName("HostUrl")
    public String hostUrl;
    @SerializedName("CurrencyCodes")
    public List<String> currencyCodes;
    @SerializedName("LanguageCodes")
    public Map<String, String> languageCodes;
    /**
     * The JSON key CurrencyId lands in a field named currencyCodeId, so searching the code for the
     * JSON name will not find the field name.
     */
    @SerializedName("CurrencyId")
    public String currencyCodeId;

    /**
     * Arguments are stored as given, in the order the fields are declared. Nulls are accepted, and
     * the list and map are kept by reference, so later changes the caller makes to them show
     * through here.
     */
    public CountryResponse(String countryCode, String cultureCode, String languageCode,
                           String currencyCode, String subdomain, String hostUrl, List<String> currencyCodes,
                           Map<String, String> languageCodes, String currencyCodeId) {

        this.countryCode = countryCode;
        this.cultureCode = cultureCode;
        this.languageCode = languageCode;
        this.currencyCode = currencyCode;
        this.subdomain = subdomain;
        this.hostUrl = hostUrl;
        this.currencyCodes = currencyCodes;
        this.languageCodes = languageCodes;
        this.currencyCodeId = currencyCodeId;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public String getCultureCode() {
        return cultureCode;
    }

    public String getCurrencyCode() {
        return currencyCode;
    }

    public String getCurrencyCodeId() {
        return currencyCodeId;
    }

    /**
     * Returns the stored list itself, so a caller that modifies it changes this object;
     * getLanguageCodes does the same with the map.
     */
    public List<String> getCurrencyCodes() {
        return currencyCodes;
    }

    public String getHostUrl() {
        return hostUrl;
    }

    public String getLanguageCode() {
        return languageCode;
    }

    public Map<String, String> getLanguageCodes() {
        return languageCodes;
    }

    public String getSubdomain() {
        return subdomain;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public void setCultureCode(String cultureCode) {
        this.cultureCode = cultureCode;
    }

    public void setCurrencyCode(String currencyCode) {
        this.currencyCode = currencyCode;
    }

    public void setCurrencyCodeId(String currencyCodeId) {
        this.currencyCodeId = currencyCodeId;
    }

    /**
     * Replaces the reference outright; a null is stored as is.
     */
    public void setCurrencyCodes(List<String> currencyCodes) {
        this.currencyCodes = currencyCodes;
    }

    public void setHostUrl(String hostUrl) {
        this.hostUrl = hostUrl;
    }

    public void setLanguageCode(String languageCode) {
        this.languageCode = languageCode;
    }

    public void setLanguageCodes(Map<String, String> languageCodes) {
        this.languageCodes = languageCodes;
    }

    public void setSubdomain(String subdomain) {
        this.subdomain = subdomain;
    }
}
