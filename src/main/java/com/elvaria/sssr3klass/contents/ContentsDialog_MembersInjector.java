/*
 * Writes a Gson into the gson field of a ContentsDialog that already exists. injectMembers asks
 * the stored provider for a Gson each time and hands it to the static injectGson, which a
 * component can call directly when it already holds a Gson.
 */
package com.elvaria.sssr3klass.contents;

import com.google.gson.Gson;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ContentsDialog_MembersInjector implements MembersInjector<ContentsDialog> {
  private final Provider<Gson> gsonProvider;

  public ContentsDialog_MembersInjector(Provider<Gson> gsonProvider) {
    this.gsonProvider = gsonProvider;
  }

  public static MembersInjector<ContentsDialog> create(Provider<Gson> gsonProvider) {
    return new ContentsDialog_MembersInjector(gsonProvider);
  }

  @Override
  public void injectMembers(ContentsDialog instance) {
    injectGson(instance, gsonProvider.get());
  }

  public static void injectGson(ContentsDialog instance, Gson gson) {
    instance.gson = gson;
  }
}
