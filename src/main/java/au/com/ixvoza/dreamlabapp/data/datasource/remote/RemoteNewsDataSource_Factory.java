/*
 * Dagger factory for RemoteNewsDataSource, combining a RequestHelper and a Config. The providers
 * are kept in final fields and resolved only when get() runs, which then forwards the helper and
 * config to newInstance, a direct constructor call that also serves callers outside Dagger.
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
public final class RemoteNewsDataSource_Factory implements Factory<RemoteNewsDataSource> {
  private final Provider<RequestHelper> requestHelperProvider;

  private final Provider<Config> configProvider;

  public RemoteNewsDataSource_Factory(Provider<RequestHelper> requestHelperProvider,
      Provider<Config> configProvider) {
    this.requestHelperProvider = requestHelperProvider;
    this.configProvider = configProvider;
  }

  @Override
  public RemoteNewsDataSource get() {
    // Each call builds a separate data source; both providers are consulted again every time.
    return newInstance(requestHelperProvider.get(), configProvider.get());
  }

  public static RemoteNewsDataSource_Factory create(Provider<RequestHelper> requestHelperProvider,
      Provider<Config> configProvider) {
    return new RemoteNewsDataSource_Factory(requestHelperProvider, configProvider);
  }

  public static RemoteNewsDataSource newInstance(RequestHelper requestHelper, Config config) {
    return new RemoteNewsDataSource(requestHelper, config);
  }
}
