/*
 * Builds a BillingManager for Dagger from two providers, one for Gson and one for Webservice.
 * get() asks each provider for its value on every call, in that order, and hands both to
 * newInstance, which calls the constructor. create() only stores the providers, so nothing is
 * built until get() runs.
 */
package com.elvaria.sssr3klass.billing;

import com.google.gson.Gson;
import com.elvaria.sssr3klass.Webservice;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class BillingManager_Factory implements Factory<BillingManager> {
  private final Provider<Gson> gsonProvider;

  private final Provider<Webservice> webserviceProvider;

  public BillingManager_Factory(Provider<Gson> gsonProvider,
      Provider<Webservice> webserviceProvider) {
    this.gsonProvider = gsonProvider;
    this.webserviceProvider = webserviceProvider;
  }

  @Override
  public BillingManager get() {
    return newInstance(gsonProvider.get(), webserviceProvider.get());
  }

  public static BillingManager_Factory create(Provider<Gson> gsonProvider,
      Provider<Webservice> webserviceProvider) {
    return new BillingManager_Factory(gsonProvider, webserviceProvider);
  }

  public static BillingManager newInstance(Gson gson, Webservice webservice) {
    return new BillingManager(gson, webservice);
  }
}
