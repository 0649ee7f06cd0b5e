/*
 * Dagger factory that builds RemoteDetailsDataSource from a RequestHelper and a Config. create()
 * wraps the two providers, get() resolves both on each call and forwards them to newInstance, and
 * newInstance is a plain constructor call usable without Dagger when both objects already exist.
 */
package au.com.ixvoza.dreamlabapp.data.datasource.remote;

import au.com.ixvoza.dreamlabapp.config.Config;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class RemoteDetailsDataSource_Factory implements Factory<RemoteDetailsDataSource> {
  private final Provider<RequestHelper> requestHelperProvider;

  private final Provider<Config> configProvider;

  public RemoteDetailsDataSource_Factory(Provider<RequestHelper> requestHelperProvider,
      Provider<Config> configProvider) {
    this.requestHelperProvider = requestHelperProvider;
    this.configProvider = configProvider;
  }

  @Override
  public RemoteDetailsDataSource get() {
    // Neither dependency is cached by this factory; whether repeated get() calls share a helper or
    // config depends only on how those providers are bound.
    return newInstance(requestHelperProvider.get(), configProvider.get());
  }

  public static RemoteDetailsDataSource_Factory create(
      Provider<RequestHelper> requestHelperProvider, Provider<Config> configProvider) {
    return new RemoteDetailsDataSource_Factory(requestHelperProvider, configProvider);
  }

  public static RemoteDetailsDataSource newInstance(RequestHelper requestHelper, Config config) {
    return new RemoteDetailsDataSource(requestHelper, config);
  }
}
