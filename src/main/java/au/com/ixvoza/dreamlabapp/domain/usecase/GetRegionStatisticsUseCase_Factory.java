/*
 * Builds GetRegionStatisticsUseCase for Dagger from a Config provider. get() reads the provider on
 * each call and passes the value to newInstance, which runs the constructor.
 */
package au.com.ixvoza.dreamlabapp.domain.usecase;

import au.com.ixvoza.dreamlabapp.config.Config;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetRegionStatisticsUseCase_Factory implements Factory<GetRegionStatisticsUseCase> {
  private final Provider<Config> configProvider;

  public GetRegionStatisticsUseCase_Factory(Provider<Config> configProvider) {
    this.configProvider = configProvider;
  }

  @Override
  public GetRegionStatisticsUseCase get() {
    // Each call yields a new use case around the Config the provider returns at that moment.
    return newInstance(configProvider.get());
  }

  public static GetRegionStatisticsUseCase_Factory create(Provider<Config> configProvider) {
    return new GetRegionStatisticsUseCase_Factory(configProvider);
  }

  public static GetRegionStatisticsUseCase newInstance(Config config) {
    return new GetRegionStatisticsUseCase(config);
  }
}
