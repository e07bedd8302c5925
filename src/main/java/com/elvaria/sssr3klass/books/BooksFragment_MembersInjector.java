/*
 * Injects Gson into the gson field of a BooksFragment that already exists. injectMembers pulls a
 * Gson from the provider and passes it to injectGson, the static setter that does the assignment
 * and can also be called directly.
 */
package com.elvaria.sssr3klass.books;

import com.google.gson.Gson;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class BooksFragment_MembersInjector implements MembersInjector<BooksFragment> {
  private final Provider<Gson> gsonProvider;

  public BooksFragment_MembersInjector(Provider<Gson> gsonProvider) {
    this.gsonProvider = gsonProvider;
  }

  public static MembersInjector<BooksFragment> create(Provider<Gson> gsonProvider) {
    return new BooksFragment_MembersInjector(gsonProvider);
  }

  @Override
  public void injectMembers(BooksFragment instance) {
    injectGson(instance, gsonProvider.get());
  }

  public static void injectGson(BooksFragment instance, Gson gson) {
    instance.gson = gson;
  }
}
