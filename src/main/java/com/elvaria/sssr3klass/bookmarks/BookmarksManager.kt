/*
 * Keeps per-file reading state, the last page and the bookmarks, in a JSON file in app storage
 * that is loaded once on construction. addBook returns the stored Book for a file and creates one
 * if needed, and changes reach disk only when save is called.
 */
package com.elvaria.sssr3klass.bookmarks

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.elvaria.sssr3klass.App
import com.elvaria.sssr3klass.utils.log
import java.io.File
import javax.inject.Inject

class BookmarksManager @Inject constructor(
    private val gson: Gson
) {
    private var books: MutableList<Book> = mutableListOf()

    init { load() }

    private fun load() {
        val file = File(App.context.filesDir, FILE_NAME)
        if (file.exists()) {
            try {
                val s = file.bufferedReader().use { it.readText() }
                books = gson.fromJson(s, object : TypeToken<MutableList<Book>>() {}.type)
            }
            catch (e: Exception) {
                log("Ошибка чтения файла закладок")
                file.delete()
            }
        }
    }

    fun save() {
        val file = File(App.context.filesDir, FILE_NAME)
        val s = gson.toJson(books)
        file.writeText(s)
    }

    fun addBook(uri: String): Book {
        val fileName = uri.substring(uri.lastIndexOf('/') + 1)
        return books.firstOrNull { it.fileName == fileName } ?: Book(fileName).also { books.add(it) }
    }

    companion object {
        private const val FILE_NAME = "bookmarks.json"
    }

}
