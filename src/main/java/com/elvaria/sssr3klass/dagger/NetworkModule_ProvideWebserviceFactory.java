/*
 * Adapts NetworkModule.provideWebservice into a Dagger factory: get() pulls a Gson from the
 * provider and calls the static provideWebservice, which invokes the module method and rejects a
 * null result. In DaggerAppComponent this factory is wrapped in DoubleCheck, so the module method
 * runs once per component.
 */
package com.elvaria.sssr3klass.dagger;

import com.google.gson.Gson;
import com.elvaria.sssr3klass.Webservice;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class NetworkModule_ProvideWebserviceFactory implements Factory<Webservice> {
  private final NetworkModule module;

  private final Provider<Gson> gsonProvider;

  public NetworkModule_ProvideWebserviceFactory(NetworkModule module,
      Provider<Gson> gsonProvider) {
    this.module = module;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public Webservice get() {
    return provideWebservice(module, gsonProvider.get());
  }

  public static NetworkModule_ProvideWebserviceFactory create(NetworkModule module,
      Provider<Gson> gsonProvider) {
    return new NetworkModule_ProvideWebserviceFactory(module, gsonProvider);
  }

  public static Webservice provideWebservice(NetworkModule instance, Gson gson) {
    // Throws NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideWebservice(gson));
  }
}
