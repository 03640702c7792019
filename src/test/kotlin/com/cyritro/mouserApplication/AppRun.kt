package com.cyritro.mouserApplication

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import com.aurelhubert.ahbottomnavigation.AHBottomNavigation
import com.cyritro.mouserApplication.ui.main.MainActivity
import com.cyritro.mouserApplication.ui.splash.SplashActivity
import com.squareup.picasso.Picasso
import org.greenrobot.eventbus.EventBus
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import partsapi.PartsApiServer

/**
 * Runs the app the way its users run it: the API replacement on this machine, the setting that
 * points the app at it, the launcher activity, and the main screen that the launcher opens.
 */
class AppRun {

    val server = PartsApiServer(0)

    fun startServer(): AppRun {
        // NetModule sets Picasso's process-wide instance, which may be set once; each test's app sets it anew.
        Picasso::class.java.getDeclaredField("singleton").apply { isAccessible = true }.set(null, null)
        // Likewise the default event bus, which would still hold an earlier test's screens.
        EventBus::class.java.getDeclaredField("defaultInstance").apply { isAccessible = true }.set(null, null)
        server.start()
        System.setProperty(API_URL, "http://127.0.0.1:${server.port}")
        return this
    }

    fun stopServer() = server.stop()

    /** Launches SplashActivity as the launcher does, or with a launch shortcut's action, and follows it to MainActivity. */
    fun launch(action: String = Intent.ACTION_MAIN): ActivityController<MainActivity> {
        val app = RuntimeEnvironment.getApplication()
        Robolectric.buildActivity(SplashActivity::class.java,
            Intent(app, SplashActivity::class.java).setAction(action)).setup()
        val main = waitFor { shadowOf(app).nextStartedActivity }
        return Robolectric.buildActivity(MainActivity::class.java, main).setup().also { idle() }
    }

    companion object {
        const val API_URL = "parts.api.url"

        /** Runs the main looper until [probe] gives a value; background work lands meanwhile. */
        fun <T> waitFor(timeoutMillis: Long = 10_000, probe: () -> T?): T {
            val end = System.currentTimeMillis() + timeoutMillis
            while (true) {
                shadowOf(Looper.getMainLooper()).idle()
                probe()?.let { return it }
                check(System.currentTimeMillis() < end) { "Timed out waiting" }
                Thread.sleep(20)
            }
        }

        fun idle() = shadowOf(Looper.getMainLooper()).idle()

        /** The visible texts of the screen's list rows, one string a row. */
        fun rows(root: View): List<String> = views<RecyclerView>(root).flatMap { list ->
            (0 until list.childCount).map { texts(list.getChildAt(it)).joinToString(" | ") }
        }.filter { it.isNotBlank() }

        fun texts(view: View): List<String> = views<TextView>(view)
            .filter { it.isShown && it.text.isNotBlank() }.map { it.text.toString() }

        inline fun <reified T : View> views(root: View): List<T> = views(root, T::class.java)

        fun <T : View> views(root: View, type: Class<T>): List<T> {
            val found = mutableListOf<T>()
            if (type.isInstance(root) && root.isShown) found += type.cast(root)!!
            if (root is ViewGroup) (0 until root.childCount).forEach { found += views(root.getChildAt(it), type) }
            return found
        }

        /** What the main screen shows: toolbar, tabs with the selected one, and the list rows. */
        fun describe(activity: Activity): String {
            val toolbar = activity.findViewById<Toolbar>(R.id.toolbar)
            val bottomBar = activity.findViewById<AHBottomNavigation>(R.id.bottomBar)
            val tabs = (0 until bottomBar.itemsCount).map { bottomBar.getItem(it).getTitle(activity) }
            val content = activity.findViewById<View>(R.id.fragment_container)
            return buildString {
                appendLine("Toolbar: ${listOfNotNull(toolbar.title, toolbar.subtitle).joinToString(" - ")}")
                appendLine("Tabs: ${tabs.joinToString(" | ")}")
                appendLine("Selected tab: ${tabs[bottomBar.currentItem]}")
                val rows = rows(content)
                if (rows.isEmpty()) appendLine("Screen: ${texts(content).joinToString(" | ")}")
                rows.forEach { appendLine("  $it") }
            }
        }
    }
}
