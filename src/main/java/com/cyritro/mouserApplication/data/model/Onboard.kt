/*
 * Holds the title, text and image resource for one onboarding page.
 */
package com.cyritro.mouserApplication.data.model

data class Onboard(val title: String, val description: String, val imageResource: Int)
