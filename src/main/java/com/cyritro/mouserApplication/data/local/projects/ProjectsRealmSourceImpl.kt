/*
 * Persists user projects and their parts in Realm. Every write runs in one transaction, looks a
 * project up by its Int id and stamps lastUpdated with the current time. loadAllUserProjects sorts
 * on lastUpdated, so the most recently touched project comes first. Ids come from
 * System.currentTimeMillis: the project id is narrowed to Int and the ProjectPart id is kept as a
 * decimal string. Writes against an unknown id commit an empty transaction, while loadUserProject
 * needs the id to exist.
 */
package com.cyritro.mouserApplication.data.local.projects

import com.cyritro.mouserApplication.data.model.Part
import com.cyritro.mouserApplication.data.model.Project
import com.cyritro.mouserApplication.data.model.ProjectPart
import io.realm.Realm
import io.realm.RealmList
import io.realm.Sort
import javax.inject.Inject

class ProjectsRealmSourceImpl @Inject constructor(val realm: Realm) : ProjectsSource {

    override fun addProjectPart(projectId: Int, part: Part, quantity: Int) {
        realm.beginTransaction()
        val project = realm.where(Project::class.java).equalTo("id", projectId).findFirst()

        // Searches only this project's parts and matches on the nested part's partNumber, so a
        // part number gets at most one entry per project.
        var projectPart: ProjectPart? = project?.parts?.where()?.equalTo("part.partNumber", part.partNumber)?.findFirst()

        if (projectPart == null) {
            projectPart = ProjectPart()
            projectPart.id = System.currentTimeMillis().toString()
            projectPart.part = part
            projectPart.quantity = quantity

            project?.parts?.add(projectPart)
        } else {
            // An existing entry adds up quantities: 3 already held plus an added 2 gives 5.
            projectPart.quantity = projectPart.quantity + quantity
        }

        project?.lastUpdated = System.currentTimeMillis()
        realm.commitTransaction()
    }

    override fun createProject(projectTitle: String) {
        realm.beginTransaction()

        val project = Project()
        project.id = System.currentTimeMillis().toInt()
        project.title = projectTitle
        project.parts = RealmList()
        project.lastUpdated = System.currentTimeMillis()
        // copyToRealm stores the project together with its empty parts list.
        realm.copyToRealm(project)

        realm.commitTransaction()
    }

    override fun createProjectWithPart(projectTitle: String, part: Part, quantity: Int) {
        realm.beginTransaction()

        val project = Project()
        project.id = System.currentTimeMillis().toInt()
        project.title = projectTitle

        // The list is built outside Realm, and copyToRealm below copies the whole graph, including
        // the ProjectPart and its Part.
        val list: RealmList<ProjectPart> = RealmList()

        val projectPart = ProjectPart()
        projectPart.id = System.currentTimeMillis().toString()
        projectPart.part = part
        projectPart.quantity = quantity

        list.add(projectPart)
        project.parts = list
        project.lastUpdated = System.currentTimeMillis()

        realm.copyToRealm(project)
        realm.commitTransaction()
    }

    override fun deleteProject(projectId: Int) {
        realm.beginTransaction()
        realm.where(Project::class.java).equalTo("id", projectId).findFirst()?.deleteFromRealm()
        realm.commitTransaction()
    }

    override fun deleteProjectPart(projectId: Int, projectPartId: String) {
        realm.beginTransaction()
        val project = realm.where(Project::class.java).equalTo("id", projectId).findFirst()
        if (project != null) {
            // Deleting the ProjectPart object also drops it from project.parts; the Part it refers
            // to stays stored.
            val projectPart = project.parts.where().equalTo("id", projectPartId).findFirst()
            projectPart?.deleteFromRealm()
            project.lastUpdated = System.currentTimeMillis()
        }
        realm.commitTransaction()
    }

    override fun loadAllUserProjects(): List<Project> {
        // Returns live RealmResults, so later writes show up in the list without reloading.
        return realm.where(Project::class.java).sort("lastUpdated", Sort.DESCENDING).findAll()
    }

    override fun loadUserProject(projectId: Int): Project {
        // The !! throws NullPointerException when no project has this id. copyFromRealm returns an
        // unmanaged copy that the caller can change outside a transaction.
        val project: Project = realm.where(Project::class.java).equalTo("id", projectId).findFirst()!!
        return realm.copyFromRealm(project)
    }

    override fun renameProject(projectId: Int, newProjectTitle: String) {
        realm.beginTransaction()
        val project = realm.where(Project::class.java).equalTo("id", projectId).findFirst()
        if (project != null) {
            project.title = newProjectTitle
            project.lastUpdated = System.currentTimeMillis()
        }
        realm.commitTransaction()
    }
}
