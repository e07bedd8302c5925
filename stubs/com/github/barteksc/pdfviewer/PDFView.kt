// Stand-in for a PDF renderer, which no registry here serves: it renders nothing, keeps the file
// and the current page and shows both as plain text.
package com.github.barteksc.pdfviewer

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.TextView
import java.io.File

class PDFView(context: Context, attrs: AttributeSet? = null) : TextView(context, attrs) {

    var file: File? = null
        private set

    var currentPage = 0
        private set

    init {
        gravity = Gravity.CENTER
    }

    fun fromFile(file: File) = Configurator(file)

    fun jumpTo(page: Int) {
        currentPage = page
        text = "${file?.name}: $currentPage"
    }

    inner class Configurator(private val file: File) {
        private var page = 0

        fun defaultPage(page: Int) = apply { this.page = page }

        fun load() {
            this@PDFView.file = file
            jumpTo(page)
        }
    }
}
