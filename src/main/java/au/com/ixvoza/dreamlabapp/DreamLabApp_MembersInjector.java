/*
 * Fills seven dependency fields of a DreamLabApp instance from Dagger providers. The constructor
 * and the create factory do the same thing: each stores every provider. injectMembers then calls
 * get() on each provider and hands the value to a static setter that writes the field directly.
 * The setters are public, so a single field can also be set on its own. Because the assignments
 * are direct, those fields on DreamLabApp cannot be private.
 */
package au.com.ixvoza.dreamlabapp;

import au.com.ixvoza.dreamlabapp.config.Config;
import au.com.ixvoza.dreamlabapp.util.AnalyticsHelper;
import au.com.ixvoza.dreamlabapp.util.CrashReportManager;
import au.com.ixvoza.dreamlabapp.util.Preferences;
import au.com.ixvoza.dreamlabapp.util.PushNotificationManager;
import au.com.ixvoza.dreamlabapp.util.eventlog.WorkflowEventLog;
import au.com.ixvoza.dreamlabapp.workflow.WorkflowManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DreamLabApp_MembersInjector implements MembersInjector<DreamLabApp> {
  /**
   * Providers are kept rather than values, so nothing is obtained until injectMembers runs, and
   * each call obtains values again. Whether those are shared instances depends on the bindings
   * behind the providers.
   */
  private final Provider<Preferences> preferencesProvider;

  private final Provider<WorkflowManager> workflowManagerProvider;

  private final Provider<Config> configProvider;

  private final Provider<AnalyticsHelper> analyticsHelperProvider;

  private final Provider<PushNotificationManager> pushNotificationManagerProvider;

  private final Provider<CrashReportManager> crashReportManagerProvider;

  private final Provider<WorkflowEventLog> workflowEventLogProvider;

  public DreamLabApp_MembersInjector(Provider<Preferences> preferencesProvider,
      Provider<WorkflowManager> workflowManagerProvider, Provider<Config> configProvider,
      Provider<AnalyticsHelper> analyticsHelperProvider,
      Provider<PushNotificationManager> pushNotificationManagerProvider,
      Provider<CrashReportManager> crashReportManagerProvider,
      Provider<WorkflowEventLog> workflowEventLogProvider) {
    this.preferencesProvider = preferencesProvider;
    this.workflowManagerProvider = workflowManagerProvider;
    this.configProvider = configProvider;
    this.analyticsHelperProvider = analyticsHelperProvider;
    this.pushNotificationManagerProvider = pushNotificationManagerProvider;
    this.crashReportManagerProvider = crashReportManagerProvider;
    this.workflowEventLogProvider = workflowEventLogProvider;
  }

  /**
   * Static factory equivalent to the constructor, taking the providers in the same order.
   */
  public static MembersInjector<DreamLabApp> create(
      Provider<Preferences> preferencesProvider,
      Provider<WorkflowManager> workflowManagerProvider, Provider<Config> configProvider,
      Provider<AnalyticsHelper> analyticsHelperProvider,
      Provider<PushNotificationManager> pushNotificationManagerProvider,
      Provider<CrashReportManager> crashReportManagerProvider,
      Provider<WorkflowEventLog> workflowEventLogProvider) {
    return new DreamLabApp_MembersInjector(preferencesProvider, workflowManagerProvider,
        configProvider, analyticsHelperProvider, pushNotificationManagerProvider,
        crashReportManagerProvider, workflowEventLogProvider);
  }

  @Override
  public void injectMembers(DreamLabApp instance) {
    // Providers are read in this fixed order, preferences first and the event log last. If a get()
    // throws, the fields before it are already set and the rest stay untouched.
    injectPreferences(instance, preferencesProvider.get());
    injectWorkflowManager(instance, workflowManagerProvider.get());
    injectConfig(instance, configProvider.get());
    injectAnalyticsHelper(instance, analyticsHelperProvider.get());
    injectPushNotificationManager(instance, pushNotificationManagerProvider.get());
    injectCrashReportManager(instance, crashReportManagerProvider.get());
    injectWorkflowEventLog(instance, workflowEventLogProvider.get());
  }

  /**
   * Plain field write with no null check, so a null passed here is stored as is.
   */
  public static void injectPreferences(DreamLabApp instance, Preferences preferences) {
    instance.preferences = preferences;
  }

  public static void injectWorkflowManager(DreamLabApp instance,
      WorkflowManager workflowManager) {
    instance.workflowManager = workflowManager;
  }

  public static void injectConfig(DreamLabApp instance, Config config) {
    instance.config = config;
  }

  public static void injectAnalyticsHelper(DreamLabApp instance,
      AnalyticsHelper analyticsHelper) {
    instance.analyticsHelper = analyticsHelper;
  }

  public static void injectPushNotificationManager(DreamLabApp instance,
      PushNotificationManager pushNotificationManager) {
    instance.pushNotificationManager = pushNotificationManager;
  }

  public static void injectCrashReportManager(DreamLabApp instance,
      CrashReportManager crashReportManager) {
    instance.crashReportManager = crashReportManager;
  }

  public static void injectWorkflowEventLog(DreamLabApp instance,
      WorkflowEventLog workflowEventLog) {
    instance.workflowEventLog = workflowEventLog;
  }
}
