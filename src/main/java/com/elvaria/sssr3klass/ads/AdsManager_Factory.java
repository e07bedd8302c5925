/*
 * Lets Dagger build an AdsManager from a SharedPreferences supplied by a provider. get() pulls the
 * preferences and passes them to newInstance, which calls the constructor. create() wraps a
 * provider, and newInstance can be called directly when the caller already holds the preferences.
 */
package com.elvaria.sssr3klass.ads;

import android.content.SharedPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AdsManager_Factory implements Factory<AdsManager> {
  private final Provider<SharedPreferences> sharedPrefsProvider;

  public AdsManager_Factory(Provider<SharedPreferences> sharedPrefsProvider) {
    this.sharedPrefsProvider = sharedPrefsProvider;
  }

  @Override
  public AdsManager get() {
    return newInstance(sharedPrefsProvider.get());
  }

  public static AdsManager_Factory create(Provider<SharedPreferences> sharedPrefsProvider) {
    return new AdsManager_Factory(sharedPrefsProvider);
  }

  public static AdsManager newInstance(SharedPreferences sharedPrefs) {
    return new AdsManager(sharedPrefs);
  }
}
