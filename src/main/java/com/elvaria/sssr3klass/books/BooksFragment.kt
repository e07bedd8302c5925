/*
 * Shows the book list read from list.json in internal storage, and offers a menu action that
 * deletes the other stored files. In onCreate a coroutine moves to the IO dispatcher, copies the
 * bundled asset on first run, parses it with the injected Gson, and then fills the adapter back on
 * the main thread. The adapter exists from onCreate onward, so the list view can attach it in
 * onViewCreated whether or not loading has finished. The host must implement
 * BooksFragmentListener, which receives row taps.
 */
package com.elvaria.sssr3klass.books

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.elvaria.sssr3klass.App
import com.elvaria.sssr3klass.R
import com.elvaria.sssr3klass.databinding.FragmentBooksBinding

import java.io.File
import java.io.FileInputStream

import javax.inject.Inject

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class BooksFragment : Fragment(), CoroutineScope {

    /**
     * The main dispatcher keeps adapter updates on the UI thread. The SupervisorJob stops one
     * failing child from cancelling the whole scope, and onDestroy cancels it.
     */
    override val coroutineContext: CoroutineContext = Dispatchers.Main + SupervisorJob()

    private lateinit var adapter: BooksAdapter

    @Inject
    lateinit var gson: Gson

    private var listener: BooksFragmentListener? = null
    private var menu: Menu? = null

    private var _binding: FragmentBooksBinding? = null

    // This property is only valid between onCreateView and
    // onDestroyView.
    private val binding get() = _binding!!

    /**
     * These are the names found by the last prepareOptionsMenu call, and a confirmed delete
     * removes exactly these.
     */
    private var files: Array<String>? = null

    interface BooksFragmentListener {
        fun onListItemClick(bookItem: BookItem)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Injection runs here, before onCreate, so gson is set by the time prepareList parses the
        // list.
        App.appComponent.inject(this)
        if (context is BooksFragmentListener) {
            listener = context
        } else {
            throw RuntimeException("$context must implement BooksFragmentListener")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)

        // onAttach has already set listener or thrown, so the non-null assertion holds here.
        adapter = BooksAdapter(values = ArrayList<BookItem>(), listener = listener!!)
        prepareList()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentBooksBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.listView.adapter = adapter
    }

    /**
     * The load runs as a child of the fragment scope, so onDestroy cancels it if it is still
     * unfinished.
     */
    private fun prepareList(): Job = launch {
        val list = withContext(Dispatchers.IO) {
            val file = File(requireContext().filesDir, listFileName)
            // On first run, copy the bundled list from assets into internal storage
            if (!file.exists()) {
                requireContext().openFileOutput(listFileName, Context.MODE_PRIVATE).use { output ->
                    requireContext().assets.open(listFileName).use { input ->
                        input.copyTo(output)
                    }
                }
            }
            val bufferedReader = FileInputStream(file).bufferedReader()
            // The TypeToken supplies the generic List<BookItem> type that Gson cannot infer by
            // itself. The assertion throws if parsing yields null.
            gson.fromJson<List<BookItem>>(
                bufferedReader.use { it.readText() },
                object : TypeToken<List<BookItem>>() {}.type
            )!!
        }
        // After withContext returns, this runs back on the main dispatcher.
        adapter.addAll(list)
        adapter.notifyDataSetChanged()
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        this.menu = menu
        prepareOptionsMenu()
        super.onPrepareOptionsMenu(menu)
    }

    private fun prepareOptionsMenu() {
        // Collects all stored files except the JSON ones
        files = App.context.filesDir.list { _, name ->
            Regex("^.*\\.(?!json).*$").matches(name)
        }
        // File.list returns null when the directory cannot be read, and then the action's
        // visibility is left unchanged.
        if (files != null) {
            val deleteFiles = menu?.findItem(R.id.action_delete_files)
            // The delete action is visible only when at least one matching file exists.
            deleteFiles?.isVisible = files!!.any()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.action_delete_files) {
            AlertDialog.Builder(requireContext()).setMessage(R.string.confirm_delete_files)
                .setCancelable(true)
                .setPositiveButton(R.string.action_yes) { _, _ ->
                    files?.forEach {
                        // Each name is resolved inside the app's private files directory.
                        App.context.deleteFile(it)
                    }
                    // Recomputes files and the action's visibility using the menu kept from
                    // onPrepareOptionsMenu.
                    prepareOptionsMenu()
                }
                .setNegativeButton(R.string.action_cancel, null)
                .create().show()
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding releases the destroyed view hierarchy, and binding must not be read
        // after this point.
        _binding = null
    }

    override fun onDetach() {
        listener = null
        super.onDetach()
    }

    override fun onDestroy() {
        // Cancelling the scope's SupervisorJob stops prepareList if it is still running.
        coroutineContext[Job]!!.cancel()
        super.onDestroy()
    }

    companion object {
        const val TAG = "BooksFragment"
        /**
         * The bundled asset and the internal-storage copy both use this name.
         */
        const val listFileName = "list.json"
    }
}
