package com.cyritro.mouserApplication.data.local.projects

import com.cyritro.mouserApplication.data.model.Part
import com.cyritro.mouserApplication.data.model.Project
import com.cyritro.mouserApplication.data.model.ProjectPart

/**
 * In-memory ProjectsSource. The writes store nothing, and lookups never hit data.
 */
class ProjectsMockSourceImpl : ProjectsSource {

    val projects = mutableListOf<Project>()
    val parts = mutableListOf<ProjectPart>()

    init {
        val part1 = Part()
        part1.partImage = "https://www.parts-shop.example/images/microsites/Arduino_Leonardo.jpg"
        part1.partNumber = "9485-30042"
        part1.description = "This is a product part descriptuion that will be used in the app"


    }

    override fun addProjectPart(projectId: Int, part: Part, quantity: Int) {
        //TODO: not implemented. Should we stub?
    }

    override fun createProject(projectTitle: String) {
        //TODO: not implemented. Should we stub?
    }

    override fun createProjectWithPart(projectTitle: String, part: Part, quantity: Int) {
        //TODO: not implemented. Should we stub?
    }

    override fun deleteProject(projectId: Int) {

    }

    override fun deleteProjectPart(projectId: Int, projectPartId: String) {
        //TODO: not implemented. Should we stub?
    }

    override fun loadAllUserProjects(): List<Project> {
        // This reverses the shared list in place and returns that same list. Successive calls
        // therefore alternate the order.
        projects.reverse()
        return projects
    }

    /**
     * The projectId is ignored, and a new empty Project is returned on every call.
     */
    override fun loadUserProject(projectId: Int): Project {
        return Project()
    }

    override fun renameProject(projectId: Int, newProjectTitle: String) {
        //TODO: not implemented. Should we stub?
    }
}
