/*
 * Builds the app's object graph with Dagger. Each component wires data sources, repositories, use
 * cases, view models and platform services into provider fields, then hands them out through
 * accessors and fills the fields of the application, activities, fragments and receivers through
 * the inject overloads. The constructor runs initialize once to assign the providers in dependency
 * order. Objects wrapped in DoubleCheck are built on first use and then shared for the component's
 * life, while unwrapped providers and the private helper methods build a new object per call. Most
 * screens share one cached ViewModelFactory backed by a class-keyed provider map; three screens
 * instead get a factory assembled per injection.
 */
package au.com.ixvoza.dreamlabapp.injection;

import android.content.ContentResolver;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.telephony.TelephonyManager;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import au.com.ixvoza.dreamlabapp.DreamLabApp;
import au.com.ixvoza.dreamlabapp.DreamLabApp_MembersInjector;
import au.com.ixvoza.dreamlabapp.config.Config;
import au.com.ixvoza.dreamlabapp.config.ConfigImpl;
import au.com.ixvoza.dreamlabapp.config.ConfigImpl_Factory;
import au.com.ixvoza.dreamlabapp.data.datasource.local.LocalContributionsDataSource;
import au.com.ixvoza.dreamlabapp.data.datasource.local.LocalContributionsDataSource_Factory;
import au.com.ixvoza.dreamlabapp.data.datasource.local.LocalDataUsageDataSource;
import au.com.ixvoza.dreamlabapp.data.datasource.local.LocalDataUsageDataSource_Factory;
import au.com.ixvoza.dreamlabapp.data.datasource.local.LocalDetailsDataSource;
import au.com.ixvoza.dreamlabapp.data.datasource.local.LocalDetailsDataSource_Factory;
import au.com.ixvoza.dreamlabapp.data.datasource.local.LocalDeviceRegistrationDataSource_Factory;
import au.com.ixvoza.dreamlabapp.data.datasource.local.LocalNewsDataSource;
import au.com.ixvoza.dreamlabapp.data.datasource.local.LocalNewsDataSource_Factory;
import au.com.ixvoza.dreamlabapp.data.datasource.local.LocalProjectDataSource;
import au.com.ixvoza.dreamlabapp.data.datasource.local.LocalProjectDataSource_Factory;
import au.com.ixvoza.dreamlabapp.data.datasource.remote.RemoteContributionsDataSource;
import au.com.ixvoza.dreamlabapp.data.datasource.remote.RemoteContributionsDataSource_Factory;
import au.com.ixvoza.dreamlabapp.data.datasource.remote.RemoteDetailsDataSource;
import au.com.ixvoza.dreamlabapp.data.datasource.remote.RemoteDetailsDataSource_Factory;
import au.com.ixvoza.dreamlabapp.data.datasource.remote.RemoteDeviceRegistrationDataSource;
import au.com.ixvoza.dreamlabapp.data.datasource.remote.RemoteDeviceRegistrationDataSource_Factory;
import au.com.ixvoza.dreamlabapp.data.datasource.remote.RemoteFirebaseUserDataSource;
import au.com.ixvoza.dreamlabapp.data.datasource.remote.RemoteFirebaseUserDataSource_Factory;
import au.com.ixvoza.dreamlabapp.data.datasource.remote.RemoteNewsDataSource;
import au.com.ixvoza.dreamlabapp.data.datasource.remote.RemoteNewsDataSource_Factory;
import au.com.ixvoza.dreamlabapp.data.datasource.remote.RemoteUserDataSource;
import au.com.ixvoza.dreamlabapp.data.datasource.remote.RemoteUserDataSource_Factory;
import au.com.ixvoza.dreamlabapp.data.datasource.remote.RequestHelper;
import au.com.ixvoza.dreamlabapp.data.repository.ContributionsRepositoryImpl;
import au.com.ixvoza.dreamlabapp.data.repository.ContributionsRepositoryImpl_Factory;
import au.com.ixvoza.dreamlabapp.data.repository.DataUsageRepositoryImpl;
import au.com.ixvoza.dreamlabapp.data.repository.DataUsageRepositoryImpl_Factory;
import au.com.ixvoza.dreamlabapp.data.repository.DetailsRepositoryImpl;
import au.com.ixvoza.dreamlabapp.data.repository.DetailsRepositoryImpl_Factory;
import au.com.ixvoza.dreamlabapp.data.repository.DeviceRegistrationRepositoryImpl;
import au.com.ixvoza.dreamlabapp.data.repository.DeviceRegistrationRepositoryImpl_Factory;
import au.com.ixvoza.dreamlabapp.data.repository.NewsRepositoryImpl;
import au.com.ixvoza.dreamlabapp.data.repository.NewsRepositoryImpl_Factory;
import au.com.ixvoza.dreamlabapp.data.repository.ProjectRepositoryImpl;
import au.com.ixvoza.dreamlabapp.data.repository.ProjectRepositoryImpl_Factory;
import au.com.ixvoza.dreamlabapp.data.repository.UserRepositoryImpl;
import au.com.ixvoza.dreamlabapp.data.repository.UserRepositoryImpl_Factory;
import au.com.ixvoza.dreamlabapp.domain.contract.ContributionsRepository;
import au.com.ixvoza.dreamlabapp.domain.contract.DataUsageRepository;
import au.com.ixvoza.dreamlabapp.domain.contract.DetailsRepository;
import au.com.ixvoza.dreamlabapp.domain.contract.DeviceRegistrationRepository;
import au.com.ixvoza.dreamlabapp.domain.contract.NewsRepository;
import au.com.ixvoza.dreamlabapp.domain.contract.ProjectRepository;
import au.com.ixvoza.dreamlabapp.domain.contract.UserRepository;
import au.com.ixvoza.dreamlabapp.domain.usecase.GetLabStatusUseCase;
import au.com.ixvoza.dreamlabapp.domain.usecase.GetLabStatusUseCase_Factory;
import au.com.ixvoza.dreamlabapp.domain.usecase.GetNextProjectUseCase;
import au.com.ixvoza.dreamlabapp.domain.usecase.GetNextProjectUseCase_Factory;
import au.com.ixvoza.dreamlabapp.domain.usecase.GetOrderedProjectsUseCase;
import au.com.ixvoza.dreamlabapp.domain.usecase.GetOrderedProjectsUseCase_Factory;
import au.com.ixvoza.dreamlabapp.domain.usecase.GetProjectSharingEligibilityUseCase_Factory;
import au.com.ixvoza.dreamlabapp.domain.usecase.GetProjectStatusUseCase;
import au.com.ixvoza.dreamlabapp.domain.usecase.GetProjectStatusUseCase_Factory;
import au.com.ixvoza.dreamlabapp.domain.usecase.GetRegionStatisticsUseCase;
import au.com.ixvoza.dreamlabapp.domain.usecase.GetRegionStatisticsUseCase_Factory;
import au.com.ixvoza.dreamlabapp.domain.usecase.HandleProjectStatusUseCase;
import au.com.ixvoza.dreamlabapp.domain.usecase.HandleProjectStatusUseCase_Factory;
import au.com.ixvoza.dreamlabapp.domain.usecase.InitUseCase;
import au.com.ixvoza.dreamlabapp.domain.usecase.InitUseCase_Factory;
import au.com.ixvoza.dreamlabapp.domain.usecase.SelectProjectUseCase;
import au.com.ixvoza.dreamlabapp.domain.usecase.SelectProjectUseCase_Factory;
import au.com.ixvoza.dreamlabapp.domain.usecase.ShowProjectAwarenessDialogUseCase;
import au.com.ixvoza.dreamlabapp.domain.usecase.ShowProjectAwarenessDialogUseCase_Factory;
import au.com.ixvoza.dreamlabapp.domain.usecase.ShowSplashScreenUseCase;
import au.com.ixvoza.dreamlabapp.domain.usecase.ShowSplashScreenUseCase_Factory;
import au.com.ixvoza.dreamlabapp.domain.usecase.ShowUserLoginDialogUseCase;
import au.com.ixvoza.dreamlabapp.domain.usecase.ShowUserLoginDialogUseCase_Factory;
import au.com.ixvoza.dreamlabapp.presentation.auth.SignInSplashFragment;
import au.com.ixvoza.dreamlabapp.presentation.auth.SignInSplashFragment_MembersInjector;
import au.com.ixvoza.dreamlabapp.presentation.auth.SignInSplashViewModel;
import au.com.ixvoza.dreamlabapp.presentation.auth.SignInSplashViewModel_Factory;
import au.com.ixvoza.dreamlabapp.presentation.contributions.ContributionsFragment;
import au.com.ixvoza.dreamlabapp.presentation.contributions.ContributionsFragment_MembersInjector;
import au.com.ixvoza.dreamlabapp.presentation.contributions.ContributionsViewModel;
import au.com.ixvoza.dreamlabapp.presentation.contributions.ContributionsViewModel_Factory;
import au.com.ixvoza.dreamlabapp.presentation.dataUsage.DataUsageActivity;
import au.com.ixvoza.dreamlabapp.presentation.dataUsage.DataUsageActivity_MembersInjector;
import au.com.ixvoza.dreamlabapp.presentation.dataUsage.DataUsageViewModel;
import au.com.ixvoza.dreamlabapp.presentation.dataUsage.DataUsageViewModel_Factory;
import au.com.ixvoza.dreamlabapp.presentation.launcher.LauncherScreenActivity;
import au.com.ixvoza.dreamlabapp.presentation.launcher.LauncherScreenActivity_MembersInjector;
import au.com.ixvoza.dreamlabapp.presentation.launcher.LauncherScreenViewModel;
import au.com.ixvoza.dreamlabapp.presentation.navigation.NavigationActivity;
import au.com.ixvoza.dreamlabapp.presentation.navigation.NavigationActivity_MembersInjector;
import au.com.ixvoza.dreamlabapp.presentation.navigation.NavigationViewModel;
import au.com.ixvoza.dreamlabapp.presentation.navigation.NavigationViewModel_Factory;
import au.com.ixvoza.dreamlabapp.presentation.news.NewsDetailsActivity;
import au.com.ixvoza.dreamlabapp.presentation.news.NewsDetailsActivity_MembersInjector;
import au.com.ixvoza.dreamlabapp.presentation.news.NewsDetailsViewModel;
import au.com.ixvoza.dreamlabapp.presentation.news.NewsFragment;
import au.com.ixvoza.dreamlabapp.presentation.news.NewsFragment_MembersInjector;
import au.com.ixvoza.dreamlabapp.presentation.news.NewsViewModel;
import au.com.ixvoza.dreamlabapp.presentation.news.NewsViewModel_Factory;
import au.com.ixvoza.dreamlabapp.presentation.project.ProjectDetailsActivity;
import au.com.ixvoza.dreamlabapp.presentation.project.ProjectDetailsActivity_MembersInjector;
import au.com.ixvoza.dreamlabapp.presentation.project.ProjectDetailsViewModel;
import au.com.ixvoza.dreamlabapp.presentation.project.ProjectListFragment;
import au.com.ixvoza.dreamlabapp.presentation.project.ProjectListFragment_MembersInjector;
import au.com.ixvoza.dreamlabapp.presentation.project.ProjectListViewModel;
import au.com.ixvoza.dreamlabapp.presentation.project.ProjectListViewModel_Factory;
import au.com.ixvoza.dreamlabapp.presentation.settings.SettingsFragment;
import au.com.ixvoza.dreamlabapp.presentation.settings.SettingsFragment_MembersInjector;
import au.com.ixvoza.dreamlabapp.presentation.settings.SettingsViewModel;
import au.com.ixvoza.dreamlabapp.presentation.settings.SettingsViewModel_Factory;
import au.com.ixvoza.dreamlabapp.presentation.theLab.TheLabFragment;
import au.com.ixvoza.dreamlabapp.presentation.theLab.TheLabFragment_MembersInjector;
import au.com.ixvoza.dreamlabapp.presentation.theLab.TheLabViewModel;
import au.com.ixvoza.dreamlabapp.presentation.theLab.TheLabViewModel_Factory;
import au.com.ixvoza.dreamlabapp.presentation.walkthrough.WalkthroughActivity;
import au.com.ixvoza.dreamlabapp.presentation.walkthrough.WalkthroughActivity_MembersInjector;
import au.com.ixvoza.dreamlabapp.presentation.walkthrough.WalkthroughDataSelectionFragment;
import au.com.ixvoza.dreamlabapp.presentation.walkthrough.WalkthroughDataSelectionFragment_MembersInjector;
import au.com.ixvoza.dreamlabapp.presentation.walkthrough.WalkthroughThanksFragment;
import au.com.ixvoza.dreamlabapp.presentation.walkthrough.WalkthroughThanksFragment_MembersInjector;
import au.com.ixvoza.dreamlabapp.presentation.walkthrough.WalkthroughViewModel;
import au.com.ixvoza.dreamlabapp.presentation.walkthrough.WalkthroughViewModel_Factory;
import au.com.ixvoza.dreamlabapp.presentation.walkthrough.WalkthroughWelcomeFragment;
import au.com.ixvoza.dreamlabapp.presentation.walkthrough.WalkthroughWelcomeFragment_MembersInjector;
import au.com.ixvoza.dreamlabapp.util.AnalyticsHelper;
import au.com.ixvoza.dreamlabapp.util.AnalyticsHelper_Factory;
import au.com.ixvoza.dreamlabapp.util.CrashReportManager;
import au.com.ixvoza.dreamlabapp.util.CrashReportManager_Factory;
import au.com.ixvoza.dreamlabapp.util.FeedbackUtil;
import au.com.ixvoza.dreamlabapp.util.FeedbackUtil_Factory;
import au.com.ixvoza.dreamlabapp.util.NetworkManager;
import au.com.ixvoza.dreamlabapp.util.NetworkManager_Factory;
import au.com.ixvoza.dreamlabapp.util.PowerManager;
import au.com.ixvoza.dreamlabapp.util.PowerManager_Factory;
import au.com.ixvoza.dreamlabapp.util.Preferences;
import au.com.ixvoza.dreamlabapp.util.Preferences_Factory;
import au.com.ixvoza.dreamlabapp.util.PushNotificationManager;
import au.com.ixvoza.dreamlabapp.util.PushNotificationManager_Factory;
import au.com.ixvoza.dreamlabapp.util.eventlog.EventLogTrimReceiver;
import au.com.ixvoza.dreamlabapp.util.eventlog.EventLogTrimReceiver_MembersInjector;
import au.com.ixvoza.dreamlabapp.util.eventlog.WorkflowEventLog;
import au.com.ixvoza.dreamlabapp.workflow.NotificationManager;
import au.com.ixvoza.dreamlabapp.workflow.NotificationManager_Factory;
import au.com.ixvoza.dreamlabapp.workflow.PowerEligibilityValidator;
import au.com.ixvoza.dreamlabapp.workflow.PowerEligibilityValidator_Factory;
import au.com.ixvoza.dreamlabapp.workflow.WorkflowManager;
import au.com.ixvoza.dreamlabapp.workflow.WorkflowManagerImpl;
import au.com.ixvoza.dreamlabapp.workflow.WorkflowManagerImpl_Factory;
import au.com.ixvoza.dreamlabapp.workflow.receiver.NetworkReceiver;
import au.com.ixvoza.dreamlabapp.workflow.receiver.NetworkReceiver_MembersInjector;
import au.com.ixvoza.dreamlabapp.workflow.receiver.PowerReceiver;
import au.com.ixvoza.dreamlabapp.workflow.receiver.PowerReceiver_MembersInjector;

import com.facebook.CallbackManager;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.squareup.picasso.Picasso;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.MapProviderFactory;
import dagger.internal.Preconditions;
import dagger.internal.SingleCheck;

import java.util.Locale;
import java.util.Map;

import javax.inject.Provider;

/**
 * Holds no state of its own; the private constructor leaves factory() as the only way in. Each
 * Factory.create call builds an independent AppComponentImpl, so two calls produce two separate
 * sets of singletons.
 */
public final class DaggerAppComponent {
  private DaggerAppComponent() {
  }

  /**
   * Returns a new stateless Factory per call; nothing in the graph exists until create is invoked
   * on it.
   */
  public static AppComponent.Factory factory() {
    return new Factory();
  }

  private static final class Factory implements AppComponent.Factory {
    @Override
    public AppComponent create(Context context) {
      // Rejects a null context with a NullPointerException before initialize runs. Otherwise the
      // null would be wrapped by InstanceFactory and handed to every context-based provider.
      Preconditions.checkNotNull(context);
      return new AppComponentImpl(context);
    }
  }

  /**
   * Child component that holds only a reference to its parent component and one to itself; it
   * declares no bindings or methods of its own.
   */
  private static final class ConfigComponentImpl implements ConfigComponent {
    private final ConfigComponentImpl configComponentImpl = this;

    private final AppComponentImpl appComponentImpl;

    private ConfigComponentImpl(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }
  }

  private static final class AppComponentImpl implements AppComponent {
    /**
     * Provider fields stay null until initialize assigns them from the constructor. They cannot be
     * final, because Java only lets a constructor assign final fields and initialize is a separate
     * method.
     */
    private Provider<AnalyticsHelper> analyticsHelperProvider;

    private Provider<ViewModelProvider.Factory> bindViewModelFactoryProvider;

    private Provider<ConfigImpl> configImplProvider;

    private Provider<Context> contextProvider;

    private Provider<ContributionsRepositoryImpl> contributionsRepositoryImplProvider;

    private Provider<ContributionsViewModel> contributionsViewModelProvider;

    private Provider<CrashReportManager> crashReportManagerProvider;

    private Provider<DataUsageRepositoryImpl> dataUsageRepositoryImplProvider;

    private Provider<DataUsageViewModel> dataUsageViewModelProvider;

    private Provider<DetailsRepositoryImpl> detailsRepositoryImplProvider;

    private Provider<DeviceRegistrationRepositoryImpl> deviceRegistrationRepositoryImplProvider;

    private Provider<FeedbackUtil> feedbackUtilProvider;

    private Provider<GetLabStatusUseCase> getLabStatusUseCaseProvider;

    private Provider<GetNextProjectUseCase> getNextProjectUseCaseProvider;

    private Provider<GetOrderedProjectsUseCase> getOrderedProjectsUseCaseProvider;

    private Provider<GetProjectStatusUseCase> getProjectStatusUseCaseProvider;

    private Provider<GetRegionStatisticsUseCase> getRegionStatisticsUseCaseProvider;

    private Provider<HandleProjectStatusUseCase> handleProjectStatusUseCaseProvider;

    private Provider<InitUseCase> initUseCaseProvider;

    private Provider<LocalContributionsDataSource> localContributionsDataSourceProvider;

    private Provider<LocalDataUsageDataSource> localDataUsageDataSourceProvider;

    private Provider<LocalDetailsDataSource> localDetailsDataSourceProvider;

    private Provider<LocalNewsDataSource> localNewsDataSourceProvider;

    private Provider<LocalProjectDataSource> localProjectDataSourceProvider;

    /**
     * Maps each view model class to the provider that builds it. Filled with nine entries in
     * initialize and passed only to ViewModelFactory_Factory.
     */
    private Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> mapOfClassOfAndProviderOfViewModelProvider;

    private Provider<NavigationViewModel> navigationViewModelProvider;

    private Provider<NetworkManager> networkManagerProvider;

    private Provider<NewsRepositoryImpl> newsRepositoryImplProvider;

    private Provider<NewsViewModel> newsViewModelProvider;

    private Provider<NotificationManager> notificationManagerProvider;

    private Provider<PowerEligibilityValidator> powerEligibilityValidatorProvider;

    private Provider<PowerManager> powerManagerProvider;

    private Provider<Preferences> preferencesProvider;

    private Provider<ProjectListViewModel> projectListViewModelProvider;

    private Provider<ProjectRepositoryImpl> projectRepositoryImplProvider;

    private Provider<CallbackManager> provideCallbackManagerProvider;

    private Provider<Config> provideConfigProvider;

    private Provider<ConnectivityManager> provideConnectivityManagerProvider;

    private Provider<ContentResolver> provideContentResolverProvider;

    private Provider<ContributionsRepository> provideContributionsRepositoryProvider;

    private Provider<DataUsageRepository> provideDataUsageRepositoryProvider;

    private Provider<DetailsRepository> provideDetailsRepositoryProvider;

    private Provider<DeviceRegistrationRepository> provideDeviceRegistrationRepositoryProvider;

    private Provider<GoogleSignInClient> provideGoogleSignInClientProvider;

    private Provider<Locale> provideLocaleProvider;

    private Provider<NewsRepository> provideNewsRepositoryProvider;

    private Provider<Picasso> providePicassoProvider;

    private Provider<ProjectRepository> provideProjectListRepositoryProvider;

    private Provider<RequestHelper> provideRequestHelperProvider;

    private Provider<Resources> provideResourcesProvider;

    private Provider<SharedPreferences> provideSharedPreferencesProvider;

    private Provider<TelephonyManager> provideTelephonyManagerProvider;

    private Provider<UserRepository> provideUserRepositoryProvider;

    private Provider<WorkflowEventLog> provideWorkflowEventLogProvider;

    private Provider<WorkflowManager> provideWorkflowManagerProvider;

    private Provider<PushNotificationManager> pushNotificationManagerProvider;

    private Provider<RemoteContributionsDataSource> remoteContributionsDataSourceProvider;

    private Provider<RemoteDetailsDataSource> remoteDetailsDataSourceProvider;

    private Provider<RemoteDeviceRegistrationDataSource> remoteDeviceRegistrationDataSourceProvider;

    private Provider<RemoteFirebaseUserDataSource> remoteFirebaseUserDataSourceProvider;

    private Provider<RemoteNewsDataSource> remoteNewsDataSourceProvider;

    private Provider<RemoteUserDataSource> remoteUserDataSourceProvider;

    private Provider<SelectProjectUseCase> selectProjectUseCaseProvider;

    private Provider<SettingsViewModel> settingsViewModelProvider;

    private Provider<ShowProjectAwarenessDialogUseCase> showProjectAwarenessDialogUseCaseProvider;

    private Provider<ShowSplashScreenUseCase> showSplashScreenUseCaseProvider;

    private Provider<ShowUserLoginDialogUseCase> showUserLoginDialogUseCaseProvider;

    private Provider<SignInSplashViewModel> signInSplashViewModelProvider;

    private Provider<TheLabViewModel> theLabViewModelProvider;

    private Provider<UserRepositoryImpl> userRepositoryImplProvider;

    /**
     * Unscoped source of ViewModelFactory; screens reach it only through
     * bindViewModelFactoryProvider, which caches the result.
     */
    private Provider<ViewModelFactory> viewModelFactoryProvider;

    private Provider<WalkthroughViewModel> walkthroughViewModelProvider;

    private Provider<WorkflowManagerImpl> workflowManagerImplProvider;

    /**
     * Self reference passed to each child component created by configComponent().
     */
    private final AppComponentImpl appComponentImpl = this;

    /**
     * Raw context kept for the helper methods that call module functions directly, such as
     * resources() and locale(), instead of going through a provider.
     */
    private final Context context;

    /**
     * Stores the context, then builds all providers. Every accessor and inject method calls get()
     * on fields assigned by initialize, so they rely on it having completed here.
     */
    private AppComponentImpl(Context contextParam) {
      this.context = contextParam;
      initialize(contextParam);
    }

    /**
     * Passes the single DataUsageRepositoryImpl, a DoubleCheck singleton, through the module's
     * binding method on each call, so every caller is backed by the same implementation.
     */
    private DataUsageRepository dataUsageRepository() {
      return AppModule_ProvideDataUsageRepositoryFactory.provideDataUsageRepository(dataUsageRepositoryImplProvider.get());
    }

    /**
     * Builds a new use case per call over projectRepository(). The ordering object is fresh each
     * time, but the ProjectRepositoryImpl behind it is shared.
     */
    private GetOrderedProjectsUseCase getOrderedProjectsUseCase() {
      return new GetOrderedProjectsUseCase(projectRepository());
    }

    /**
     * Chains into getOrderedProjectsUseCase(), so each call creates two objects: this one and a
     * new GetOrderedProjectsUseCase. Only Preferences is shared.
     */
    private GetNextProjectUseCase getNextProjectUseCase() {
      return new GetNextProjectUseCase(getOrderedProjectsUseCase(), preferencesProvider.get());
    }

    /**
     * Each call creates three objects: this use case, a GetNextProjectUseCase and a
     * GetOrderedProjectsUseCase. projectRepository() is read twice along the way, once here and
     * once inside the ordered-projects helper, but both reads reach the same
     * ProjectRepositoryImpl.
     */
    private SelectProjectUseCase selectProjectUseCase() {
      return new SelectProjectUseCase(projectRepository(), getNextProjectUseCase());
    }

    /**
     * Calls the module method with the stored context on every call; nothing is cached at this
     * level.
     */
    private Resources resources() {
      return AppModule_ProvideResourcesFactory.provideResources(context);
    }

    /**
     * Same pattern as resources(): a fresh module call with the stored context each time it is
     * needed.
     */
    private Locale locale() {
      return AppModule_ProvideLocaleFactory.provideLocale(context);
    }

    /**
     * Assembles the project details factory by hand, because ProjectDetailsViewModel has no entry
     * in the class-keyed map. Each call yields a new Factory holding a new select-project chain of
     * three objects, plus the shared repository and workflow manager.
     */
    private ProjectDetailsViewModel.Factory projectDetailsViewModelFactory() {
      return new ProjectDetailsViewModel.Factory(projectRepository(), selectProjectUseCase(), resources(), locale(), workflowManager());
    }

    /**
     * Binds the NewsRepository interface to the single NewsRepositoryImpl, the same implementation
     * provideNewsRepositoryProvider wraps in initialize.
     */
    private NewsRepository newsRepository() {
      return AppModule_ProvideNewsRepositoryFactory.provideNewsRepository(newsRepositoryImplProvider.get());
    }

    /**
     * News details factory built per call from newsRepository(), since NewsDetailsViewModel is
     * absent from the map.
     */
    private NewsDetailsViewModel.Factory newsDetailsViewModelFactory() {
      return new NewsDetailsViewModel.Factory(newsRepository());
    }

    /**
     * Each call builds four objects: this use case plus the three-object chain from
     * selectProjectUseCase(). workflowManager() adds no new WorkflowManagerImpl.
     */
    private HandleProjectStatusUseCase handleProjectStatusUseCase() {
      return new HandleProjectStatusUseCase(selectProjectUseCase(), projectRepository(), workflowManager());
    }

    /**
     * Binds the UserRepository interface to the single UserRepositoryImpl, which is shared with
     * the provider-based consumers built in initialize.
     */
    private UserRepository userRepository() {
      return AppModule_ProvideUserRepositoryFactory.provideUserRepository(userRepositoryImplProvider.get());
    }

    /**
     * Takes its clock straight from the module on each call rather than from a provider; the other
     * inputs come from the shared Preferences and Config implementations.
     */
    private ShowSplashScreenUseCase showSplashScreenUseCase() {
      return new ShowSplashScreenUseCase(userRepository(), preferencesProvider.get(), config(), AppModule_ProvideClockFactory.provideClock());
    }

    /**
     * Launcher screen factory assembled per call. New use-case objects per call:
     * getProjectStateUseCase() builds 4 (status, select, next, ordered),
     * handleProjectStatusUseCase() builds 4, getNextProjectUseCase() builds 2 and
     * showSplashScreenUseCase() builds 1, so 11 in total. InitUseCase, Preferences, the
     * repositories and Config all come from shared singletons.
     */
    private LauncherScreenViewModel.Factory launcherScreenViewModelFactory() {
      return new LauncherScreenViewModel.Factory(preferencesProvider.get(), initUseCaseProvider.get(), getProjectStateUseCase(), handleProjectStatusUseCase(), getNextProjectUseCase(), projectRepository(), userRepository(), config(), showSplashScreenUseCase());
    }

    /**
     * Assigns providers strictly in dependency order. Each *_Factory.create call receives the
     * current value of the fields passed to it, so moving a line above the assignment of a field
     * it reads would hand a null provider to that factory. The suppressed warnings cover the raw
     * Provider casts in the map and the SingleCheck wrapper at the end.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private void initialize(final Context contextParam) {
      // Wraps the given context as a constant provider; every context-dependent factory below
      // reads it.
      this.contextProvider = InstanceFactory.create(contextParam);
      // DoubleCheck memoizes: the first get() builds the object under a lock, and later calls
      // return that same instance, making it a per-component singleton. Providers left unwrapped,
      // such as the telephony, connectivity and content resolver ones below, run their module
      // method on every get().
      this.providePicassoProvider = DoubleCheck.provider(AppModule_ProvidePicassoFactory.create(contextProvider));
      this.provideGoogleSignInClientProvider = DoubleCheck.provider(AppModule_ProvideGoogleSignInClientFactory.create(contextProvider));
      // The callback manager factory takes no dependencies, so it is created without arguments.
      this.provideCallbackManagerProvider = DoubleCheck.provider(AppModule_ProvideCallbackManagerFactory.create());
      this.provideTelephonyManagerProvider = AppModule_ProvideTelephonyManagerFactory.create(contextProvider);
      this.provideConnectivityManagerProvider = AppModule_ProvideConnectivityManagerFactory.create(contextProvider);
      this.provideContentResolverProvider = AppModule_ProvideContentResolverFactory.create(contextProvider);
      // The three system-service providers are unscoped, but NetworkManager itself sits in a
      // DoubleCheck, so it is built once and shared by the data usage source, the power
      // eligibility validator, the lab status use case and the receivers.
      this.networkManagerProvider = DoubleCheck.provider(NetworkManager_Factory.create(provideTelephonyManagerProvider, provideConnectivityManagerProvider, provideContentResolverProvider));
      this.provideResourcesProvider = AppModule_ProvideResourcesFactory.create(contextProvider);
      // ConfigImpl is the shared configuration singleton. The next line's unscoped interface
      // binding is fed this single implementation, so every Config consumer below is backed by it.
      this.configImplProvider = DoubleCheck.provider(ConfigImpl_Factory.create(provideTelephonyManagerProvider, contextProvider, provideResourcesProvider));
      this.provideConfigProvider = ConfigModule_ProvideConfigFactory.create(configImplProvider);
      this.powerManagerProvider = DoubleCheck.provider(PowerManager_Factory.create(contextProvider, provideConfigProvider));
      this.localDataUsageDataSourceProvider = DoubleCheck.provider(LocalDataUsageDataSource_Factory.create(contextProvider, networkManagerProvider));
      this.dataUsageRepositoryImplProvider = DoubleCheck.provider(DataUsageRepositoryImpl_Factory.create(localDataUsageDataSourceProvider));
      // SharedPreferences is fetched unscoped, but the Preferences wrapper is a singleton. Many
      // later providers take preferencesProvider, so it has to be assigned this early.
      this.provideSharedPreferencesProvider = AppModule_ProvideSharedPreferencesFactory.create(contextProvider);
      this.preferencesProvider = DoubleCheck.provider(Preferences_Factory.create(provideSharedPreferencesProvider));
      this.remoteDeviceRegistrationDataSourceProvider = RemoteDeviceRegistrationDataSource_Factory.create(contextProvider, provideConfigProvider);
      // The local device registration source takes no dependencies; its factory is created inline
      // and not stored, so no other binding can reuse it.
      this.deviceRegistrationRepositoryImplProvider = DeviceRegistrationRepositoryImpl_Factory.create(remoteDeviceRegistrationDataSourceProvider, LocalDeviceRegistrationDataSource_Factory.create());
      this.provideDeviceRegistrationRepositoryProvider = AppModule_ProvideDeviceRegistrationRepositoryFactory.create(deviceRegistrationRepositoryImplProvider);
      this.provideRequestHelperProvider = AppModule_ProvideRequestHelperFactory.create(contextProvider);
      this.remoteContributionsDataSourceProvider = RemoteContributionsDataSource_Factory.create(provideRequestHelperProvider, provideConfigProvider);
      this.localContributionsDataSourceProvider = LocalContributionsDataSource_Factory.create(provideContentResolverProvider);
      // The contributions repository is unscoped. Every get() on it, or on
      // provideContributionsRepositoryProvider, builds a new repository with new remote and local
      // sources.
      this.contributionsRepositoryImplProvider = ContributionsRepositoryImpl_Factory.create(remoteContributionsDataSourceProvider, localContributionsDataSourceProvider);
      this.provideContributionsRepositoryProvider = AppModule_ProvideContributionsRepositoryFactory.create(contributionsRepositoryImplProvider);
      this.remoteDetailsDataSourceProvider = RemoteDetailsDataSource_Factory.create(provideRequestHelperProvider, provideConfigProvider);
      this.localDetailsDataSourceProvider = LocalDetailsDataSource_Factory.create(preferencesProvider);
      this.localProjectDataSourceProvider = LocalProjectDataSource_Factory.create(provideContentResolverProvider);
      // The details repository combines a remote source, a preferences-backed local source and the
      // project content source. It is unscoped, so each consumer gets its own.
      this.detailsRepositoryImplProvider = DetailsRepositoryImpl_Factory.create(remoteDetailsDataSourceProvider, localDetailsDataSourceProvider, localProjectDataSourceProvider);
      this.provideDetailsRepositoryProvider = AppModule_ProvideDetailsRepositoryFactory.create(detailsRepositoryImplProvider);
      this.localNewsDataSourceProvider = LocalNewsDataSource_Factory.create(provideContentResolverProvider, preferencesProvider);
      this.remoteNewsDataSourceProvider = RemoteNewsDataSource_Factory.create(provideRequestHelperProvider, provideConfigProvider);
      // The news repository is scoped, so its unscoped local and remote sources are built only
      // when the repository itself is first created.
      this.newsRepositoryImplProvider = DoubleCheck.provider(NewsRepositoryImpl_Factory.create(localNewsDataSourceProvider, remoteNewsDataSourceProvider));
      this.provideNewsRepositoryProvider = AppModule_ProvideNewsRepositoryFactory.create(newsRepositoryImplProvider);
      // InitUseCase is a singleton over four repository bindings. The device registration,
      // contributions and details repositories it receives are built for it alone, because their
      // providers are unscoped; only the news repository is shared.
      this.initUseCaseProvider = DoubleCheck.provider(InitUseCase_Factory.create(provideDeviceRegistrationRepositoryProvider, provideContributionsRepositoryProvider, provideDetailsRepositoryProvider, provideNewsRepositoryProvider));
      // ProjectRepositoryImpl is the shared store behind all project use cases and the
      // projectRepository() accessor.
      this.projectRepositoryImplProvider = DoubleCheck.provider(ProjectRepositoryImpl_Factory.create(localProjectDataSourceProvider, contextProvider));
      this.provideProjectListRepositoryProvider = AppModule_ProvideProjectListRepositoryFactory.create(projectRepositoryImplProvider);
      // Provider form of the project chain that the private helpers build by hand: ordered
      // projects feeds next project, which with the repository feeds select project, which feeds
      // project status. All four providers are unscoped.
      this.getOrderedProjectsUseCaseProvider = GetOrderedProjectsUseCase_Factory.create(provideProjectListRepositoryProvider);
      this.getNextProjectUseCaseProvider = GetNextProjectUseCase_Factory.create(getOrderedProjectsUseCaseProvider, preferencesProvider);
      this.selectProjectUseCaseProvider = SelectProjectUseCase_Factory.create(provideProjectListRepositoryProvider, getNextProjectUseCaseProvider);
      this.getProjectStatusUseCaseProvider = GetProjectStatusUseCase_Factory.create(provideProjectListRepositoryProvider, selectProjectUseCaseProvider);
      // The validator is a singleton built from the power and network singletons, the status use
      // case provider, Preferences and the context. It must follow
      // getProjectStatusUseCaseProvider.
      this.powerEligibilityValidatorProvider = DoubleCheck.provider(PowerEligibilityValidator_Factory.create(powerManagerProvider, networkManagerProvider, getProjectStatusUseCaseProvider, preferencesProvider, contextProvider));
      this.getRegionStatisticsUseCaseProvider = GetRegionStatisticsUseCase_Factory.create(provideConfigProvider);
      // GetProjectSharingEligibilityUseCase_Factory.create() is called here and again for
      // TheLabViewModel, giving two separate unscoped factories.
      this.notificationManagerProvider = NotificationManager_Factory.create(contextProvider, powerManagerProvider, provideConfigProvider, GetProjectSharingEligibilityUseCase_Factory.create(), getRegionStatisticsUseCaseProvider);
      this.analyticsHelperProvider = DoubleCheck.provider(AnalyticsHelper_Factory.create(provideConfigProvider, contextProvider));
      this.pushNotificationManagerProvider = DoubleCheck.provider(PushNotificationManager_Factory.create());
      this.crashReportManagerProvider = DoubleCheck.provider(CrashReportManager_Factory.create(contextProvider, provideConfigProvider, preferencesProvider));
      // WorkflowManagerImpl comes after every provider it takes (validator, preferences,
      // notifications, config, analytics, push, crash reports and select project). It is a
      // singleton, so the workflowManager() accessor and provideWorkflowManagerProvider both wrap
      // the same instance.
      this.workflowManagerImplProvider = DoubleCheck.provider(WorkflowManagerImpl_Factory.create(contextProvider, powerEligibilityValidatorProvider, preferencesProvider, notificationManagerProvider, provideConfigProvider, analyticsHelperProvider, pushNotificationManagerProvider, crashReportManagerProvider, selectProjectUseCaseProvider));
      this.provideWorkflowEventLogProvider = DoubleCheck.provider(AppModule_ProvideWorkflowEventLogFactory.create(contextProvider));
      // The Firebase user source is scoped and built over the Google sign-in client singleton; the
      // plain remote user source on the next line is not scoped.
      this.remoteFirebaseUserDataSourceProvider = DoubleCheck.provider(RemoteFirebaseUserDataSource_Factory.create(provideGoogleSignInClientProvider));
      this.remoteUserDataSourceProvider = RemoteUserDataSource_Factory.create(provideRequestHelperProvider);
      // The Facebook token factory takes no inputs and is created inline. The user repository is a
      // singleton, so its two remote sources are built once with it.
      this.userRepositoryImplProvider = DoubleCheck.provider(UserRepositoryImpl_Factory.create(remoteFirebaseUserDataSourceProvider, remoteUserDataSourceProvider, preferencesProvider, AppModule_ProvideFacebookTokenFactory.create()));
      this.provideUserRepositoryProvider = AppModule_ProvideUserRepositoryFactory.create(userRepositoryImplProvider);
      this.provideLocaleProvider = AppModule_ProvideLocaleFactory.create(contextProvider);
      // View model providers from here on are unscoped: each get() builds a new view model, along
      // with fresh instances of any unscoped dependencies such as the contributions repository.
      this.contributionsViewModelProvider = ContributionsViewModel_Factory.create(provideProjectListRepositoryProvider, provideContributionsRepositoryProvider, provideUserRepositoryProvider, provideResourcesProvider, provideLocaleProvider);
      this.newsViewModelProvider = NewsViewModel_Factory.create(provideNewsRepositoryProvider);
      this.provideWorkflowManagerProvider = AppModule_ProvideWorkflowManagerFactory.create(workflowManagerImplProvider);
      this.projectListViewModelProvider = ProjectListViewModel_Factory.create(getOrderedProjectsUseCaseProvider, selectProjectUseCaseProvider, provideResourcesProvider, provideLocaleProvider, provideWorkflowManagerProvider);
      this.provideDataUsageRepositoryProvider = AppModule_ProvideDataUsageRepositoryFactory.create(dataUsageRepositoryImplProvider);
      this.dataUsageViewModelProvider = DataUsageViewModel_Factory.create(provideDataUsageRepositoryProvider, networkManagerProvider, provideWorkflowManagerProvider);
      // This provider-based splash use case feeds WalkthroughViewModel; the
      // showSplashScreenUseCase() helper builds a separate copy for the launcher factory.
      this.showSplashScreenUseCaseProvider = ShowSplashScreenUseCase_Factory.create(provideUserRepositoryProvider, preferencesProvider, provideConfigProvider, AppModule_ProvideClockFactory.create());
      this.showProjectAwarenessDialogUseCaseProvider = ShowProjectAwarenessDialogUseCase_Factory.create(preferencesProvider);
      this.walkthroughViewModelProvider = WalkthroughViewModel_Factory.create(preferencesProvider, provideDetailsRepositoryProvider, provideProjectListRepositoryProvider, provideWorkflowManagerProvider, showSplashScreenUseCaseProvider, showProjectAwarenessDialogUseCaseProvider);
      // Provider form of the lab status use case, used by TheLabViewModel. The public
      // getLabStatusUseCase() accessor constructs its own instance directly instead.
      this.getLabStatusUseCaseProvider = GetLabStatusUseCase_Factory.create(networkManagerProvider, powerManagerProvider, provideDataUsageRepositoryProvider, provideWorkflowManagerProvider);
      this.showUserLoginDialogUseCaseProvider = ShowUserLoginDialogUseCase_Factory.create(provideUserRepositoryProvider);
      this.theLabViewModelProvider = TheLabViewModel_Factory.create(getLabStatusUseCaseProvider, provideProjectListRepositoryProvider, provideWorkflowManagerProvider, powerManagerProvider, preferencesProvider, provideResourcesProvider, provideLocaleProvider, GetProjectSharingEligibilityUseCase_Factory.create(), getRegionStatisticsUseCaseProvider, showUserLoginDialogUseCaseProvider, showProjectAwarenessDialogUseCaseProvider);
      this.handleProjectStatusUseCaseProvider = HandleProjectStatusUseCase_Factory.create(selectProjectUseCaseProvider, provideProjectListRepositoryProvider, provideWorkflowManagerProvider);
      this.navigationViewModelProvider = NavigationViewModel_Factory.create(getProjectStatusUseCaseProvider, handleProjectStatusUseCaseProvider, getNextProjectUseCaseProvider, provideProjectListRepositoryProvider, provideNewsRepositoryProvider);
      this.feedbackUtilProvider = FeedbackUtil_Factory.create(provideConfigProvider, provideWorkflowEventLogProvider, provideUserRepositoryProvider, provideContributionsRepositoryProvider, contextProvider);
      this.settingsViewModelProvider = SettingsViewModel_Factory.create(preferencesProvider, provideDetailsRepositoryProvider, analyticsHelperProvider, provideUserRepositoryProvider, feedbackUtilProvider);
      this.signInSplashViewModelProvider = SignInSplashViewModel_Factory.create(preferencesProvider, provideDetailsRepositoryProvider, provideUserRepositoryProvider, AppModule_ProvideClockFactory.create());
      // The builder is sized for the nine entries that follow. A view model only reaches the
      // shared ViewModelFactory if its provider is created above and put here. The raw Provider
      // casts let each typed provider stand in for Provider<ViewModel>.
      this.mapOfClassOfAndProviderOfViewModelProvider = MapProviderFactory.<Class<? extends ViewModel>, ViewModel>builder(9)
          .put(ContributionsViewModel.class, (Provider) contributionsViewModelProvider)
          .put(NewsViewModel.class, (Provider) newsViewModelProvider)
          .put(ProjectListViewModel.class, (Provider) projectListViewModelProvider)
          .put(DataUsageViewModel.class, (Provider) dataUsageViewModelProvider)
          .put(WalkthroughViewModel.class, (Provider) walkthroughViewModelProvider)
          .put(TheLabViewModel.class, (Provider) theLabViewModelProvider)
          .put(NavigationViewModel.class, (Provider) navigationViewModelProvider)
          .put(SettingsViewModel.class, (Provider) settingsViewModelProvider)
          .put(SignInSplashViewModel.class, (Provider) signInSplashViewModelProvider)
          .build();
      // Each get() on this factory builds a new ViewModelFactory over the map; the wrapper on the
      // next line limits how often that happens.
      this.viewModelFactoryProvider = ViewModelFactory_Factory.create(mapOfClassOfAndProviderOfViewModelProvider);
      // SingleCheck caches the first ViewModelFactory and returns it afterwards without locking.
      // Screens that take bindViewModelFactoryProvider therefore normally share one factory,
      // although concurrent first calls may each build their own.
      this.bindViewModelFactoryProvider = SingleCheck.provider((Provider) viewModelFactoryProvider);
    }

    /**
     * Picasso, the Google sign-in client and the callback manager are DoubleCheck singletons, so
     * these three accessors return one instance each for the component's life.
     */
    @Override
    public Picasso picasso() {
      return providePicassoProvider.get();
    }

    @Override
    public GoogleSignInClient googleSignInClient() {
      return provideGoogleSignInClientProvider.get();
    }

    @Override
    public CallbackManager callbackManager() {
      return provideCallbackManagerProvider.get();
    }

    /**
     * Builds a new use case on every call, unlike the scoped accessors around it. The network and
     * power managers are shared, and the data usage repository and workflow manager wrap shared
     * implementations.
     */
    @Override
    public GetLabStatusUseCase getLabStatusUseCase() {
      return new GetLabStatusUseCase(networkManagerProvider.get(), powerManagerProvider.get(), dataUsageRepository(), workflowManager());
    }

    /**
     * Creates four objects per call: this status use case plus the three-object chain from
     * selectProjectUseCase(). launcherScreenViewModelFactory() uses it too.
     */
    @Override
    public GetProjectStatusUseCase getProjectStateUseCase() {
      return new GetProjectStatusUseCase(projectRepository(), selectProjectUseCase());
    }

    /**
     * Returns the InitUseCase singleton held by initUseCaseProvider.
     */
    @Override
    public InitUseCase initUseCase() {
      return initUseCaseProvider.get();
    }

    /**
     * Passes the single WorkflowManagerImpl through the module binding on each call. The
     * application object, the receivers and several hand-built factories get their workflow
     * manager this way.
     */
    @Override
    public WorkflowManager workflowManager() {
      return AppModule_ProvideWorkflowManagerFactory.provideWorkflowManager(workflowManagerImplProvider.get());
    }

    @Override
    public PowerEligibilityValidator powerEligibilityValidator() {
      return powerEligibilityValidatorProvider.get();
    }

    /**
     * The hand-built use cases and factories above reach the project store through this accessor,
     * so they all work on the one ProjectRepositoryImpl.
     */
    @Override
    public ProjectRepository projectRepository() {
      return AppModule_ProvideProjectListRepositoryFactory.provideProjectListRepository(projectRepositoryImplProvider.get());
    }

    /**
     * Config passes through the module binding on each call but is backed by the single
     * ConfigImpl; the application, settings and launcher paths use it.
     */
    @Override
    public Config config() {
      return ConfigModule_ProvideConfigFactory.provideConfig(configImplProvider.get());
    }

    /**
     * Returns the shared Preferences singleton.
     */
    @Override
    public Preferences preferences() {
      return preferencesProvider.get();
    }

    /**
     * Each inject overload forwards to a private inject method that sets the target's fields and
     * returns the target; that return value is discarded here.
     */
    @Override
    public void inject(DreamLabApp dreamLabApp) {
      injectDreamLabApp(dreamLabApp);
    }

    @Override
    public void inject(WalkthroughActivity walkthroughActivity) {
      injectWalkthroughActivity(walkthroughActivity);
    }

    @Override
    public void inject(WalkthroughWelcomeFragment walkthroughWelcomeFragment) {
      injectWalkthroughWelcomeFragment(walkthroughWelcomeFragment);
    }

    @Override
    public void inject(WalkthroughThanksFragment walkthroughThanksFragment) {
      injectWalkthroughThanksFragment(walkthroughThanksFragment);
    }

    @Override
    public void inject(WalkthroughDataSelectionFragment walkthroughDataSelectionFragment) {
      injectWalkthroughDataSelectionFragment(walkthroughDataSelectionFragment);
    }

    @Override
    public void inject(ProjectListFragment projectListFragment) {
      injectProjectListFragment(projectListFragment);
    }

    @Override
    public void inject(ProjectDetailsActivity projectDetailsActivity) {
      injectProjectDetailsActivity(projectDetailsActivity);
    }

    @Override
    public void inject(NavigationActivity navigationActivity) {
      injectNavigationActivity(navigationActivity);
    }

    @Override
    public void inject(ContributionsFragment contributionsFragment) {
      injectContributionsFragment(contributionsFragment);
    }

    @Override
    public void inject(SettingsFragment settingsFragment) {
      injectSettingsFragment(settingsFragment);
    }

    @Override
    public void inject(NewsFragment newsFragment) {
      injectNewsFragment(newsFragment);
    }

    @Override
    public void inject(NewsDetailsActivity newsDetailsActivity) {
      injectNewsDetailsActivity(newsDetailsActivity);
    }

    @Override
    public void inject(LauncherScreenActivity launcherScreenActivity) {
      injectLauncherScreenActivity(launcherScreenActivity);
    }

    @Override
    public void inject(DataUsageActivity dataUsageActivity) {
      injectDataUsageActivity(dataUsageActivity);
    }

    @Override
    public void inject(TheLabFragment theLabFragment) {
      injectTheLabFragment(theLabFragment);
    }

    @Override
    public void inject(PowerReceiver powerReceiver) {
      injectPowerReceiver(powerReceiver);
    }

    @Override
    public void inject(NetworkReceiver networkReceiver) {
      injectNetworkReceiver(networkReceiver);
    }

    @Override
    public void inject(EventLogTrimReceiver eventLogTrimReceiver) {
      injectEventLogTrimReceiver(eventLogTrimReceiver);
    }

    @Override
    public void inject(SignInSplashFragment signInSplashFragment) {
      injectSignInSplashFragment(signInSplashFragment);
    }

    /**
     * Creates a new child component per call, each holding this parent.
     */
    @Override
    public ConfigComponent configComponent() {
      return new ConfigComponentImpl(appComponentImpl);
    }

    /**
     * Sets seven fields on the application object. All of them come from singletons or from
     * bindings over singletons, so the application shares them with the screens and receivers.
     */
    private DreamLabApp injectDreamLabApp(DreamLabApp instance) {
      DreamLabApp_MembersInjector.injectPreferences(instance, preferencesProvider.get());
      DreamLabApp_MembersInjector.injectWorkflowManager(instance, workflowManager());
      DreamLabApp_MembersInjector.injectConfig(instance, config());
      DreamLabApp_MembersInjector.injectAnalyticsHelper(instance, analyticsHelperProvider.get());
      DreamLabApp_MembersInjector.injectPushNotificationManager(instance, pushNotificationManagerProvider.get());
      DreamLabApp_MembersInjector.injectCrashReportManager(instance, crashReportManagerProvider.get());
      DreamLabApp_MembersInjector.injectWorkflowEventLog(instance, provideWorkflowEventLogProvider.get());
      return instance;
    }

    /**
     * Screens that take bindViewModelFactoryProvider share the one cached ViewModelFactory; the
     * screens that take a hand-built factory get a new one per injection.
     */
    private WalkthroughActivity injectWalkthroughActivity(WalkthroughActivity instance) {
      WalkthroughActivity_MembersInjector.injectFactory(instance, bindViewModelFactoryProvider.get());
      return instance;
    }

    private WalkthroughWelcomeFragment injectWalkthroughWelcomeFragment(
        WalkthroughWelcomeFragment instance) {
      // Picasso is a singleton, so every fragment that injects it shares one image loader.
      WalkthroughWelcomeFragment_MembersInjector.injectPicasso(instance, providePicassoProvider.get());
      WalkthroughWelcomeFragment_MembersInjector.injectFactory(instance, bindViewModelFactoryProvider.get());
      return instance;
    }

    private WalkthroughThanksFragment injectWalkthroughThanksFragment(
        WalkthroughThanksFragment instance) {
      // This fragment gets Picasso and Preferences directly and no view model factory.
      WalkthroughThanksFragment_MembersInjector.injectPicasso(instance, providePicassoProvider.get());
      WalkthroughThanksFragment_MembersInjector.injectPreferences(instance, preferencesProvider.get());
      return instance;
    }

    private WalkthroughDataSelectionFragment injectWalkthroughDataSelectionFragment(
        WalkthroughDataSelectionFragment instance) {
      WalkthroughDataSelectionFragment_MembersInjector.injectFactory(instance, bindViewModelFactoryProvider.get());
      return instance;
    }

    private ProjectListFragment injectProjectListFragment(ProjectListFragment instance) {
      ProjectListFragment_MembersInjector.injectFactory(instance, bindViewModelFactoryProvider.get());
      return instance;
    }

    /**
     * Each injection gets its own ProjectDetailsViewModel.Factory, and with it its own
     * select-project chain.
     */
    private ProjectDetailsActivity injectProjectDetailsActivity(ProjectDetailsActivity instance) {
      ProjectDetailsActivity_MembersInjector.injectFactory(instance, projectDetailsViewModelFactory());
      return instance;
    }

    /**
     * Gets the shared view model factory plus the analytics helper singleton.
     */
    private NavigationActivity injectNavigationActivity(NavigationActivity instance) {
      NavigationActivity_MembersInjector.injectViewModelFactory(instance, bindViewModelFactoryProvider.get());
      NavigationActivity_MembersInjector.injectAnalyticsHelper(instance, analyticsHelperProvider.get());
      return instance;
    }

    private ContributionsFragment injectContributionsFragment(ContributionsFragment instance) {
      ContributionsFragment_MembersInjector.injectViewModelFactory(instance, bindViewModelFactoryProvider.get());
      return instance;
    }

    /**
     * Along with the view model factory and config, settings receives the sign-in handles. The
     * Google client and callback manager are the same singletons handed to SignInSplashFragment.
     */
    private SettingsFragment injectSettingsFragment(SettingsFragment instance) {
      SettingsFragment_MembersInjector.injectFactory(instance, bindViewModelFactoryProvider.get());
      SettingsFragment_MembersInjector.injectConfig(instance, config());
      SettingsFragment_MembersInjector.injectGoogleSignInClient(instance, provideGoogleSignInClientProvider.get());
      SettingsFragment_MembersInjector.injectCallbackManager(instance, provideCallbackManagerProvider.get());
      return instance;
    }

    private NewsFragment injectNewsFragment(NewsFragment instance) {
      NewsFragment_MembersInjector.injectViewModelFactory(instance, bindViewModelFactoryProvider.get());
      return instance;
    }

    /**
     * Gets a new news details factory per injection plus the crash report singleton.
     */
    private NewsDetailsActivity injectNewsDetailsActivity(NewsDetailsActivity instance) {
      NewsDetailsActivity_MembersInjector.injectViewModelFactory(instance, newsDetailsViewModelFactory());
      NewsDetailsActivity_MembersInjector.injectCrashReportManager(instance, crashReportManagerProvider.get());
      return instance;
    }

    /**
     * Builds the launcher factory afresh, with the 11 new use-case objects counted at
     * launcherScreenViewModelFactory().
     */
    private LauncherScreenActivity injectLauncherScreenActivity(LauncherScreenActivity instance) {
      LauncherScreenActivity_MembersInjector.injectFactory(instance, launcherScreenViewModelFactory());
      return instance;
    }

    private DataUsageActivity injectDataUsageActivity(DataUsageActivity instance) {
      DataUsageActivity_MembersInjector.injectFactory(instance, bindViewModelFactoryProvider.get());
      return instance;
    }

    private TheLabFragment injectTheLabFragment(TheLabFragment instance) {
      TheLabFragment_MembersInjector.injectViewModelFactory(instance, bindViewModelFactoryProvider.get());
      return instance;
    }

    /**
     * The receivers get their workflow manager through workflowManager(), so power and network
     * events reach the same WorkflowManagerImpl the application holds.
     */
    private PowerReceiver injectPowerReceiver(PowerReceiver instance) {
      PowerReceiver_MembersInjector.injectWorkflowManager(instance, workflowManager());
      return instance;
    }

    private NetworkReceiver injectNetworkReceiver(NetworkReceiver instance) {
      NetworkReceiver_MembersInjector.injectWorkflowManager(instance, workflowManager());
      NetworkReceiver_MembersInjector.injectNetworkManager(instance, networkManagerProvider.get());
      return instance;
    }

    /**
     * Receives the same WorkflowEventLog singleton that the application object gets.
     */
    private EventLogTrimReceiver injectEventLogTrimReceiver(EventLogTrimReceiver instance) {
      EventLogTrimReceiver_MembersInjector.injectWorkflowEventLog(instance, provideWorkflowEventLogProvider.get());
      return instance;
    }

    /**
     * Gets the shared view model factory and the same sign-in singletons that SettingsFragment
     * receives.
     */
    private SignInSplashFragment injectSignInSplashFragment(SignInSplashFragment instance) {
      SignInSplashFragment_MembersInjector.injectFactory(instance, bindViewModelFactoryProvider.get());
      SignInSplashFragment_MembersInjector.injectGoogleSignInClient(instance, provideGoogleSignInClientProvider.get());
      SignInSplashFragment_MembersInjector.injectCallbackManager(instance, provideCallbackManagerProvider.get());
      return instance;
    }
  }
}
