package com.cyritro.mouserApplication.util;

import java.text.NumberFormat;
import java.util.Currency;
import java.util.Locale;

public class PriceHelper {

    /**
     * If price.length()==1, add .00 to the end
     * i.e. 1 -> 1.00
     * If the price contains a dot and has length 3, add 0 to the end
     *
     * @param price
     * @return price
     */
    public static String checkFormat(String price){
        // Pads only by length: "5" becomes "5.00" and "1.5" becomes "1.50". A string like "$1.5"
        // (length 4) is returned unchanged.
        if(price.length() == 1){
            price += ".00";
        }
        else if (price.contains(".") && price.length() == 3){
            price+="0";
        }
        return price;
    }

    public static String formatNumber(String currentLocale, int number){
        String[] codes = splitLocaleTag(currentLocale);
        // Needs a tag with a hyphen. A tag like "en" splits into one element, and codes[1] throws
        // ArrayIndexOutOfBoundsException.
        NumberFormat format = NumberFormat.getInstance(new Locale(codes[0], codes[1]));
        return format.format(number);
    }

    /**
     * Round a given price by currency
     * If price.length == 1 then add .00 to the end.
     *
     * @param currentLocale
     * @param moneyType
     * @param price
     * @return price
     */
    public static String roundPrice(String currentLocale, String moneyType, float price){
        String[] codes = splitLocaleTag(currentLocale);
        NumberFormat format = NumberFormat.getCurrencyInstance(new Locale(codes[0], codes[1]));

        // Currency.getInstance accepts ISO 4217 codes only and throws IllegalArgumentException for
        // "RMB".
        if(moneyType.equals("RMB")){ //Change to CNY if we detect RMB
            moneyType = "CNY";
        }
        format.setCurrency(Currency.getInstance(moneyType));
        return PriceHelper.checkFormat(format.format(price));
    }

    /**
     * Split the locale version (xx-YY) code into two segments and return an array (pos 0 and 1)
     * @param code
     * @return segments
     */
    public static String[] splitLocaleTag(String code){
        switch (code){
            // Turns script-style tags into region tags so the split yields a language and a
            // country.
            case "zh-CHS": code = "zh-CN"; break;
            case "zh-CHT": code = "zh-TW"; break;
        }
        return code.split("-");
    }

}
