/*
 * Supplies one private SharedPreferences file and one Gson for the whole graph. That Gson is set
 * to pretty printing and is the instance both ContentsDialog and the Webservice provider receive.
 */
package com.elvaria.sssr3klass.dagger

import android.content.Context
import android.content.SharedPreferences
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

const val PREFS_FILE = "prefs_file"
const val PREFS_KEY_VERSION = "version"

@Module
class DataModule {
    @Provides
    @Singleton
    fun provideSharedPreferences(context: Context): SharedPreferences {
        return context.getSharedPreferences(PREFS_FILE, Context.MODE_PRIVATE)
    }

    @Provides
    @Singleton
    fun provideGson(): Gson {
        return GsonBuilder().setPrettyPrinting().create()
    }
}
