package com.cyritro.mouserApplication.data.model;

/**
 * Item with a type, used to tell different kinds of items apart
 */
public interface Item {
    /**
     * Lets one list hold different implementations; GroupResult always returns 0.
     */
    int getType();
}
