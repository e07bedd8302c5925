/*
 * Provides SharedPreferences by asking the context provider for a Context on each get() and
 * passing it to DataModule.provideSharedPreferences. Nothing is cached here, so any
 * single-instance behaviour depends on how the component scopes this factory. The static method
 * lets the component call the module directly. checkNotNullFromProvides turns a null result into
 * an exception, so a null is never injected.
 */
package com.elvaria.sssr3klass.dagger;

import android.content.Context;
import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class DataModule_ProvideSharedPreferencesFactory implements Factory<SharedPreferences> {
  private final DataModule module;

  private final Provider<Context> contextProvider;

  public DataModule_ProvideSharedPreferencesFactory(DataModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public SharedPreferences get() {
    return provideSharedPreferences(module, contextProvider.get());
  }

  public static DataModule_ProvideSharedPreferencesFactory create(DataModule module,
      Provider<Context> contextProvider) {
    return new DataModule_ProvideSharedPreferencesFactory(module, contextProvider);
  }

  public static SharedPreferences provideSharedPreferences(DataModule instance, Context context) {
    return Preconditions.checkNotNullFromProvides(instance.provideSharedPreferences(context));
  }
}
