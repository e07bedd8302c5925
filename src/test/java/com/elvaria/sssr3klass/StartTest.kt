/*
 * Robolectric tests that start the activity through the shared helpers, then check the rows it
 * lists, which intent a browse row fires, and how deleting downloads behaves. Steps inside a test
 * build on earlier writes to the same application's prefs, files and package manager.
 */
package com.elvaria.sssr3klass

import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.net.Uri
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.io.File

@RunWith(RobolectricTestRunner::class)
class StartTest {
    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun startListsTheBooksFromListJsonCopiedOnceToTheFiles() {
        val activity = start()
        assertEquals(listOf("Математика", "Русский язык", "Окружающий мир", "Ещё: Учебники 4 класс"), activity.listRows())
        // A stored version of 1 is taken as the sign that the bundled list was copied.
        assertEquals(1, app.getSharedPreferences("prefs_file", 0).getInt("version", 0))

        // Overwriting list.json and starting again shows the activity reads the copy in the files
        // dir, not the bundled list.
        File(app.filesDir, "list.json").writeText("""[{"title":"Своя книга","uri":"x/own.pdf","browse":false}]""")
        assertEquals(listOf("Своя книга"), start().listRows())
    }

    @Test
    fun browseRowOpensTheStoreAppOrElseTheStorePage() {
        val activity = start()
        // With activity checks on, an intent resolves only if a ResolveInfo was added for it, so
        // the test decides which link can be opened.
        shadowOf(app).checkActivities(true)
        val page = Uri.parse("https://play.google.com/store/apps/details?id=org.example.books4")
        val market = Uri.parse("market://details?id=org.example.books4")
        handle(page)
        // Row 3 is the browse entry seen in the first test.
        activity.clickRow(3)
        assertEquals(page, shadowOf(activity).nextStartedActivity.data)

        // Once the market scheme resolves too, the same row must prefer it over the web page.
        handle(market)
        activity.clickRow(3)
        assertEquals(market, shadowOf(activity).nextStartedActivity.data)
    }

    /**
     * Registers a viewer for ACTION_VIEW on that uri; the scheme serves as a package name so each
     * entry differs.
     */
    private fun handle(uri: Uri) = shadowOf(app.packageManager).addResolveInfoForIntent(Intent(Intent.ACTION_VIEW, uri),
        ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = uri.scheme; name = "Viewer" } })

    @Test
    fun deleteFilesAsksThenDeletesDownloadsAndHidesTheItem() {
        val book = File(app.filesDir, "book.pdf").apply { writeText("%PDF") }
        val activity = start()
        assertTrue(R.id.action_delete_files in activity.visibleMenuItems())

        activity.choose(R.id.action_delete_files)
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals(app.getString(R.string.confirm_delete_files), dialog.findViewById<TextView>(android.R.id.message)!!.text)
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // One looper pass lets the deletion started by the button run before the file checks.
        idleUntil { true }
        assertFalse(book.exists())
        // Only downloads go; the copied list.json must remain.
        assertTrue(File(app.filesDir, "list.json").exists())
        assertFalse(R.id.action_delete_files in activity.visibleMenuItems())
    }
}
