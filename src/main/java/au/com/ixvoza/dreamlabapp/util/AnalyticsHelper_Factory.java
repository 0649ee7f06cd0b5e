/*
 * A dependency-injection factory that builds an AnalyticsHelper from a Config and a Context
 * supplied by two providers. The get() method asks both providers and passes their values to
 * newInstance. The static create method wraps the providers into a factory, and newInstance builds
 * the helper directly from values the caller already holds.
 */
package au.com.ixvoza.dreamlabapp.util;

import android.content.Context;

import au.com.ixvoza.dreamlabapp.config.Config;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AnalyticsHelper_Factory implements Factory<AnalyticsHelper> {
  private final Provider<Config> configProvider;

  private final Provider<Context> contextProvider;

  public AnalyticsHelper_Factory(Provider<Config> configProvider, Provider<Context> contextProvider) {
    this.configProvider = configProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public AnalyticsHelper get() {
    // Nothing is cached, so each call asks both providers again and returns a new AnalyticsHelper.
    return newInstance(configProvider.get(), contextProvider.get());
  }

  public static AnalyticsHelper_Factory create(Provider<Config> configProvider,
      Provider<Context> contextProvider) {
    return new AnalyticsHelper_Factory(configProvider, contextProvider);
  }

  public static AnalyticsHelper newInstance(Config config, Context context) {
    return new AnalyticsHelper(config, context);
  }
}
