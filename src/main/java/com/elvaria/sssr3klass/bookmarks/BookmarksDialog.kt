/*
 * Full-screen dialog that lists bookmarks passed in as JSON, lets the user open one, swipe rows
 * away or clear them all, and reports the outcome as a fragment result under TAG. The list is
 * parsed once in onCreate, and that same list object goes to the host activity, the adapter and
 * onSaveInstanceState, so removals made through the adapter show up in all three. A tap returns
 * PAGE_ID with the page, while emptying the list returns CLEAR instead.
 */
package com.elvaria.sssr3klass.bookmarks

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.setFragmentResult
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.elvaria.sssr3klass.App
import com.elvaria.sssr3klass.R
import com.elvaria.sssr3klass.content.ContentFragment
import com.elvaria.sssr3klass.databinding.DialogBookmarksBinding
import com.elvaria.sssr3klass.utils.toast
import javax.inject.Inject

class BookmarksDialog : DialogFragment() {

    private var _binding: DialogBookmarksBinding? = null
    /**
     * Throws if read before onCreateView has set _binding.
     */
    private val binding get() = _binding!!
    private var listener: BookmarksDialogListener? = null
    private lateinit var bookmarks: MutableList<Bookmark>
    private lateinit var adapter: BookmarksAdapter

    @Inject
    lateinit var gson: Gson

    interface BookmarksDialogListener {
        fun onBookmarksDialogLoaded(bookmarks: MutableList<Bookmark>)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host must implement the listener, otherwise attaching fails at once instead of later
        // in onCreate.
        if ( context is BookmarksDialogListener ) {
            listener = context
        }
        else {
            throw RuntimeException("$context must implement BookmarksDialogListener")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs first so gson is ready when the list is parsed below.
        App.appComponent.inject(this)
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.AppTheme_FullScreenDialog)
        (savedInstanceState ?: arguments)?.run {
            // Saved state takes precedence over arguments, so a recreated dialog restores the list
            // as it was after earlier removals.
            bookmarks = gson.fromJson(
            getString(ARG_BOOKMARKS),
            object : TypeToken<MutableList<Bookmark>>() {}.type
            )
        }
        // The host receives the very list the adapter will edit, not a copy.
        listener!!.onBookmarksDialogLoaded(bookmarks)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        _binding = DialogBookmarksBinding.inflate(inflater, container, false)
        adapter = BookmarksAdapter(bookmarks) { page ->
            setFragmentResult(TAG, bundleOf(ContentFragment.PAGE_ID to page))
            dismiss()
        }
        with(binding.recycler) {
            layoutManager = LinearLayoutManager(this@BookmarksDialog.context)
            adapter = this@BookmarksDialog.adapter
            addItemDecoration(DividerItemDecoration(activity, DividerItemDecoration.VERTICAL))
        }
        val swipeHandler = object : SwipeToDeleteCallback(requireContext()) {
            override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
                // Removing the row also removes the bookmark from the shared list.
                adapter.removeAt(viewHolder.bindingAdapterPosition)
                // Swiping away the last row counts as clearing all bookmarks.
                if (adapter.itemCount == 0) onBookmarksCleared()
            }
        }
        val itemTouchHelper = ItemTouchHelper(swipeHandler)
        itemTouchHelper.attachToRecyclerView(binding.recycler)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding.toolbar) {
            setTitle(R.string.title_bookmarks)
            setNavigationOnClickListener { dismiss() }
            inflateMenu(R.menu.dialog_bookmarks_menu)
            // The handler ignores which item was tapped, so every menu item clears the list.
            setOnMenuItemClickListener {
                adapter.clear()
                onBookmarksCleared()
                true
            }
        }
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.setLayout(
            ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT
        )
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Written under the same key as the argument, so onCreate reads either source the same
        // way.
        outState.putString(ARG_BOOKMARKS, gson.toJson(bookmarks))
    }

    /**
     * Shared by menu clearing and by swiping out the last row, and it closes the dialog after the
     * result is set.
     */
    private fun onBookmarksCleared() {
        toast(getString(R.string.msg_bookmarks_cleared))
        // The result carries CLEAR set to true instead of a PAGE_ID.
        setFragmentResult(TAG, bundleOf(CLEAR to true))
        dismiss()
    }

    companion object {
        const val TAG = "BookmarksDialog"
        const val CLEAR = "clear"
        private const val ARG_BOOKMARKS = "bookmarks"

        /**
         * Expects the bookmarks already serialized as a JSON list of Bookmark.
         */
        fun newInstance(bookmarks: String) = BookmarksDialog()
            .apply { arguments = bundleOf(ARG_BOOKMARKS to bookmarks) }
    }

}
