/*
 * Dagger factory for RemoteContributionsDataSource, which needs both a RequestHelper and a Config.
 * The two providers are stored at construction and read only inside get(), so every get() call
 * asks both providers again and hands the results to newInstance, which just calls the
 * constructor.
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
public final class RemoteContributionsDataSource_Factory implements Factory<RemoteContributionsDataSource> {
  private final Provider<RequestHelper> requestHelperProvider;

  private final Provider<Config> configProvider;

  public RemoteContributionsDataSource_Factory(Provider<RequestHelper> requestHelperProvider,
      Provider<Config> configProvider) {
    this.requestHelperProvider = requestHelperProvider;
    this.configProvider = configProvider;
  }

  @Override
  public RemoteContributionsDataSource get() {
    // The argument order must match the constructor: the helper first, then the config; swapping
    // the providers in create() would not compile, since their types differ.
    return newInstance(requestHelperProvider.get(), configProvider.get());
  }

  public static RemoteContributionsDataSource_Factory create(
      Provider<RequestHelper> requestHelperProvider, Provider<Config> configProvider) {
    return new RemoteContributionsDataSource_Factory(requestHelperProvider, configProvider);
  }

  public static RemoteContributionsDataSource newInstance(RequestHelper requestHelper,
      Config config) {
    return new RemoteContributionsDataSource(requestHelper, config);
  }
}
