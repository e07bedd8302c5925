package com.elvaria.sssr3klass

import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * Starts the app under Robolectric and prints what its screen shows. The plain test run leaves
 * it out; the README's start command runs it.
 */
@RunWith(RobolectricTestRunner::class)
class Launcher {
    @Test
    fun start() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idleUntil { activity.listRows().isNotEmpty() }
        println("Title: ${activity.supportActionBar?.title}")
        println("Menu: " + activity.visibleMenuItems().joinToString { activity.menu().findItem(it).title })
        activity.listRows().forEach { println("Row: $it") }
    }
}
