package com.elvaria.sssr3klass

import com.google.gson.Gson
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * The app's web service. No endpoint is called yet, so none is declared.
 */
interface Webservice {
    companion object {
        fun create(gson: Gson): Webservice = Retrofit.Builder()
            .baseUrl(App.context.getString(R.string.webservice_url))
            .addConverterFactory(GsonConverterFactory.create(gson))
            .build()
            .create(Webservice::class.java)
    }
}
