/*
 * Creates the app's single Webservice, passing it the graph's shared Gson.
 */
package com.elvaria.sssr3klass.dagger

import com.google.gson.Gson
import com.elvaria.sssr3klass.Webservice
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

@Module
class NetworkModule {
    @Provides
    @Singleton
    fun provideWebservice(gson: Gson): Webservice {
        return Webservice.create(gson)
    }
}
