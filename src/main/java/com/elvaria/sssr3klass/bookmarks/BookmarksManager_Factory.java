/*
 * Supplies BookmarksManager instances for Dagger: get() takes a Gson from the provider and passes
 * it to newInstance, which constructs the manager. Each get() call builds a new manager; whether
 * the Gson is shared depends on the provider passed to create().
 */
package com.elvaria.sssr3klass.bookmarks;

import com.google.gson.Gson;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class BookmarksManager_Factory implements Factory<BookmarksManager> {
  private final Provider<Gson> gsonProvider;

  public BookmarksManager_Factory(Provider<Gson> gsonProvider) {
    this.gsonProvider = gsonProvider;
  }

  @Override
  public BookmarksManager get() {
    return newInstance(gsonProvider.get());
  }

  public static BookmarksManager_Factory create(Provider<Gson> gsonProvider) {
    return new BookmarksManager_Factory(gsonProvider);
  }

  public static BookmarksManager newInstance(Gson gson) {
    return new BookmarksManager(gson);
  }
}
