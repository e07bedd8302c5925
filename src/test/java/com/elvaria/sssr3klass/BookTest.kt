/*
 * Robolectric tests of opening a book from the list. A MockWebServer serves the PDF, and setUp
 * writes a one-entry list.json whose uri points at that server, so downloads go to the local
 * server. The tests cover download progress with and without a known length, a 404 that leaves an
 * error text and no file, cancelling with back, and saving the page and bookmarks on up and on
 * stop. Each test starts its own server, and tearDown shuts it down.
 */
package com.elvaria.sssr3klass

import android.view.View
import androidx.appcompat.app.ActionBar
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okio.Buffer
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.File
import java.util.concurrent.TimeUnit.MILLISECONDS

@RunWith(RobolectricTestRunner::class)
class BookTest {
    private val app = RuntimeEnvironment.getApplication()
    private val server = MockWebServer()
    /**
     * The path is relative, so the working directory must contain stubs/books-server.
     */
    private val pdf = File("stubs/books-server/matematika.pdf").readBytes()
    private val book = File(app.filesDir, "matematika.pdf")

    @Before
    fun setUp() {
        server.start()
        File(app.filesDir, "list.json").writeText(
            """[{"title":"Математика","uri":"${server.url("/books/matematika.pdf")}","browse":false}]""")
    }

    @After
    fun tearDown() = server.shutdown()

    /**
     * 128 bytes every 100 ms is about 1280 bytes a second, so a 12800-byte body takes roughly 10
     * seconds to arrive. That leaves time to see the progress text and to cancel mid-download.
     */
    private fun slowBook() = MockResponse().setBody(Buffer().write(pdf)).throttleBody(128, 100, MILLISECONDS)


    @Test
    fun openingABookDownloadsItWithProgressAndShowsItAtItsSavedPage() {
        // The saved state says the book was left at page 2, and the viewer must restore that page
        // once the download finishes.
        File(app.filesDir, "bookmarks.json").writeText("""[{"fileName":"matematika.pdf","page":2,"bookmarks":[]}]""")
        // The 300 ms header delay keeps the connecting text on screen long enough to be seen
        // before the downloading text replaces it.
        server.enqueue(slowBook().setHeadersDelay(300, MILLISECONDS))
        val activity = start()
        val screen = activity.binding
        activity.clickRow(0)
        idleUntil { screen.textView.text == app.getString(R.string.msg_connecting) }
        idleUntil { screen.textView.text.startsWith("Загрузка:") }
        assertEquals(View.VISIBLE, screen.progressBar.visibility)
        assertEquals(View.GONE, screen.adView.visibility)
        assertEquals(View.VISIBLE, screen.adView2.visibility)

        idleUntil { activity.pdfView?.file != null }
        assertArrayEquals(pdf, book.readBytes())
        assertEquals(2, activity.pdfView!!.currentPage)
        assertEquals(View.GONE, screen.progressBar.visibility)
        assertEquals("Математика", activity.supportActionBar!!.title)
        assertTrue(activity.supportActionBar!!.displayOptions and ActionBar.DISPLAY_HOME_AS_UP != 0)
        assertEquals(listOf(R.id.action_gotopage, R.id.action_bookmark, R.id.action_remove_ads), activity.visibleMenuItems())
    }

    @Test
    fun aBookSentWithoutALengthKeepsAnIndeterminateBarUntilItOpens() {
        // Chunked encoding sends no Content-Length, so the total is unknown and the bar has to
        // stay indeterminate.
        server.enqueue(MockResponse().setChunkedBody(Buffer().write(pdf), 256).throttleBody(128, 100, MILLISECONDS))
        val activity = start()
        activity.clickRow(0)
        val texts = mutableSetOf<String>()
        // The predicate runs at every idle step. It records each visible text and asserts the bar
        // is indeterminate, until the viewer has a file.
        idleUntil {
            if (activity.binding.progressBar.visibility == View.VISIBLE) {
                assertTrue(activity.binding.progressBar.isIndeterminate)
                texts += activity.binding.textView.text.toString()
            }
            activity.pdfView?.file != null
        }
        assertArrayEquals(pdf, book.readBytes())
        assertTrue(app.getString(R.string.msg_downloading_indeterminate) in texts)
        assertTrue(texts.all { it in listOf(app.getString(R.string.msg_connecting), app.getString(R.string.msg_downloading_indeterminate)) })
    }

    @Test
    fun aServerErrorLeavesAnErrorAndNoFile_aDownloadedBookOpensWithoutOne() {
        server.enqueue(MockResponse().setResponseCode(404))
        val activity = start()
        activity.clickRow(0)
        // Waiting on both conditions means the error text is checked only after the single request
        // has reached the server.
        idleUntil { server.requestCount == 1 && activity.binding.textView.text == app.getString(R.string.msg_download_error) }
        assertFalse(book.exists())

        // With the file already present, opening the book must not contact the server, so the
        // request count stays at the earlier one.
        book.writeBytes(pdf)
        val again = start()
        again.openBook()
        assertEquals(1, server.requestCount)
    }

    @Test
    fun backDuringADownloadCancelsItAndRemovesThePartialFile() {
        server.enqueue(slowBook())
        val activity = start()
        activity.clickRow(0)
        idleUntil { activity.binding.textView.text.startsWith("Загрузка:") }
        activity.onBackPressed()
        idleUntil { activity.listRows().isNotEmpty() }
        assertEquals(app.getString(R.string.app_name), activity.supportActionBar!!.title)
        assertFalse(book.exists())
        assertEquals(View.GONE, activity.binding.progressBar.visibility)
    }

    @Test
    fun upFromABookSavesItsPageAndStopKeepsPagesAndBookmarks() {
        book.writeBytes(pdf)
        val controller = launch()
        val activity = controller.get()
        activity.openBook().jumpTo(4)
        activity.choose(android.R.id.home)
        idleUntil { activity.listRows().isNotEmpty() }
        assertEquals(app.getString(R.string.app_name), activity.supportActionBar!!.title)
        assertFalse(activity.supportActionBar!!.displayOptions and ActionBar.DISPLAY_HOME_AS_UP != 0)

        val pdfView = activity.openBook()
        assertEquals(4, pdfView.currentPage)
        pdfView.jumpTo(1)
        activity.choose(R.id.action_bookmark)
        // Pause and stop should write pages and bookmarks to bookmarks.json. The check expects a
        // space after the colon, so it depends on that output format.
        controller.pause().stop()
        assertTrue(File(app.filesDir, "bookmarks.json").readText().contains("\"page\": 1"))

        val next = start()
        assertEquals(1, next.openBook().currentPage)
        assertTrue(R.id.action_bookmarks in next.visibleMenuItems())
    }
}
