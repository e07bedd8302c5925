@file:JvmName("DataModuleKt")

package com.elvaria.sssr3klass.dagger

/**
 * Shared constants, so every reader opens the same preferences file and key.
 */
const val PREFS_FILE = "prefs_file"
const val PREFS_KEY_VERSION = "version"
