/*
 * Exercises projects under Robolectric: listing, creating, renaming and deleting them, deleting
 * their parts, and ordering one into the cart. Some tests set up state before launch.
 * storedProject writes projects through the app's local projects source. The ordering test creates
 * a cart on the running PartsApiServer over HTTP and records it in the local cart source. Screens
 * are reached through the bottom bar and menu items, and screen waits for the expected fragment to
 * be in the container with its view built. Dialog steps check the latest AlertDialog's title
 * before pressing a button.
 */
package com.cyritro.mouserApplication.ui.project

import android.app.AlertDialog
import android.content.DialogInterface
import android.view.View
import android.widget.Button
import android.widget.EditText
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.aurelhubert.ahbottomnavigation.AHBottomNavigation
import com.cyritro.mouserApplication.AppRun
import com.cyritro.mouserApplication.R
import com.cyritro.mouserApplication.data.local.LocalSources
import com.cyritro.mouserApplication.data.model.CartItem
import com.cyritro.mouserApplication.data.model.Part
import com.cyritro.mouserApplication.ui.cart.CartFragment
import com.cyritro.mouserApplication.ui.createproject.CreateProjectFragment
import com.cyritro.mouserApplication.ui.main.MainActivity
import com.cyritro.mouserApplication.ui.main.MouserTab
import com.cyritro.mouserApplication.ui.projectlisting.ProjectListingFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import java.net.HttpURLConnection
import java.net.URL

/** Projects, from the Cart tab's Projects item or the PROJECTS shortcut, against the API replacement for the cart. */
@RunWith(RobolectricTestRunner::class)
class ProjectJobsTest {

    private val run = AppRun()
    /**
     * Part numbers used in the stored projects and the cart.
     */
    private val mcu = "511-AM32F030C8T6"
    private val regulator = "737-7H1117-3.3"

    @Before fun start() { run.startServer() }
    @After fun stop() { run.stopServer(); System.clearProperty(AppRun.API_URL) }

    private inline fun <reified T : Fragment> screen(activity: MainActivity): T =
        AppRun.waitFor { (activity.supportFragmentManager.findFragmentById(R.id.fragment_container) as? T)?.takeIf { it.view != null } }

    private fun openCart(activity: MainActivity): CartFragment {
        activity.findViewById<AHBottomNavigation>(R.id.bottomBar).currentItem = 2
        return screen(activity)
    }

    private fun openProjects(activity: MainActivity): ProjectListingFragment {
        openCart(activity)
        shadowOf(activity).clickMenuItem(R.id.menu_projects)
        return screen(activity)
    }

    /**
     * Expects exactly one RecyclerView on the screen, and single throws otherwise.
     */
    private fun list(fragment: Fragment) = AppRun.views<RecyclerView>(fragment.requireView()).single()
    /**
     * In these rows the swipe action's text "Delete" comes first, as the expected strings show.
     */
    private fun rows(fragment: Fragment) = AppRun.rows(fragment.requireView())
    private fun title(activity: MainActivity) = activity.findViewById<Toolbar>(R.id.toolbar).title.toString()

    /** Taps the view [id] in the list row showing [text]. */
    private fun tapInRow(fragment: Fragment, text: String, id: Int) {
        val list = list(fragment)
        (0 until list.childCount).map { list.getChildAt(it) }.first { text in AppRun.texts(it) }.findViewById<View>(id).performClick()
        AppRun.idle()
    }

    private fun dialog(title: String) =
        (ShadowAlertDialog.getLatestDialog() as AlertDialog).also { assertTrue(it.isShowing); assertEquals(title, shadowOf(it).title) }

    private fun click(dialog: AlertDialog, which: Int) {
        dialog.getButton(which).performClick()
        AppRun.idle()
    }

    /** The create/rename dialog: types [name] and presses its button. */
    private fun nameDialog(activity: MainActivity, name: String): CreateProjectFragment {
        // The create and rename dialog is found under the tag "project".
        val fragment = AppRun.waitFor { activity.supportFragmentManager.findFragmentByTag("project") as? CreateProjectFragment }
        val dialog = AppRun.waitFor { fragment.dialog?.takeIf { it.isShowing } }
        dialog.findViewById<EditText>(R.id.createProjectNameEditText).setText(name)
        dialog.findViewById<Button>(R.id.createProjectButton).performClick()
        AppRun.idle()
        // The fragment is returned so that a refused name's error and its still-open dialog can be
        // checked.
        return fragment
    }

    /** A project the user made before, from the part page: [lines] of part number and quantity. */
    private fun storedProject(title: String, vararg lines: Pair<String, Int>) {
        // The projects source comes from LocalSources' module and its realm.
        val projects = LocalSources().let { it.module.providesProjectsSource(it.realm) }
        fun part(partNumber: String) = Part().apply { this.partNumber = partNumber; description = "Part $partNumber" }
        // The first line creates the project, so at least one line is needed.
        projects.createProjectWithPart(title, part(lines[0].first), lines[0].second)
        // The title must be unique among the stored projects, since single requires exactly one
        // match.
        val id = projects.loadAllUserProjects().single { it.title == title }.id
        lines.drop(1).forEach { projects.addProjectPart(id, part(it.first), it.second) }
    }

    @Test
    fun projectsAreListedCreatedRenamedAndDeletedAfterConfirming() {
        val activity = run.launch().get()
        val projects = openProjects(activity)
        assertEquals(listOf("No projects", "Create a project to keep a list of parts."), AppRun.texts(projects.requireView()))

        shadowOf(activity).clickMenuItem(R.id.action_add_project)
        // A blank name is refused: the dialog stays open with an error on the field.
        val refused = nameDialog(activity, " ")
        assertEquals("Enter a project name", refused.dialog!!.findViewById<EditText>(R.id.createProjectNameEditText).error)
        assertTrue(refused.dialog!!.isShowing)
        refused.dialog!!.findViewById<EditText>(R.id.createProjectNameEditText).setText("Robot")
        refused.dialog!!.findViewById<Button>(R.id.createProjectButton).performClick()
        // A new row shows the delete action's text, the name and an update stamp, and ends in 0
        // for an empty project.
        AppRun.waitFor { rows(projects).singleOrNull()?.takeIf { it.startsWith("Delete | Robot | Updated ") && it.endsWith(" | 0") } }

        // projectLayout opens the project, while projectSwipeLayout is the delete action.
        tapInRow(projects, "Robot", R.id.projectLayout)
        screen<ProjectFragment>(activity)
        assertEquals("Robot", title(activity))
        shadowOf(activity).clickMenuItem(R.id.action_rename_project)
        nameDialog(activity, "Rover")
        assertEquals("Rover", title(activity))

        activity.onBackPressed()
        val renamed = screen<ProjectListingFragment>(activity)
        AppRun.waitFor { rows(renamed).singleOrNull()?.takeIf { it.startsWith("Delete | Rover | Updated ") } }
        tapInRow(renamed, "Rover", R.id.projectSwipeLayout)
        // Deleting asks for confirmation, and the positive button confirms it.
        click(dialog("Delete project"), DialogInterface.BUTTON_POSITIVE)
        AppRun.waitFor { AppRun.texts(renamed.requireView()).takeIf { "No projects" in it } }
    }

    @Test
    fun deletingAProjectsLastPartOffersToDeleteTheProject() {
        storedProject("Clock", mcu to 2, regulator to 10)
        val activity = run.launch().get()
        val projects = openProjects(activity)
        tapInRow(projects, "Clock", R.id.projectLayout)
        val project = screen<ProjectFragment>(activity)
        AppRun.waitFor { rows(project).takeIf { it.size == 2 } }
        // Each row reads "Delete | part number | description | quantity".
        assertEquals(listOf("Delete | $mcu | Part $mcu | 2", "Delete | $regulator | Part $regulator | 10"), rows(project))

        tapInRow(project, mcu, R.id.projectPartSwipeLayout)
        AppRun.waitFor { rows(project).singleOrNull()?.takeIf { regulator in it } }
        tapInRow(project, regulator, R.id.projectPartSwipeLayout)
        // Removing the last part offers to delete the now-empty project. Confirming returns to an
        // empty project list.
        click(dialog("Project is empty"), DialogInterface.BUTTON_POSITIVE)
        val list = screen<ProjectListingFragment>(activity)
        AppRun.waitFor { AppRun.texts(list.requireView()).takeIf { "No projects" in it } }
    }

    @Test
    fun orderingAProjectAsksToMergeWithTheCartsItemsThenShowsTheCart() {
        storedProject("Clock", mcu to 2, regulator to 10)
        // CreateCart answers with the cart guid as a quoted JSON string, so the quotes are trimmed
        // off.
        val guid = URL("http://127.0.0.1:${run.server.port}/api/cart/CreateCart").readText().trim('"')
        val add = URL("http://127.0.0.1:${run.server.port}/api/cart/AddCartItem?cartGuid=$guid&mouserPartNumber=$mcu&quantity=5")
        // Adds 5 of the microcontroller to that cart with a POST request, which must answer 200.
        assertEquals(200, (add.openConnection() as HttpURLConnection).run { requestMethod = "POST"; responseCode })
        // The cart as the Cart tab last stored it.
        LocalSources().let { it.module.providesCartSource(it.realm) }.apply {
            // The same guid and line are stored locally so that the app works on this cart.
            saveCart(guid)
            saveCartItems(listOf(CartItem().apply { mouserPartNumber = mcu; quantity = 5 }), "")
        }
        // Launching with ACTION_PROJECTS opens the project list directly.
        val activity = run.launch(MainActivity.ACTION_PROJECTS).get()

        tapInRow(screen<ProjectListingFragment>(activity), "Clock", R.id.projectLayout)
        screen<ProjectFragment>(activity)
        shadowOf(activity).clickMenuItem(R.id.action_order_project)
        click(dialog("Add to cart"), DialogInterface.BUTTON_POSITIVE)
        // After the add is confirmed, the test waits for the "Added to cart" dialog and presses
        // its positive button.
        click(AppRun.waitFor { (ShadowAlertDialog.getLatestDialog() as AlertDialog).takeIf { shadowOf(it).title == "Added to cart" } }, DialogInterface.BUTTON_POSITIVE)

        assertEquals(MouserTab.CART.position, activity.findViewById<AHBottomNavigation>(R.id.bottomBar).currentItem)
        val cart = screen<CartFragment>(activity)
        val lines = AppRun.waitFor { rows(cart).takeIf { it.size == 2 } }
        // The microcontroller merges with the cart's line, 5 + 2 = 7, while the regulator comes in
        // as a new line of 10, listed first.
        assertEquals(listOf(regulator to "10", mcu to "7"), lines.map { it.split(" | ").let { r -> r[1] to r.last() } })
        // The toolbar counts 2 items, one for each distinct part.
        assertEquals("Cart (2 items)", title(activity))
    }
}
