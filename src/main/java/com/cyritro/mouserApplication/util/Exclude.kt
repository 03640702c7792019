/*
 * Marks fields with an annotation that stays readable through reflection at runtime.
 */
package com.cyritro.mouserApplication.util

@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.FIELD)
annotation class Exclude
