/*
 * Builds ConfigImpl objects for Dagger's dependency graph. Each get() call asks the
 * TelephonyManager, Context and Resources providers for a value, in that order, and passes the
 * three to newInstance, which calls the ConfigImpl constructor. The create method only stores the
 * providers, so nothing is fetched until get() runs.
 */
package au.com.ixvoza.dreamlabapp.config;

import android.content.Context;
import android.content.res.Resources;
import android.telephony.TelephonyManager;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ConfigImpl_Factory implements Factory<ConfigImpl> {
  private final Provider<TelephonyManager> telephonyManagerProvider;

  private final Provider<Context> contextProvider;

  private final Provider<Resources> resourcesProvider;

  public ConfigImpl_Factory(Provider<TelephonyManager> telephonyManagerProvider,
      Provider<Context> contextProvider, Provider<Resources> resourcesProvider) {
    this.telephonyManagerProvider = telephonyManagerProvider;
    this.contextProvider = contextProvider;
    this.resourcesProvider = resourcesProvider;
  }

  @Override
  public ConfigImpl get() {
    return newInstance(telephonyManagerProvider.get(), contextProvider.get(), resourcesProvider.get());
  }

  public static ConfigImpl_Factory create(Provider<TelephonyManager> telephonyManagerProvider,
      Provider<Context> contextProvider, Provider<Resources> resourcesProvider) {
    return new ConfigImpl_Factory(telephonyManagerProvider, contextProvider, resourcesProvider);
  }

  // Static path that skips the providers, for callers that already hold all three objects.
  public static ConfigImpl newInstance(TelephonyManager telephonyManager, Context context,
      Resources resources) {
    return new ConfigImpl(telephonyManager, context, resources);
  }
}
