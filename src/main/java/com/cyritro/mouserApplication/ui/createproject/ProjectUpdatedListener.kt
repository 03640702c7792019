/*
 * Callback the project dialog fires after a successful create or rename.
 */
package com.cyritro.mouserApplication.ui.createproject

interface ProjectUpdatedListener {
    fun onProjectUpdated()
}
