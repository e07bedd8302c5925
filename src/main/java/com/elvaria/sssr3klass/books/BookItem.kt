/*
 * Holds one book entry: its title, uri, browse flag and optional contents list.
 */
package com.elvaria.sssr3klass.books

import com.elvaria.sssr3klass.contents.ContentsItem

data class BookItem(val title: String, val uri: String, val browse: Boolean, val contents: List<ContentsItem>?)
