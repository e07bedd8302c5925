/*
 * Fills the gson field of an existing BookmarksDialog rather than constructing one. injectMembers
 * fetches a Gson from the stored provider on each call and delegates to the static injectGson,
 * which a component can also call with a Gson it already has.
 */
package com.elvaria.sssr3klass.bookmarks;

import com.google.gson.Gson;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class BookmarksDialog_MembersInjector implements MembersInjector<BookmarksDialog> {
  private final Provider<Gson> gsonProvider;

  public BookmarksDialog_MembersInjector(Provider<Gson> gsonProvider) {
    this.gsonProvider = gsonProvider;
  }

  public static MembersInjector<BookmarksDialog> create(Provider<Gson> gsonProvider) {
    return new BookmarksDialog_MembersInjector(gsonProvider);
  }

  @Override
  public void injectMembers(BookmarksDialog instance) {
    injectGson(instance, gsonProvider.get());
  }

  public static void injectGson(BookmarksDialog instance, Gson gson) {
    instance.gson = gson;
  }
}
