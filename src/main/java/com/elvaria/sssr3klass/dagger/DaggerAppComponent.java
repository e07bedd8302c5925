/*
 * Wires the app's object graph: a Context given to the factory is wrapped in a provider, and
 * initialize chains it into memoized providers for SharedPreferences, Gson and a Webservice built
 * from that Gson. The inject methods write these shared dependencies into activities, fragments
 * and dialogs. The manager accessors construct a new manager on each call from those shared
 * instances. Callers must obtain the component through factory().create(context), the only path to
 * the private constructor.
 */
package com.elvaria.sssr3klass.dagger;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.elvaria.sssr3klass.MainActivity;
import com.elvaria.sssr3klass.MainActivity_MembersInjector;
import com.elvaria.sssr3klass.Webservice;
import com.elvaria.sssr3klass.ads.AdsManager;
import com.elvaria.sssr3klass.billing.BillingManager;
import com.elvaria.sssr3klass.bookmarks.BookmarksDialog;
import com.elvaria.sssr3klass.bookmarks.BookmarksDialog_MembersInjector;
import com.elvaria.sssr3klass.bookmarks.BookmarksManager;
import com.elvaria.sssr3klass.books.BooksFragment;
import com.elvaria.sssr3klass.books.BooksFragment_MembersInjector;
import com.elvaria.sssr3klass.content.ContentFragment;
import com.elvaria.sssr3klass.content.ContentFragment_MembersInjector;
import com.elvaria.sssr3klass.contents.ContentsDialog;
import com.elvaria.sssr3klass.contents.ContentsDialog_MembersInjector;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "cast",
    "DoubleCheckedLocking",
    "rawtypes",
    "NullableProblems",
    "deprecation"
})
public final class DaggerAppComponent implements AppComponent {
  // Returns the exact Context handed to create(); it feeds the SharedPreferences provider.
  private Provider<Context> contextProvider;

  private Provider<SharedPreferences> provideSharedPreferencesProvider;

  private Provider<Webservice> provideWebserviceProvider;

  private Provider<Gson> provideGsonProvider;

  private final DaggerAppComponent appComponent = this;

  private DaggerAppComponent(NetworkModule networkModuleParam, DataModule dataModuleParam,
      Context contextParam) {
    initialize(networkModuleParam, dataModuleParam, contextParam);
  }

  public static AppComponent.Factory factory() {
    return new Factory();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final NetworkModule networkModuleParam, final DataModule dataModuleParam,
      final Context contextParam) {
    this.contextProvider = InstanceFactory.create(contextParam);
    // DoubleCheck memoizes: the first get() calls the module, and later get() calls return that
    // same SharedPreferences, so every consumer sees one instance.
    this.provideSharedPreferencesProvider = DoubleCheck.provider(DataModule_ProvideSharedPreferencesFactory.create(dataModuleParam, contextProvider));
    this.provideGsonProvider = DoubleCheck.provider(DataModule_ProvideGsonFactory.create(dataModuleParam));
    // Must come after the Gson line: create() captures the current value of provideGsonProvider,
    // so swapping the two lines would give the Webservice factory a null provider that fails on
    // its first get().
    this.provideWebserviceProvider = DoubleCheck.provider(NetworkModule_ProvideWebserviceFactory.create(networkModuleParam, provideGsonProvider));
  }

  @Override
  public void inject(MainActivity activity) {
    injectMainActivity(activity);
  }

  @Override
  public void inject(BooksFragment fragment) {
    injectBooksFragment(fragment);
  }

  @Override
  public void inject(ContentFragment fragment) {
    injectContentFragment(fragment);
  }

  @Override
  public void inject(ContentsDialog dialog) {
    injectContentsDialog(dialog);
  }

  @Override
  public void inject(BookmarksDialog dialog) {
    injectBookmarksDialog(dialog);
  }

  @Override
  public AdsManager adsManager() {
    // A new AdsManager on each call, though its SharedPreferences is the single memoized instance.
    return new AdsManager(provideSharedPreferencesProvider.get());
  }

  @Override
  public BillingManager billingManager() {
    // Gson is fetched before the Webservice; the Webservice provider was itself built on the Gson
    // provider, so both end up using the same memoized Gson.
    return new BillingManager(provideGsonProvider.get(), provideWebserviceProvider.get());
  }

  @Override
  public BookmarksManager bookmarksManager() {
    return new BookmarksManager(provideGsonProvider.get());
  }

  private MainActivity injectMainActivity(MainActivity instance) {
    MainActivity_MembersInjector.injectSharedPrefs(instance, provideSharedPreferencesProvider.get());
    // Calls bookmarksManager(), so each injected MainActivity gets its own BookmarksManager, while
    // the Gson inside it is the shared one that is also injected just below.
    MainActivity_MembersInjector.injectBookmarksManager(instance, bookmarksManager());
    MainActivity_MembersInjector.injectGson(instance, provideGsonProvider.get());
    return instance;
  }

  private BooksFragment injectBooksFragment(BooksFragment instance) {
    BooksFragment_MembersInjector.injectGson(instance, provideGsonProvider.get());
    return instance;
  }

  private ContentFragment injectContentFragment(ContentFragment instance) {
    ContentFragment_MembersInjector.injectGson(instance, provideGsonProvider.get());
    return instance;
  }

  private ContentsDialog injectContentsDialog(ContentsDialog instance) {
    ContentsDialog_MembersInjector.injectGson(instance, provideGsonProvider.get());
    return instance;
  }

  private BookmarksDialog injectBookmarksDialog(BookmarksDialog instance) {
    BookmarksDialog_MembersInjector.injectGson(instance, provideGsonProvider.get());
    return instance;
  }

  private static final class Factory implements AppComponent.Factory {
    @Override
    public AppComponent create(Context context) {
      // Fails fast on a null context, before any module or provider is built.
      Preconditions.checkNotNull(context);
      return new DaggerAppComponent(new NetworkModule(), new DataModule(), context);
    }
  }
}
