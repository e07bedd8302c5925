/*
 * Holds one file's saved page and bookmarks; equality compares only fileName.
 */
package com.elvaria.sssr3klass.bookmarks

data class Book(var fileName: String) {
    var page: Int = 0
    var bookmarks: MutableList<Bookmark> = mutableListOf()
}
