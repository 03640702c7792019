/*
 * Plain holder for a tutorial's title, description and image URI.
 */
package com.cyritro.mouserApplication.data.model

data class Tutorial(
        val title: String,
        val description: String,
        val imageUri: String)
