/*
 * Dagger factory that builds a NotificationManager from five providers: a Context, PowerManager,
 * Config, GetProjectSharingEligibilityUseCase and GetRegionStatisticsUseCase. get() asks every
 * provider for a value on each call and passes them to newInstance, so each call returns a new
 * NotificationManager. Whether its dependencies are shared is decided by the providers. create
 * wraps the providers, and newInstance lets callers supply ready values directly.
 */
package au.com.ixvoza.dreamlabapp.workflow;

import android.content.Context;

import au.com.ixvoza.dreamlabapp.config.Config;
import au.com.ixvoza.dreamlabapp.domain.usecase.GetProjectSharingEligibilityUseCase;
import au.com.ixvoza.dreamlabapp.domain.usecase.GetRegionStatisticsUseCase;
import au.com.ixvoza.dreamlabapp.util.PowerManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NotificationManager_Factory implements Factory<NotificationManager> {
  private final Provider<Context> contextProvider;

  private final Provider<PowerManager> powerManagerProvider;

  private final Provider<Config> configProvider;

  private final Provider<GetProjectSharingEligibilityUseCase> sharingEligibilityUseCaseProvider;

  private final Provider<GetRegionStatisticsUseCase> getRegionStatisticsUseCaseProvider;

  /**
   * Providers are only stored here; none is called until get(), so dependencies are resolved per
   * request.
   */
  public NotificationManager_Factory(Provider<Context> contextProvider,
      Provider<PowerManager> powerManagerProvider, Provider<Config> configProvider,
      Provider<GetProjectSharingEligibilityUseCase> sharingEligibilityUseCaseProvider,
      Provider<GetRegionStatisticsUseCase> getRegionStatisticsUseCaseProvider) {
    this.contextProvider = contextProvider;
    this.powerManagerProvider = powerManagerProvider;
    this.configProvider = configProvider;
    this.sharingEligibilityUseCaseProvider = sharingEligibilityUseCaseProvider;
    this.getRegionStatisticsUseCaseProvider = getRegionStatisticsUseCaseProvider;
  }

  @Override
  public NotificationManager get() {
    // Arguments must follow the parameter order of newInstance and the NotificationManager
    // constructor; providers are called left to right.
    return newInstance(contextProvider.get(), powerManagerProvider.get(), configProvider.get(), sharingEligibilityUseCaseProvider.get(), getRegionStatisticsUseCaseProvider.get());
  }

  public static NotificationManager_Factory create(Provider<Context> contextProvider,
      Provider<PowerManager> powerManagerProvider, Provider<Config> configProvider,
      Provider<GetProjectSharingEligibilityUseCase> sharingEligibilityUseCaseProvider,
      Provider<GetRegionStatisticsUseCase> getRegionStatisticsUseCaseProvider) {
    return new NotificationManager_Factory(contextProvider, powerManagerProvider, configProvider, sharingEligibilityUseCaseProvider, getRegionStatisticsUseCaseProvider);
  }

  public static NotificationManager newInstance(Context context, PowerManager powerManager,
      Config config, GetProjectSharingEligibilityUseCase sharingEligibilityUseCase,
      GetRegionStatisticsUseCase getRegionStatisticsUseCase) {
    // Plain constructor call, usable without providers when a caller already holds all five
    // dependencies.
    return new NotificationManager(context, powerManager, config, sharingEligibilityUseCase, getRegionStatisticsUseCase);
  }
}
