/*
 * Builds the Dagger component when the application is created and publishes the context, the
 * component and the ads and billing managers through companion properties, so code outside
 * injection can reach them. These lateinit properties throw if they are read before onCreate has
 * set them. The lifecycle callback points resumedActivity at the activity that was just resumed
 * and clears it on pause, so it is null whenever no activity is in front.
 */
package com.elvaria.sssr3klass

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import com.elvaria.sssr3klass.ads.AdsManager
import com.elvaria.sssr3klass.billing.BillingManager
import com.elvaria.sssr3klass.dagger.AppComponent
import com.elvaria.sssr3klass.dagger.DaggerAppComponent

class App : Application() {

    override fun onCreate() {
        super.onCreate()
        context = this
        appComponent = DaggerAppComponent.factory().create(this)
        adsManager = appComponent.adsManager()
        billingManager = appComponent.billingManager()
        // The resumed activity is kept for AdsManager, whose dialogs need one.
        registerActivityLifecycleCallbacks(object : ActivityLifecycleCallbacks {
            override fun onActivityResumed(activity: Activity) { resumedActivity = activity }
            override fun onActivityPaused(activity: Activity) { resumedActivity = null }
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
            override fun onActivityStarted(activity: Activity) {}
            override fun onActivityStopped(activity: Activity) {}
            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
            override fun onActivityDestroyed(activity: Activity) {}
        })
    }

    companion object {
        lateinit var appComponent: AppComponent
        lateinit var context: Context
        lateinit var adsManager: AdsManager
        lateinit var billingManager: BillingManager
        var resumedActivity: Activity? = null
    }
}
