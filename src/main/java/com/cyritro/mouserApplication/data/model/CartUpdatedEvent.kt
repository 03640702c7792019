/*
 * Carries a mutable cart count as a simple data class.
 */
package com.cyritro.mouserApplication.data.model

data class CartUpdatedEvent(
    var cartCount: Int
)
