/*
 * Holds one contents entry: its title, target page and nesting level.
 */
package com.elvaria.sssr3klass.contents

data class ContentsItem(val title: String, val page: Int, val level: Int)
