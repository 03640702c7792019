/*
 * Drives the barcode scanner screen end to end under Robolectric, with one local server run per
 * test through AppRun and one fake camera registered in ShadowCamera. Each test launches the main
 * activity and opens the scanner from its menu item, then feeds scans by calling the fragment's
 * handleResult with a CODE_128 ZXing Result, so no camera frames are needed. Outcomes are read
 * from the message of the latest shown dialog, or from the texts of the screen that replaces the
 * scanner in the fragment container. Teardown stops the server and clears the API URL property and
 * the camera list so the next test starts fresh.
 */
package com.cyritro.mouserApplication.ui.scanner

import android.Manifest
import android.app.AlertDialog
import android.content.pm.PackageManager
import android.hardware.Camera
import android.widget.Button
import android.widget.EditText
import androidx.fragment.app.Fragment
import com.aurelhubert.ahbottomnavigation.AHBottomNavigation
import com.cyritro.mouserApplication.AppRun
import com.cyritro.mouserApplication.R
import com.cyritro.mouserApplication.ui.cart.CartFragment
import com.cyritro.mouserApplication.ui.main.MainActivity
import com.cyritro.mouserApplication.ui.parttab.PartTabFragment
import com.cyritro.mouserApplication.ui.scannerdialog.ScannerDialogFragment
import com.cyritro.mouserApplication.ui.scannerinfo.ScannerInfoDialogFragment
import com.cyritro.mouserApplication.ui.scannerproduct.ScannerProductFragment
import com.google.zxing.BarcodeFormat
import com.google.zxing.Result
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowCamera
import org.robolectric.shadows.ShadowDialog

/**
 * The barcode scanner (R1-R4), opened from the Products tab's scan item. The camera is a device:
 * the test gives the device one camera, and a scan arrives as the scanner view delivers it, through
 * the fragment's result handler.
 */
@RunWith(RobolectricTestRunner::class)
class ScannerJobsTest {

    /**
     * JUnit builds a new instance for each test, so each test gets its own AppRun and its own
     * server started in start.
     */
    private val run = AppRun()

    @Before fun start() {
        run.startServer()
        // Camera id 0 with a default CameraInfo is the single device the scanner finds; without it
        // there would be no camera to open.
        ShadowCamera.addCameraInfo(0, Camera.CameraInfo())
    }

    /**
     * Clearing the camera info means the next test sees exactly the one camera its own start adds,
     * not two.
     */
    @After fun stop() { run.stopServer(); System.clearProperty(AppRun.API_URL); ShadowCamera.clearCameraInfo() }

    /**
     * The as? cast gives null while the container still holds another fragment, and takeIf gives
     * null until the view exists, so a screen that is still being swapped in is waited for rather
     * than failing the test.
     */
    private inline fun <reified T : Fragment> screen(activity: MainActivity): T =
        AppRun.waitFor { (activity.supportFragmentManager.findFragmentById(R.id.fragment_container) as? T)?.takeIf { it.view != null } }

    /**
     * Granting before launch lets the scanner find the permission already held; with cameraAllowed
     * false the fragment has to ask, and the first test answers that request by hand.
     */
    private fun openScanner(cameraAllowed: Boolean = true): Pair<MainActivity, ScannerFragment> {
        // Granting goes on the application's shadow, so the permission holds for the whole app.
        if (cameraAllowed) shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)
        val activity = run.launch().get()
        // The click goes through the activity's own menu handling, as a tap on the scan item
        // would.
        shadowOf(activity).clickMenuItem(R.id.search_menu_scan)
        return activity to screen(activity)
    }

    /**
     * Only the code text and the CODE_128 format are set; the raw bytes and result points are left
     * null.
     */
    private fun scan(scanner: ScannerFragment, code: String) = scanner.handleResult(Result(code, null, null, BarcodeFormat.CODE_128))

    /** What the scanned product screen shows. */
    private fun product(activity: MainActivity) = screen<ScannerProductFragment>(activity).requireView().let { view ->
        AppRun.waitFor { AppRun.texts(view).takeIf { it.isNotEmpty() } }
    }

    /**
     * The expected product screen texts, in view order, for code K7Q2M9: order line, part number,
     * manufacturer, description, the scanned code, the minus and plus of the quantity with 25
     * between them, then the two buttons.
     */
    private val scanned = listOf("Order SO-250611-0042", "511-AM32F030C8T6", "Acme Semiconductor",
        "32-bit ARM Cortex-M0 Microcontroller, 48 MHz, 64 kB Flash, LQFP-48", "K7Q2M9", "−", "+", "25", "View part", "Add to cart")

    /**
     * Either an AppCompat or a framework AlertDialog is accepted, and takeIf isShowing skips a
     * dialog that was already dismissed, so the call waits for the newest visible one.
     */
    private fun latestMessage() = AppRun.waitFor { (ShadowDialog.getLatestDialog() as? androidx.appcompat.app.AlertDialog ?: ShadowDialog.getLatestDialog() as? AlertDialog)?.takeIf { it.isShowing } }
        .findViewById<android.widget.TextView>(android.R.id.message)!!.text.toString()

    @Test
    fun aScanAsksForTheCameraThenLooksTheCodeUpAndOpensTheScannedProductOrShowsTheError() {
        // Without the permission no dialog has appeared yet, and the activity's last request asks
        // for the camera alone.
        val (activity, scanner) = openScanner(cameraAllowed = false)
        assertEquals(null, ShadowDialog.getLatestDialog())
        val request = shadowOf(activity).lastRequestedPermission
        assertEquals(listOf(Manifest.permission.CAMERA), request.requestedPermissions.toList())
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)
        // Robolectric shows no system prompt, so the grant is made on the shadow and its result is
        // replayed on the activity; the check after it shows that the scanner fragment saw it.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_GRANTED))
        assertTrue(scanner.cameraPermissionGranted)

        // An unknown code leaves the scanner in place with a not-found message; the known code
        // that follows then opens the product screen.
        scan(scanner, "ZZZZZZ")
        assertEquals("No part was found for this barcode.", latestMessage())

        scan(scanner, "K7Q2M9")
        assertEquals(scanned, product(activity))
    }

    @Test
    fun theManualEntryDialogFindsATypedCodeAndRefusesABlankOne() {
        val (activity, scanner) = openScanner()
        scanner.requireView().findViewById<Button>(R.id.scanner_manual_btn).performClick()
        // The dialog fragment may not be added at the moment of the click, so the test waits until
        // it exists and holds its dialog.
        val dialog = AppRun.waitFor { activity.supportFragmentManager.fragments.filterIsInstance<ScannerDialogFragment>().firstOrNull()?.dialog }
        fun find(code: String) {
            dialog.findViewById<EditText>(R.id.scannerDialogIbmEditText).setText(code)
            dialog.findViewById<Button>(R.id.scannerDialogFindButton).performClick()
        }

        // A field holding only spaces gets the enter-a-number prompt rather than the not-found
        // lookup message.
        find("  ")
        assertEquals("Enter a barcode number.", latestMessage())
        (ShadowAlertDialog.getLatestDialog() as AlertDialog).dismiss()
        // The earlier message dialog was dismissed, so latestMessage waits for the new one instead
        // of reading the old text again.
        find("ZZZZZZ")
        assertEquals("No part was found for this number.", latestMessage())
        (ShadowAlertDialog.getLatestDialog() as AlertDialog).dismiss()

        find("K7Q2M9")
        assertEquals(scanned, product(activity))
        // A found code also closes the manual entry dialog.
        assertTrue(activity.supportFragmentManager.fragments.none { it is ScannerDialogFragment })
    }

    @Test
    fun theScannedProductOpensItsPartOrGoesToTheCartTabWithIt() {
        val (activity, scanner) = openScanner()
        scan(scanner, "K7Q2M9")
        // Waiting for the product texts first means the buttons are pressed only once the screen
        // has its data.
        product(activity)
        screen<ScannerProductFragment>(activity).requireView().findViewById<Button>(R.id.scannerProductViewPartButton).performClick()
        val part = screen<PartTabFragment>(activity).requireView()
        // The part page counts as open once the scanned part's description appears among its
        // texts.
        AppRun.waitFor { AppRun.texts(part).takeIf { "32-bit ARM Cortex-M0 Microcontroller, 48 MHz, 64 kB Flash, LQFP-48" in it } }

        // Back leaves the part page and returns to the scanned product screen, whose second button
        // is pressed next.
        activity.onBackPressed()
        screen<ScannerProductFragment>(activity).requireView().findViewById<Button>(R.id.scannerProductAddToCartButton).performClick()
        val cart = screen<CartFragment>(activity)
        // Index 2 of the bottom bar is the tab that holds the cart.
        assertEquals(2, activity.findViewById<AHBottomNavigation>(R.id.bottomBar).currentItem)
        val row = AppRun.waitFor { AppRun.rows(cart.requireView()).singleOrNull() }
        // The row is passed as the failure message so a mismatch shows its real text; it starts
        // with the delete view's text and ends with the quantity 25.
        assertTrue(row, row.startsWith("Delete | 511-AM32F030C8T6 |") && row.endsWith("| 25"))
    }

    @Test
    fun theInfoItemShowsHowToScan() {
        val (activity, _) = openScanner()
        shadowOf(activity).clickMenuItem(R.id.action_info)
        val info = AppRun.waitFor { activity.supportFragmentManager.fragments.filterIsInstance<ScannerInfoDialogFragment>().firstOrNull()?.dialog?.takeIf { it.isShowing } }
        // The info dialog's first text is its title.
        assertEquals("Scanning", AppRun.texts(info.window!!.decorView).first())
    }
}
