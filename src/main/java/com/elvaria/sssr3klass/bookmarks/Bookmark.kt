/*
 * Immutable bookmark pairing a display title with the page it opens.
 */
package com.elvaria.sssr3klass.bookmarks

data class Bookmark(val title: String, val page: Int)
