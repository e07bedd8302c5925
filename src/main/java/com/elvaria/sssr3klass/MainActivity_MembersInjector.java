/*
 * Fills the three injected fields of a MainActivity. injectMembers takes one value from each
 * provider, in the order shared preferences, Gson, bookmarks manager, and passes it to the
 * matching static setter. Each setter assigns its field directly, so those fields must be
 * reachable from this package. The providers are stored rather than their values, so each
 * injectMembers call asks them again and gets whatever instance their scoping yields. create is a
 * plain factory for the same constructor.
 */
package com.elvaria.sssr3klass;

import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.elvaria.sssr3klass.bookmarks.BookmarksManager;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {
  private final Provider<SharedPreferences> sharedPrefsProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<BookmarksManager> bookmarksManagerProvider;

  public MainActivity_MembersInjector(Provider<SharedPreferences> sharedPrefsProvider,
      Provider<Gson> gsonProvider, Provider<BookmarksManager> bookmarksManagerProvider) {
    this.sharedPrefsProvider = sharedPrefsProvider;
    this.gsonProvider = gsonProvider;
    this.bookmarksManagerProvider = bookmarksManagerProvider;
  }

  public static MembersInjector<MainActivity> create(
      Provider<SharedPreferences> sharedPrefsProvider, Provider<Gson> gsonProvider,
      Provider<BookmarksManager> bookmarksManagerProvider) {
    return new MainActivity_MembersInjector(sharedPrefsProvider, gsonProvider,
        bookmarksManagerProvider);
  }

  @Override
  public void injectMembers(MainActivity instance) {
    injectSharedPrefs(instance, sharedPrefsProvider.get());
    injectGson(instance, gsonProvider.get());
    injectBookmarksManager(instance, bookmarksManagerProvider.get());
  }

  public static void injectSharedPrefs(MainActivity instance, SharedPreferences sharedPrefs) {
    instance.sharedPrefs = sharedPrefs;
  }

  public static void injectGson(MainActivity instance, Gson gson) {
    instance.gson = gson;
  }

  public static void injectBookmarksManager(MainActivity instance,
      BookmarksManager bookmarksManager) {
    instance.bookmarksManager = bookmarksManager;
  }
}
