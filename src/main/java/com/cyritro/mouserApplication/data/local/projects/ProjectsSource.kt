/*
 * Declares project storage: create a project, optionally with a first part, rename or delete it,
 * add or remove its parts, and load one project by id or all of them.
 */
package com.cyritro.mouserApplication.data.local.projects

import com.cyritro.mouserApplication.data.model.Part
import com.cyritro.mouserApplication.data.model.Project

interface ProjectsSource {
    fun addProjectPart(projectId: Int, part: Part, quantity: Int)
    fun createProject(projectTitle: String)
    fun createProjectWithPart(projectTitle: String, part: Part, quantity: Int)
    fun deleteProject(projectId: Int)
    fun deleteProjectPart(projectId: Int, projectPartId: String)
    fun loadAllUserProjects(): List<Project>
    fun loadUserProject(projectId: Int): Project
    fun renameProject(projectId: Int, newProjectTitle: String)
}
