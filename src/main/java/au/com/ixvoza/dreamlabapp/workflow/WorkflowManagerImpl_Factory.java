/*
 * Dagger factory for WorkflowManagerImpl, which takes nine collaborators, including a
 * PowerEligibilityValidator and a NotificationManager. Each get() pulls one value from every
 * provider in constructor order and forwards them to newInstance. Each call therefore builds a new
 * manager, wired with whatever the providers hand out. create stores the providers without calling
 * them, and newInstance takes ready values.
 */
package au.com.ixvoza.dreamlabapp.workflow;

import android.content.Context;

import au.com.ixvoza.dreamlabapp.config.Config;
import au.com.ixvoza.dreamlabapp.domain.usecase.SelectProjectUseCase;
import au.com.ixvoza.dreamlabapp.util.AnalyticsHelper;
import au.com.ixvoza.dreamlabapp.util.CrashReportManager;
import au.com.ixvoza.dreamlabapp.util.Preferences;
import au.com.ixvoza.dreamlabapp.util.PushNotificationManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class WorkflowManagerImpl_Factory implements Factory<WorkflowManagerImpl> {
  private final Provider<Context> contextProvider;

  /**
   * When backed by PowerEligibilityValidator_Factory, each get() on this provider builds a new
   * validator.
   */
  private final Provider<PowerEligibilityValidator> powerEligibilityValidatorProvider;

  private final Provider<Preferences> preferencesProvider;

  /**
   * Likewise, when backed by NotificationManager_Factory, each manager built here receives its own
   * NotificationManager.
   */
  private final Provider<NotificationManager> notificationManagerProvider;

  private final Provider<Config> configProvider;

  private final Provider<AnalyticsHelper> analyticsHelperProvider;

  private final Provider<PushNotificationManager> pushNotificationManagerProvider;

  private final Provider<CrashReportManager> crashReportManagerProvider;

  private final Provider<SelectProjectUseCase> selectProjectUseCaseProvider;

  /**
   * Only stores the providers; building the factory triggers no dependency creation.
   */
  public WorkflowManagerImpl_Factory(Provider<Context> contextProvider,
      Provider<PowerEligibilityValidator> powerEligibilityValidatorProvider,
      Provider<Preferences> preferencesProvider,
      Provider<NotificationManager> notificationManagerProvider, Provider<Config> configProvider,
      Provider<AnalyticsHelper> analyticsHelperProvider,
      Provider<PushNotificationManager> pushNotificationManagerProvider,
      Provider<CrashReportManager> crashReportManagerProvider,
      Provider<SelectProjectUseCase> selectProjectUseCaseProvider) {
    this.contextProvider = contextProvider;
    this.powerEligibilityValidatorProvider = powerEligibilityValidatorProvider;
    this.preferencesProvider = preferencesProvider;
    this.notificationManagerProvider = notificationManagerProvider;
    this.configProvider = configProvider;
    this.analyticsHelperProvider = analyticsHelperProvider;
    this.pushNotificationManagerProvider = pushNotificationManagerProvider;
    this.crashReportManagerProvider = crashReportManagerProvider;
    this.selectProjectUseCaseProvider = selectProjectUseCaseProvider;
  }

  @Override
  public WorkflowManagerImpl get() {
    // Nine get() calls, run left to right; if any provider throws, no WorkflowManagerImpl is built
    // and the exception leaves this method. All nine parameter types differ, so a misordered
    // argument fails to compile.
    return newInstance(contextProvider.get(), powerEligibilityValidatorProvider.get(), preferencesProvider.get(), notificationManagerProvider.get(), configProvider.get(), analyticsHelperProvider.get(), pushNotificationManagerProvider.get(), crashReportManagerProvider.get(), selectProjectUseCaseProvider.get());
  }

  public static WorkflowManagerImpl_Factory create(Provider<Context> contextProvider,
      Provider<PowerEligibilityValidator> powerEligibilityValidatorProvider,
      Provider<Preferences> preferencesProvider,
      Provider<NotificationManager> notificationManagerProvider, Provider<Config> configProvider,
      Provider<AnalyticsHelper> analyticsHelperProvider,
      Provider<PushNotificationManager> pushNotificationManagerProvider,
      Provider<CrashReportManager> crashReportManagerProvider,
      Provider<SelectProjectUseCase> selectProjectUseCaseProvider) {
    // Static entry that obtains the factory; it only wraps the nine providers.
    return new WorkflowManagerImpl_Factory(contextProvider, powerEligibilityValidatorProvider, preferencesProvider, notificationManagerProvider, configProvider, analyticsHelperProvider, pushNotificationManagerProvider, crashReportManagerProvider, selectProjectUseCaseProvider);
  }

  public static WorkflowManagerImpl newInstance(Context context,
      PowerEligibilityValidator powerEligibilityValidator, Preferences preferences,
      NotificationManager notificationManager, Config config, AnalyticsHelper analyticsHelper,
      PushNotificationManager pushNotificationManager, CrashReportManager crashReportManager,
      SelectProjectUseCase selectProjectUseCase) {
    // Direct constructor call taking ready instances, usable without providers.
    return new WorkflowManagerImpl(context, powerEligibilityValidator, preferences, notificationManager, config, analyticsHelper, pushNotificationManager, crashReportManager, selectProjectUseCase);
  }
}
