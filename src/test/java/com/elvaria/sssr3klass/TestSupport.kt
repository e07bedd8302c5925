package com.elvaria.sssr3klass

import android.os.Looper
import android.view.Menu
import android.widget.ListView
import android.widget.TextView
import com.github.barteksc.pdfviewer.PDFView
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/** Runs the main looper until cond holds; work on other threads gets its time in between. */
fun idleUntil(timeoutMs: Long = 10_000, cond: () -> Boolean) {
    val end = System.currentTimeMillis() + timeoutMs
    while (true) {
        shadowOf(Looper.getMainLooper()).idle()
        if (cond()) return
        check(System.currentTimeMillis() < end) { "timed out waiting" }
        Thread.sleep(10)
    }
}

fun MainActivity.menu(): Menu =
    MainActivity::class.java.getDeclaredField("menu").apply { isAccessible = true }.get(this) as Menu

fun MainActivity.visibleMenuItems(): List<Int> = menu().let { m ->
    (0 until m.size()).map { m.getItem(it) }.filter { it.isVisible }.map { it.itemId }
}

fun MainActivity.listRows(): List<String> {
    val listView = findViewById<ListView>(R.id.listView) ?: return emptyList()
    val adapter = listView.adapter ?: return emptyList()
    return (0 until adapter.count).map {
        adapter.getView(it, null, listView).findViewById<TextView>(R.id.textView).text.toString()
    }
}

fun launch(): ActivityController<MainActivity> =
    Robolectric.buildActivity(MainActivity::class.java).setup()
        .also { controller -> idleUntil { controller.get().listRows().isNotEmpty() } }

fun start(): MainActivity = launch().get()

val MainActivity.pdfView: PDFView? get() = findViewById(R.id.pdfView)

/** Opens the book of that row and waits until the viewer has it. */
fun MainActivity.openBook(position: Int = 0): PDFView {
    clickRow(position)
    idleUntil { pdfView?.file != null }
    return pdfView!!
}

/** Chooses a menu item and lets the main looper run what it started. */
fun MainActivity.choose(item: Int) {
    shadowOf(this).clickMenuItem(item)
    idleUntil { true }
}

fun MainActivity.clickRow(position: Int) {
    val listView = findViewById<ListView>(R.id.listView)
    listView.adapter.getView(position, null, listView).performClick()
}
