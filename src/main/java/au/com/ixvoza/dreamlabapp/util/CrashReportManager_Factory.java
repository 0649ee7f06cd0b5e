/*
 * A dependency-injection factory for CrashReportManager that holds providers for Context, Config
 * and Preferences. The get() method asks each provider in turn and hands the values to
 * newInstance, which calls the constructor. The create method wraps providers into a new factory.
 */
package au.com.ixvoza.dreamlabapp.util;

import android.content.Context;

import au.com.ixvoza.dreamlabapp.config.Config;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CrashReportManager_Factory implements Factory<CrashReportManager> {
  private final Provider<Context> contextProvider;

  private final Provider<Config> configProvider;

  private final Provider<Preferences> preferencesProvider;

  public CrashReportManager_Factory(Provider<Context> contextProvider,
      Provider<Config> configProvider, Provider<Preferences> preferencesProvider) {
    this.contextProvider = contextProvider;
    this.configProvider = configProvider;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public CrashReportManager get() {
    // Each call asks all three providers again and builds a fresh CrashReportManager. The
    // arguments are passed in the constructor's order: context, config, preferences.
    return newInstance(contextProvider.get(), configProvider.get(), preferencesProvider.get());
  }

  public static CrashReportManager_Factory create(Provider<Context> contextProvider,
      Provider<Config> configProvider, Provider<Preferences> preferencesProvider) {
    return new CrashReportManager_Factory(contextProvider, configProvider, preferencesProvider);
  }

  public static CrashReportManager newInstance(Context context, Config config,
      Preferences preferences) {
    return new CrashReportManager(context, config, preferences);
  }
}
