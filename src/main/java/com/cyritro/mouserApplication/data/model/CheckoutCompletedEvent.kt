/*
 * Field-less marker class; only its type carries meaning.
 */
package com.cyritro.mouserApplication.data.model

@Suppress("EmptyClassBlock")
class CheckoutCompletedEvent
