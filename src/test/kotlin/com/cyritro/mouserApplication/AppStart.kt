package com.cyritro.mouserApplication

import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The start (not a test: surefire runs it only when named with -Dtest=AppStart). Starts the API
 * replacement, launches the app's launcher activity under Robolectric, optionally through a launch
 * shortcut (-Dshortcut=SEARCH|SCAN|PROJECTS|BASKET), follows it to the main screen and prints what
 * the screen shows.
 */
@RunWith(RobolectricTestRunner::class)
class AppStart {

    @Test
    fun start() {
        val run = AppRun().startServer()
        try {
            val shortcut = System.getProperty("shortcut")?.takeIf { it.isNotBlank() }
            val main = if (shortcut == null) run.launch() else run.launch("com.cyritro.mouserApplication.$shortcut")
            // The first screen's rows come from the server; a screen without rows shows its text.
            runCatching { AppRun.waitFor(5_000) { AppRun.rows(main.get().findViewById(R.id.fragment_container)).takeIf { it.isNotEmpty() } } }
            println(AppRun.describe(main.get()))
        } finally {
            run.stopServer()
        }
    }
}
