/*
 * Sets the gson field on an existing ContentFragment. injectMembers asks the stored provider for a
 * Gson on every call and routes it through the static injectGson, which writes the field; a
 * component may skip the provider and call injectGson with its own Gson.
 */
package com.elvaria.sssr3klass.content;

import com.google.gson.Gson;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ContentFragment_MembersInjector implements MembersInjector<ContentFragment> {
  private final Provider<Gson> gsonProvider;

  public ContentFragment_MembersInjector(Provider<Gson> gsonProvider) {
    this.gsonProvider = gsonProvider;
  }

  public static MembersInjector<ContentFragment> create(Provider<Gson> gsonProvider) {
    return new ContentFragment_MembersInjector(gsonProvider);
  }

  @Override
  public void injectMembers(ContentFragment instance) {
    injectGson(instance, gsonProvider.get());
  }

  public static void injectGson(ContentFragment instance, Gson gson) {
    instance.gson = gson;
  }
}
