/*
 * Exercises the projects store that the local module builds over Realm: creating projects with or
 * without a first part, renaming, adding and deleting parts, and deleting projects. Listings come
 * newest first. Ids and timestamps come from the millisecond clock, so every write goes through
 * later to keep two writes out of the same tick. The helpers titles and only read the store again
 * on each call instead of keeping an earlier result.
 */
package com.cyritro.mouserApplication.data.local.projects

import com.cyritro.mouserApplication.data.local.LocalSources
import com.cyritro.mouserApplication.data.model.Part
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ProjectsSourceTest {

    private val local = LocalSources()
    private val projects = local.module.providesProjectsSource(local.realm)

    private fun part(partNumber: String) = Part().apply { this.partNumber = partNumber }

    /** Ids and timestamps come from the millisecond clock, so each write waits for the next tick. */
    private fun <T> later(write: () -> T): T {
        Thread.sleep(3)
        return write()
    }

    private fun titles() = projects.loadAllUserProjects().map { it.title }

    /**
     * single throws when no project, or more than one, has the title, so a duplicate fails the
     * test.
     */
    private fun only(title: String) = projects.loadAllUserProjects().single { it.title == title }

    @Test
    fun createdProjectsAreListedNewestFirstAndARenameMovesOneUp() {
        later { projects.createProject("Robot") }
        later { projects.createProjectWithPart("Clock", part("NE555"), 2) }
        assertEquals(listOf("Clock", "Robot"), titles())
        // A project made without a part starts with an empty parts list.
        assertTrue(only("Robot").parts.isEmpty())

        // A rename counts as a newer write, so Rover moves ahead of Clock.
        later { projects.renameProject(only("Robot").id, "Rover") }
        assertEquals(listOf("Rover", "Clock"), titles())
    }

    @Test
    fun addingAPartAgainAddsToItsQuantity() {
        later { projects.createProjectWithPart("Clock", part("NE555"), 2) }
        val id = only("Clock").id
        later { projects.addProjectPart(id, part("NE555"), 3) }
        later { projects.addProjectPart(id, part("LM317"), 1) }

        val parts = projects.loadUserProject(id).parts
        // The quantity of a part already present is summed, 2 + 3 = 5, and a new part is appended
        // after it.
        assertEquals(listOf("NE555" to 5, "LM317" to 1), parts.map { it.part.partNumber to it.quantity })
    }

    @Test
    fun deletingAPartLeavesTheOthersAndDeletingAProjectRemovesIt() {
        later { projects.createProjectWithPart("Clock", part("NE555"), 2) }
        val id = only("Clock").id
        later { projects.addProjectPart(id, part("LM317"), 1) }
        later { projects.createProject("Robot") }

        // The first part is NE555, the one the project was created with, so only LM317 should
        // remain.
        later { projects.deleteProjectPart(id, only("Clock").parts.first().id) }
        assertEquals(listOf("LM317"), projects.loadUserProject(id).parts.map { it.part.partNumber })

        // Needs no later, because the only order checked afterwards is the single remaining title.
        projects.deleteProject(id)
        assertEquals(listOf("Robot"), titles())
    }
}
