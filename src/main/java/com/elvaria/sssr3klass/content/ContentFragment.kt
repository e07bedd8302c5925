/*
 * Displays a book's PDF and runs its options menu for adding bookmarks, listing bookmarks, listing
 * contents and going to a page. The fragment is built from a JSON-encoded BookItem and hands
 * itself to the host activity once its view exists. The host is then expected to call setBook and
 * loadPDF, and the menu items are made visible only from loadPDF onward. The three dialogs it
 * opens send a page number back as a fragment result keyed by their TAG, and each such result
 * makes the PDF view jump to that page. Bookmarks are added to the Book object in place, and
 * saveCurrentPage writes the current page back into it.
 */
package com.elvaria.sssr3klass.content

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResultListener
import com.google.gson.Gson
import com.elvaria.sssr3klass.App
import com.elvaria.sssr3klass.R
import com.elvaria.sssr3klass.bookmarks.Book
import com.elvaria.sssr3klass.bookmarks.Bookmark
import com.elvaria.sssr3klass.bookmarks.BookmarksDialog
import com.elvaria.sssr3klass.books.BookItem
import com.elvaria.sssr3klass.contents.ContentsDialog
import com.elvaria.sssr3klass.contents.ContentsItem
import com.elvaria.sssr3klass.databinding.FragmentContentBinding
import com.elvaria.sssr3klass.utils.toast
import java.io.File
import javax.inject.Inject

class ContentFragment : Fragment()
{
    @Inject
    lateinit var gson: Gson

    private var menu: Menu? = null

    /**
     * Set only by setBook; prepareBookmarksMenuItem, loadPDF, setBookmarks and the bookmark
     * actions all read it, so setBook must run before any of them or an
     * UninitializedPropertyAccessException is thrown.
     */
    private lateinit var book: Book

    private var _binding: FragmentContentBinding? = null

    /**
     * Usable only between onCreateView and onDestroyView; at any other time the !! throws.
     */
    private val binding get() = _binding!!

    private lateinit var bookItem: BookItem

    private var contents: List<ContentsItem>? = null

    private var listener: ContentFragmentListener? = null

    /**
     * Set only at the end of loadPDF; it keeps onPrepareOptionsMenu and saveCurrentPage from
     * acting before a document has been handed to the PDF view.
     */
    private var pdfLoaded = false

    override fun onAttach(context: Context)
    {
        super.onAttach(context)

        listener = context as? ContentFragmentListener
        // A host that does not implement the interface fails here, on attach, rather than later in
        // onViewCreated.
        listener ?: throw RuntimeException("$context must implement ContentFragmentListener")
    }

    override fun onCreate(savedInstanceState: Bundle?)
    {
        // gson has to be injected before the fromJson call below reads the saved BookItem.
        App.appComponent.inject(this)
        super.onCreate(savedInstanceState)

        setHasOptionsMenu(true)

        // Saved state wins over arguments; both hold the BookItem JSON under ARG_BOOK_ITEM,
        // written by onSaveInstanceState and newInstance. If both are null, bookItem stays unset
        // and onViewCreated throws.
        val state = savedInstanceState ?: arguments

        state?.let {
            bookItem = gson.fromJson(it.getString(ARG_BOOK_ITEM), BookItem::class.java)
            contents = bookItem.contents
        }

        setFragmentResultListener(BookmarksDialog.TAG) { _, bundle ->
            when
            {
                bundle.containsKey(PAGE_ID) -> binding.pdfView.jumpTo(bundle.getInt(PAGE_ID))
                // A CLEAR result comes without PAGE_ID, so only the bookmarks item visibility is
                // refreshed.
                bundle.containsKey(BookmarksDialog.CLEAR) -> prepareBookmarksMenuItem()
            }
        }

        setFragmentResultListener(ContentsDialog.TAG) { _, bundle ->
            if (bundle.containsKey(PAGE_ID))
                binding.pdfView.jumpTo(bundle.getInt(PAGE_ID))
        }

        setFragmentResultListener(GoToPageDialog.TAG) { _, bundle ->
            if (bundle.containsKey(PAGE_ID))
                binding.pdfView.jumpTo(bundle.getInt(PAGE_ID))
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View?
    {
        _binding = FragmentContentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?)
    {
        super.onViewCreated(view, savedInstanceState)
        // The host is called only after the binding exists, so it can go on to call loadPDF, which
        // uses the PDF view.
        listener!!.onContentFragmentLoaded(this, bookItem)
    }

    override fun onPrepareOptionsMenu(menu: Menu)
    {
        // The menu is kept so that showMenuItems can also be run from loadPDF, outside the menu
        // callbacks.
        this.menu = menu

        if (pdfLoaded)
            showMenuItems()

        super.onPrepareOptionsMenu(menu)
    }

    private fun showMenuItems()
    {
        this.menu?.let {
            it.findItem(R.id.action_gotopage)?.isVisible = true
            it.findItem(R.id.action_bookmark)?.isVisible = true

            prepareBookmarksMenuItem()

            // The contents item is shown only when the list is non-null and has at least one
            // entry.
            contents?.let { items ->
                if (items.isNotEmpty())
                    it.findItem(R.id.action_contents)?.isVisible = true
            }
        }
    }

    private fun prepareBookmarksMenuItem()
    {
        val menuItemBookmarks = this.menu?.findItem(R.id.action_bookmarks)
        // Visible only while the book has bookmarks; adding the first one makes it appear, and a
        // CLEAR result that empties the list hides it again.
        menuItemBookmarks?.isVisible = book.bookmarks.isNotEmpty()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean
    {
        when (item.itemId)
        {
            android.R.id.home -> requireActivity().onBackPressed()

            R.id.action_bookmark ->
            {
                val page = binding.pdfView.currentPage
                // The title is the bookmark_prefix string formatted with the PDF view's current
                // page, which is also stored as the bookmark's page.
                val bmk = Bookmark(getString(R.string.bookmark_prefix, page), page)

                book.bookmarks.add(bmk)
                val msg = getString(R.string.msg_bookmark_added, bmk.title)
                toast(msg)

                prepareBookmarksMenuItem()
            }

            R.id.action_bookmarks ->
            {
                // The dialog receives a JSON copy of the bookmarks rather than the list object
                // itself.
                val json = gson.toJson(book.bookmarks)

                BookmarksDialog.newInstance(json)
                    .show(requireActivity().supportFragmentManager, BookmarksDialog.TAG)
            }

            R.id.action_contents ->
            {
                val json = gson.toJson(contents)

                ContentsDialog.newInstance(json)
                    .show(requireActivity().supportFragmentManager, ContentsDialog.TAG)
            }

            R.id.action_gotopage -> GoToPageDialog()
                .show(requireActivity().supportFragmentManager, GoToPageDialog.TAG)
        }

        // The superclass result is returned even for items handled above.
        return super.onOptionsItemSelected(item)
    }

    fun loadPDF()
    {
        // The PDF is read from the app's internal files directory by the book's file name and
        // opens at the saved book.page.
        val file = File(App.context.filesDir, book.fileName)

        binding.pdfView
            .fromFile(file)
            .defaultPage(book.page)
            .load()

        // The items are shown directly here; setting pdfLoaded afterwards lets later menu
        // preparations show them again.
        showMenuItems()

        pdfLoaded = true
    }

    fun setBook(book: Book)
    {
        this.book = book
    }

    fun setBookmarks(bookmarks: MutableList<Bookmark>)
    {
        // Replaces the whole list on the current book, so setBook must have been called first.
        book.bookmarks = bookmarks
    }

    fun saveCurrentPage()
    {
        // Until a PDF is loaded, book.page keeps its earlier value.
        if (pdfLoaded) book.page = binding.pdfView.currentPage
    }

    override fun onSaveInstanceState(outState: Bundle)
    {
        super.onSaveInstanceState(outState)
        // The BookItem is stored as JSON under the same key the arguments use, so onCreate reads
        // either source the same way.
        outState.putString(ARG_BOOK_ITEM, gson.toJson(bookItem))
    }

    override fun onDestroyView()
    {
        super.onDestroyView()
        _binding = null
    }

    override fun onDetach()
    {
        super.onDetach()
        listener = null
    }


    interface ContentFragmentListener
    {
        fun onContentFragmentLoaded(contentFragment: ContentFragment, bookItem: BookItem)
    }

    companion object
    {
        const val TAG = "ContentFragment"
        private const val ARG_BOOK_ITEM = "book_item"
        const val PAGE_ID = "page_id"

        // bookItem must already be a BookItem serialized to JSON, because onCreate parses it with
        // gson.
        fun newInstance(bookItem: String): ContentFragment
        {
            return ContentFragment()
                .apply {
                    arguments = bundleOf(ARG_BOOK_ITEM to bookItem)
                }
        }
    }
}
