/*
 * The activity shows a book list and a reader in one container: store pages open for items marked
 * browse, and other items swap in a ContentFragment that loads a PDF from internal storage,
 * downloading it first if it is missing. Downloads run as coroutines on the activity's Main-bound
 * scope, switching to Dispatchers.IO for network and file work and back to Main for progress text.
 * The contentFragment and downloadJob fields are shared by onContentFragmentLoaded, download,
 * onBackPressed and onStop. The banners and the remove-ads menu item follow the ads manager's
 * enabled flag and whether the progress bar is visible.
 */
package com.elvaria.sssr3klass

import android.content.ActivityNotFoundException
import android.content.Context.MODE_PRIVATE
import android.content.Intent
import android.content.SharedPreferences
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.google.gson.Gson
import com.elvaria.sssr3klass.bookmarks.Bookmark
import com.elvaria.sssr3klass.bookmarks.BookmarksDialog
import com.elvaria.sssr3klass.bookmarks.BookmarksManager
import com.elvaria.sssr3klass.books.BookItem
import com.elvaria.sssr3klass.books.BooksFragment
import com.elvaria.sssr3klass.content.ContentFragment
import com.elvaria.sssr3klass.dagger.PREFS_KEY_VERSION
import com.elvaria.sssr3klass.databinding.ActivityMainBinding
import com.elvaria.sssr3klass.utils.ProgressDialog
import java.io.File
import java.util.concurrent.CancellationException
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import kotlin.math.roundToInt
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import ru.gildor.coroutines.okhttp.await
import kotlin.coroutines.CoroutineContext

class MainActivity : AppCompatActivity(),
    BooksFragment.BooksFragmentListener,
    BookmarksDialog.BookmarksDialogListener,
    ContentFragment.ContentFragmentListener,
    CoroutineScope {

    @Inject
    lateinit var sharedPrefs: SharedPreferences
    @Inject
    lateinit var gson: Gson
    @Inject
    lateinit var bookmarksManager: BookmarksManager

    private var menu: Menu? = null

    lateinit var binding: ActivityMainBinding
    private var contentFragment: ContentFragment? = null
    lateinit var client: OkHttpClient

    /**
     * Launched coroutines run on Main, so they can touch views directly. Under a SupervisorJob,
     * one failing child does not cancel the scope.
     */
    override val coroutineContext: CoroutineContext = Dispatchers.Main + SupervisorJob()

    /**
     * onBackPressed uses this job's isActive state to choose between cancelling the download and
     * saving the current page.
     */
    private var downloadJob: Job? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate, so the injected fields are set before any fragment
        // restored by super calls back into the activity.
        App.appComponent.inject(this)
        super.onCreate(savedInstanceState)

        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // progressDialog is lateinit and must be created here, before onOptionsItemSelected can
        // use it.
        progressDialog = ProgressDialog(this)

        checkVersion()
        // Besides hiding the progress views, this sets the starting banner visibility through
        // toggleAdsElements.
        toggleProgressElements(false)

        // After recreation, the fragment manager restores the existing fragments, so adding here
        // again would stack a second BooksFragment.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .add(R.id.contentFrame, BooksFragment(), BooksFragment.TAG)
                .commit()
        }

        val adsManager = App.adsManager
        binding.adView.loadAd(adsManager.adRequest)
        binding.adView2.loadAd(adsManager.adRequest)
        // prepareAdsMenu does nothing until onCreateOptionsMenu has stored the menu;
        // onPrepareOptionsMenu covers that later case.
        adsManager.isAdsEnabled.observe(this) {
            prepareAdsMenu()
            toggleAdsElements()
        }
    }

    private fun checkVersion() {
        val prevVersion = sharedPrefs.getInt(PREFS_KEY_VERSION, 0)
        val curVersion =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) packageManager.getPackageInfo(packageName, 0).longVersionCode.toInt()
            else packageManager.getPackageInfo(packageName, 0).versionCode

        // For example, a stored 5 with a current 6 writes 6, while a stored 6 with a current 6
        // writes nothing.
        if (prevVersion == 0 || prevVersion != curVersion) {
            sharedPrefs.edit().putInt(PREFS_KEY_VERSION, curVersion).apply()
        }
    }

    override fun onListItemClick(bookItem: BookItem) {
        if (bookItem.browse) {
            try {
                // The uri is used as the store's package id. If no app handles the market scheme,
                // the catch opens the web page instead.
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=${bookItem.uri}")))
            } catch (e: ActivityNotFoundException) {
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=${bookItem.uri}")))
            }
        } else {
            // The fragment gets the item as a JSON string, and addToBackStack lets the back press
            // return to the list.
            contentFragment = ContentFragment.newInstance(gson.toJson(bookItem))
            supportFragmentManager.beginTransaction()
                .replace(R.id.contentFrame, contentFragment!!, ContentFragment.TAG)
                .addToBackStack(null)
                .commit()
        }
    }

    override fun onContentFragmentLoaded(contentFragment: ContentFragment, bookItem: BookItem) {
        // Setting the field from the callback also covers fragments restored after recreation,
        // where onListItemClick never ran.
        this.contentFragment = contentFragment
        val book = bookmarksManager.addBook(bookItem.uri)
        contentFragment.setBook(book)

        supportActionBar?.apply {
            title = bookItem.title
            setDisplayHomeAsUpEnabled(true)
        }

        // If the file is missing, download calls loadPDF itself once the file is fully written.
        if (File(filesDir, book.fileName).exists()) {
            contentFragment.loadPDF()
        } else {
            downloadJob = download(bookItem.uri, book.fileName)
        }
    }

    override fun onBookmarksDialogLoaded(bookmarks: MutableList<Bookmark>) {
        contentFragment?.setBookmarks(bookmarks)
    }

    private fun toggleProgressElements(isVisible: Boolean) {
        binding.textView.visibility = if (isVisible) View.VISIBLE else View.GONE
        binding.progressBar.visibility = if (isVisible) View.VISIBLE else View.GONE
        // The banner choice depends on the progress bar visibility just set above, so it is
        // re-evaluated here.
        toggleAdsElements()
    }

    // The lower banner is shown while the progress bar is hidden, the second one while it is visible
    private fun toggleAdsElements() {
        val adsManager = App.adsManager
        val isProgressBarVisible = binding.progressBar.visibility == View.VISIBLE
        binding.adView.visibility =
            if (adsManager.adsEnabled && !isProgressBarVisible) View.VISIBLE
            else View.GONE
        binding.adView2.visibility =
            if (adsManager.adsEnabled && isProgressBarVisible) View.VISIBLE
            else View.GONE
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.main_menu, menu)
        // The menu is kept so the LiveData observer in onCreate can toggle the item outside
        // onPrepareOptionsMenu.
        this.menu = menu
        return true
    }

    override fun onPrepareOptionsMenu(menu: Menu?): Boolean {
        prepareAdsMenu()
        return super.onPrepareOptionsMenu(menu)
    }

    private fun prepareAdsMenu() {
        menu?.findItem(R.id.action_remove_ads)?.isVisible = App.adsManager.adsEnabled
    }

    private lateinit var progressDialog: ProgressDialog

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.action_remove_ads) {
            // The dialog stays up while billing is in progress. The isShowing check avoids calling
            // show on a dialog that is already open.
            App.billingManager.billingIsInProgress.observe(this) {
                if (it) {
                    if (!progressDialog.isShowing) progressDialog.show()
                } else {
                    progressDialog.dismiss()
                }
            }
            App.adsManager.showRewardDialog()
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onBackPressed() {
        // The body is launched on the Main scope so cancelAndJoin can suspend without blocking the
        // UI thread.
        launch {
            val fragment = contentFragment
            if (fragment == null) {
                super.onBackPressed()
            } else {
                // A running download is cancelled and awaited before the book is closed
                if (downloadJob != null && downloadJob!!.isActive) {
                    // Cancelling makes download delete the partial file. No page is saved, because
                    // loadPDF has not run yet.
                    downloadJob!!.cancelAndJoin()
                } else {
                    fragment.saveCurrentPage()
                }
                toggleProgressElements(false)
                supportFragmentManager.beginTransaction()
                    .remove(fragment)
                    .commit()
                supportActionBar?.apply {
                    setTitle(R.string.app_name)
                    setDisplayHomeAsUpEnabled(false)
                }
                // Clearing the field makes later back presses take the default branch, and stops
                // onStop from saving a page for a closed book.
                contentFragment = null
                super.onBackPressed()
            }
        }
    }

    override fun onStop() {
        // The page and bookmarks are saved each time the activity stops, not only when a book is
        // closed.
        contentFragment?.saveCurrentPage()
        bookmarksManager.save()
        super.onStop()
    }

    override fun onDestroy() {
        // Cancelling the scope's SupervisorJob cancels any running download or back-press
        // coroutine.
        coroutineContext[Job]!!.cancel()
        super.onDestroy()
    }

    private fun download(uri: String, fileName: String): Job {
        // The method sets an indeterminate "connecting" state, fetches the file, streams it in
        // 4096-byte chunks into a private file, then hides the progress views and loads the PDF.
        // Any exception deletes the file and closes the response.
        return launch {
            var response: Response? = null
            try {
                binding.textView.text = getString(R.string.msg_connecting)
                binding.progressBar.isIndeterminate = true
                toggleProgressElements(true)

                // The client is built once, with 10 s connect and 30 s read timeouts, and reused
                // by later downloads.
                if (!this@MainActivity::client.isInitialized) {
                    client = OkHttpClient.Builder()
                        .connectTimeout(10, TimeUnit.SECONDS)
                        .readTimeout(30, TimeUnit.SECONDS)
                        .build()
                }

                val request = Request.Builder()
                    .url(uri)
                    .build()

                response = withContext(Dispatchers.IO) { client.newCall(request).await() }

                // A non-2xx status becomes an exception, so it takes the same catch path as
                // network errors.
                if (!response.isSuccessful) {
                    throw Exception("${response.code}: ${response.message}")
                }

                // A missing body throws here and is handled by the same catch.
                val body = response.body!!

                val contentLength = body.contentLength()
                // -1 means the server gave no length, so the bar stays indeterminate.
                if (contentLength == -1L) {
                    binding.textView.text = getString(R.string.msg_downloading_indeterminate, bytesToMBytes(contentLength))
                } else {
                    binding.progressBar.isIndeterminate = false
                }

                withContext(Dispatchers.IO) {
                    // use closes both streams on success, error or cancellation.
                    body.byteStream().use { inputStream ->
                        openFileOutput(fileName, MODE_PRIVATE).use { outputStream ->
                            val data = ByteArray(4096)
                            var total: Long = 0
                            var count: Int

                            // read returns up to 4096 bytes, or -1 at the end; also stores that
                            // count before the comparison.
                            while (inputStream.read(data).also { count = it } != -1) {
                                outputStream.write(data, 0, count)
                                total += count
                                // With a known length the UI is updated on Main after every chunk.
                                // With 2097152 of 4194304 bytes read, this shows 50% and 2.0 of 4.0 MB.
                                withContext(Dispatchers.Main) {
                                    // Even with an unknown length, each chunk still enters
                                    // withContext, which is where a cancelAndJoin from
                                    // onBackPressed stops the loop.
                                    if (contentLength == -1L) return@withContext
                                    // For example, 1000 of 3000 bytes gives 33.33, which rounds to
                                    // 33.
                                    val percent = ((total.toFloat() / contentLength) * 100).roundToInt()
                                    binding.progressBar.progress = percent
                                    binding.textView.text = getString(
                                        R.string.msg_downloading,
                                        percent,
                                        bytesToMBytes(total),
                                        bytesToMBytes(contentLength)
                                    )
                                }
                            }
                        }
                    }
                }

                toggleProgressElements(false)
                contentFragment?.loadPDF()
            } catch (e: Exception) {
                deleteFile(fileName)
                // On cancellation, onBackPressed resets the views itself, so only real failures
                // show the error text.
                if (e !is CancellationException) {
                    if (binding.progressBar.isIndeterminate) binding.progressBar.isIndeterminate = false
                    binding.progressBar.progress = 0
                    binding.textView.text = getString(R.string.msg_download_error)
                }
            } finally {
                // This runs on every path, including a failed status, where the body was never
                // consumed.
                response?.close()
            }
        }
    }

    /**
     * The bytes are divided by 1024 twice; for example, 1572864 bytes gives 1.5.
     */
    fun bytesToMBytes(bytes: Long): Float =
        bytes.toFloat() / 1024 / 1024
}
