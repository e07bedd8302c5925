/*
 * Builds the app's singleton object graph from the network and data modules. The Context given to
 * the factory is bound into the graph and feeds providers such as SharedPreferences. The inject
 * methods fill the @Inject fields of the listed screens, and the three accessors return managers
 * to callers that are not injected.
 */
package com.elvaria.sssr3klass.dagger

import android.content.Context
import com.elvaria.sssr3klass.MainActivity
import com.elvaria.sssr3klass.ads.AdsManager
import com.elvaria.sssr3klass.billing.BillingManager
import com.elvaria.sssr3klass.bookmarks.BookmarksDialog
import com.elvaria.sssr3klass.bookmarks.BookmarksManager
import com.elvaria.sssr3klass.books.BooksFragment
import com.elvaria.sssr3klass.content.ContentFragment
import com.elvaria.sssr3klass.contents.ContentsDialog
import dagger.BindsInstance
import dagger.Component
import javax.inject.Singleton

@Singleton
@Component(modules = [NetworkModule::class, DataModule::class])
interface AppComponent {
    @Component.Factory
    interface Factory {
        fun create(@BindsInstance context: Context): AppComponent
    }

    fun inject(target: MainActivity)
    fun inject(target: BooksFragment)
    fun inject(target: BookmarksDialog)
    fun inject(target: ContentFragment)
    fun inject(target: ContentsDialog)

    fun bookmarksManager(): BookmarksManager
    fun adsManager(): AdsManager
    fun billingManager(): BillingManager
}
