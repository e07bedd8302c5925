/*
 * Robolectric tests of the reader tools on an open book: go-to-page, adding bookmarks, the
 * bookmarks dialog with tap-to-jump and swipe-to-delete, clearing bookmarks, and the contents
 * dialog. setUp writes two files that start with the PDF header text, so both books already exist
 * locally, and then launches the activity. Dialog fragments are found by tag. bookmarksRecycler
 * measures and lays out the list so its view holders exist when the test looks them up.
 */
package com.elvaria.sssr3klass

import android.widget.EditText
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.textfield.TextInputLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.File

@RunWith(RobolectricTestRunner::class)
class ReaderToolsTest {
    private val app = RuntimeEnvironment.getApplication()
    private lateinit var controller: ActivityController<MainActivity>
    private val activity get() = controller.get()

    @Before
    fun setUp() {
        listOf("matematika.pdf", "russkij.pdf").forEach { File(app.filesDir, it).writeText("%PDF") }
        controller = launch()
    }

    /**
     * Returns null once the dialog fragment with that tag is gone, which is the condition the idle
     * waits below poll for.
     */
    private fun dialog(tag: String) = activity.supportFragmentManager.findFragmentByTag(tag) as DialogFragment?

    private fun bookmarksRecycler(): RecyclerView = dialog("BookmarksDialog")!!.requireView()
        .findViewById<RecyclerView>(R.id.recycler).apply { measure(0, 0); layout(0, 0, 1000, 1000) }

    /**
     * Performs a swipe by hand. It finds the single ItemTouchHelper attached as an item
     * decoration, reads its private mCallback by reflection, checks the movement flags, and then
     * calls onSwiped as a left swipe would.
     */
    private fun swipe(recycler: RecyclerView, position: Int) {
        val helper = (0 until recycler.itemDecorationCount).map { recycler.getItemDecorationAt(it) }
            .filterIsInstance<ItemTouchHelper>().single()
        val callback = ItemTouchHelper::class.java.getDeclaredField("mCallback")
            .apply { isAccessible = true }.get(helper) as ItemTouchHelper.Callback
        val holder = recycler.findViewHolderForAdapterPosition(position)!!
        // The expected flags allow no drag directions and allow LEFT or RIGHT swipes, which
        // matches SwipeToDeleteCallback's constructor.
        assertEquals(ItemTouchHelper.Callback.makeMovementFlags(0, ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT),
            callback.getMovementFlags(recycler, holder))
        callback.onSwiped(holder, ItemTouchHelper.LEFT)
        idleUntil { true }
    }

    @Test
    fun goToPageRequiresANumberThenJumpsToIt() {
        val pdfView = activity.openBook()
        activity.choose(R.id.action_gotopage)
        val alert = ShadowDialog.getLatestDialog() as AlertDialog
        val layout = alert.findViewById<TextInputLayout>(R.id.pageInputLayout)!!
        // Confirming with an empty field sets the required error and keeps the dialog open.
        alert.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        assertEquals(app.getString(R.string.msg_required), layout.error)
        assertTrue(alert.isShowing)

        alert.findViewById<EditText>(R.id.pageEditText)!!.setText("3")
        // Typing a value turns the error off, so validation also reacts to edits and not only to
        // the confirm button.
        assertFalse(layout.isErrorEnabled)
        alert.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        idleUntil { true }
        assertEquals(3, pdfView.currentPage)
        assertFalse(alert.isShowing)
    }

    @Test
    fun addBookmarkMarksTheCurrentPageAndShowsTheBookmarksItem() {
        activity.openBook().jumpTo(2)
        assertFalse(R.id.action_bookmarks in activity.visibleMenuItems())
        activity.choose(R.id.action_bookmark)
        assertEquals("Закладка «Страница 2» добавлена", ShadowToast.getTextOfLatestToast())
        assertTrue(R.id.action_bookmarks in activity.visibleMenuItems())
    }

    @Test
    fun bookmarksListJumpAndSwipeAwayAndTheBookKeepsTheRest() {
        val pdfView = activity.openBook()
        // Bookmarks are added on pages 1, 5 and 9. Tapping the row at position 1, the second
        // bookmark, must jump to page 5.
        listOf(1, 5, 9).forEach { pdfView.jumpTo(it); activity.choose(R.id.action_bookmark) }
        activity.choose(R.id.action_bookmarks)
        var recycler = bookmarksRecycler()
        assertEquals(3, recycler.adapter!!.itemCount)
        recycler.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        idleUntil { dialog("BookmarksDialog") == null }
        assertEquals(5, pdfView.currentPage)

        activity.choose(R.id.action_bookmarks)
        recycler = bookmarksRecycler()
        // Swiping position 0 removes the page 1 bookmark and leaves two rows. Reopening the dialog
        // then shows the pages 5 and 9 titles in that order.
        swipe(recycler, 0)
        assertEquals(2, recycler.adapter!!.itemCount)
        dialog("BookmarksDialog")!!.dismiss()
        idleUntil { dialog("BookmarksDialog") == null }
        activity.choose(R.id.action_bookmarks)
        assertEquals(listOf("Страница 5", "Страница 9"), bookmarksRecycler().let { r ->
            (0 until 2).map { r.findViewHolderForAdapterPosition(it)!!.itemView.findViewById<TextView>(R.id.textView).text.toString() }
        })
        controller.pause().stop()
        // After the stop writes the file, the removed bookmark's title no longer appears in
        // bookmarks.json.
        assertFalse(File(app.filesDir, "bookmarks.json").readText().contains("Страница 1\""))
    }

    @Test
    fun clearingOrSwipingAwayTheLastBookmarkEmptiesTheListAndHidesTheItem() {
        val pdfView = activity.openBook()
        activity.choose(R.id.action_bookmark)
        activity.choose(R.id.action_bookmarks)
        val toolbar = dialog("BookmarksDialog")!!.requireView().findViewById<Toolbar>(R.id.toolbar)
        // The clear action on the dialog's toolbar empties the list, closes the dialog, shows the
        // cleared toast and hides the bookmarks item.
        toolbar.menu.performIdentifierAction(R.id.action_clear, 0)
        idleUntil { dialog("BookmarksDialog") == null }
        assertEquals(app.getString(R.string.msg_bookmarks_cleared), ShadowToast.getTextOfLatestToast())
        assertFalse(R.id.action_bookmarks in activity.visibleMenuItems())

        pdfView.jumpTo(7)
        activity.choose(R.id.action_bookmark)
        activity.choose(R.id.action_bookmarks)
        // Resetting here means the next toast check sees only the swipe's toast, not the identical
        // toast left from the earlier clear.
        ShadowToast.reset()
        swipe(bookmarksRecycler(), 0)
        idleUntil { dialog("BookmarksDialog") == null }
        assertEquals(app.getString(R.string.msg_bookmarks_cleared), ShadowToast.getTextOfLatestToast())
        assertFalse(R.id.action_bookmarks in activity.visibleMenuItems())
    }

    @Test
    fun contentsShowOnlyForABookWithThemIndentedByLevelAndJump() {
        // The first book shows no contents action while the second one does, and back returns to
        // the list before the second book is opened.
        activity.openBook(0)
        assertFalse(R.id.action_contents in activity.visibleMenuItems())
        activity.onBackPressed()
        idleUntil { activity.listRows().isNotEmpty() }

        val pdfView = activity.openBook(1)
        assertTrue(R.id.action_contents in activity.visibleMenuItems())
        activity.choose(R.id.action_contents)
        val listView = dialog("ContentsDialog")!!.requireView().findViewById<ListView>(R.id.listView)
        val density = app.resources.displayMetrics.density
        // Rows 0 to 4 should be indented 0, 16, 32, 0 and 16 dp. At a density of 1.5, for example,
        // that rounds to 0, 24, 48, 0 and 24 px.
        val margins = (0 until 5).map {
            val row = listView.adapter.getView(it, null, listView)
            (row.findViewById<TextView>(R.id.textView).layoutParams as LinearLayout.LayoutParams).leftMargin
        }
        assertEquals(listOf(0, 16, 32, 0, 16).map { Math.round(it * density) }, margins)

        // Clicking row 4 must jump to page 3, close the contents dialog and leave no other dialog
        // showing.
        listView.adapter.getView(4, null, listView).performClick()
        idleUntil { dialog("ContentsDialog") == null }
        assertEquals(3, pdfView.currentPage)
        assertNull(ShadowDialog.getLatestDialog()?.takeIf { it.isShowing })
    }
}
