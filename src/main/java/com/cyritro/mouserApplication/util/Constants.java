/*
 * Base web addresses for product images, category images and category search; category images
 * extend the image base.
 */
package com.cyritro.mouserApplication.util;

public class Constants {

    public static String MOUSER_IMAGE_URL = "https://www.parts-shop.example/images/";
    public static String MOUSER_CATEGORY_IMAGE_URL = MOUSER_IMAGE_URL + "DisplayCategories/";
    public static String MOUSER_SEARCH_CATEGORY_URL = "https://www.parts-shop.example";
}
