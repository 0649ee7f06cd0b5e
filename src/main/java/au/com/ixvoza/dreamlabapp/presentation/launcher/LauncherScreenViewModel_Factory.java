/*
 * Builds LauncherScreenViewModel instances from ten dependencies, each held behind its own
 * provider. The constructor and create only store the providers without resolving them. get then
 * calls every provider in turn and hands the results to the static newInstance, which calls the
 * view model's constructor. Nothing is fetched until get runs, and each get call fetches afresh.
 * newInstance can also be called directly with ready-made values, skipping the providers.
 */
package au.com.ixvoza.dreamlabapp.presentation.launcher;

import au.com.ixvoza.dreamlabapp.config.Config;
import au.com.ixvoza.dreamlabapp.domain.contract.ProjectRepository;
import au.com.ixvoza.dreamlabapp.domain.contract.UserRepository;
import au.com.ixvoza.dreamlabapp.domain.usecase.GetNextProjectUseCase;
import au.com.ixvoza.dreamlabapp.domain.usecase.GetProjectStatusUseCase;
import au.com.ixvoza.dreamlabapp.domain.usecase.HandleProjectStatusUseCase;
import au.com.ixvoza.dreamlabapp.domain.usecase.InitUseCase;
import au.com.ixvoza.dreamlabapp.domain.usecase.ShowSplashScreenUseCase;
import au.com.ixvoza.dreamlabapp.util.Preferences;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class LauncherScreenViewModel_Factory implements Factory<LauncherScreenViewModel> {
  // The providers are kept in the same order as the view model constructor's parameters, from
  // Preferences first to the logo base URL last.
  private final Provider<Preferences> preferencesProvider;

  private final Provider<InitUseCase> initUseCaseProvider;

  private final Provider<GetProjectStatusUseCase> getProjectStatusUseCaseProvider;

  private final Provider<HandleProjectStatusUseCase> handleProjectStatusUseCaseProvider;

  private final Provider<GetNextProjectUseCase> getNextProjectUseCaseProvider;

  private final Provider<ProjectRepository> projectRepositoryProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<Config> configProvider;

  private final Provider<ShowSplashScreenUseCase> showSplashScreenUseCaseProvider;

  // Supplies the logo base URL as a plain String; it is the last constructor argument and the only
  // one not typed by an app class.
  private final Provider<String> logoBaseUrlProvider;

  public LauncherScreenViewModel_Factory(Provider<Preferences> preferencesProvider,
      Provider<InitUseCase> initUseCaseProvider,
      Provider<GetProjectStatusUseCase> getProjectStatusUseCaseProvider,
      Provider<HandleProjectStatusUseCase> handleProjectStatusUseCaseProvider,
      Provider<GetNextProjectUseCase> getNextProjectUseCaseProvider,
      Provider<ProjectRepository> projectRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider, Provider<Config> configProvider,
      Provider<ShowSplashScreenUseCase> showSplashScreenUseCaseProvider,
      Provider<String> logoBaseUrlProvider) {
    this.preferencesProvider = preferencesProvider;
    this.initUseCaseProvider = initUseCaseProvider;
    this.getProjectStatusUseCaseProvider = getProjectStatusUseCaseProvider;
    this.handleProjectStatusUseCaseProvider = handleProjectStatusUseCaseProvider;
    this.getNextProjectUseCaseProvider = getNextProjectUseCaseProvider;
    this.projectRepositoryProvider = projectRepositoryProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.configProvider = configProvider;
    this.showSplashScreenUseCaseProvider = showSplashScreenUseCaseProvider;
    this.logoBaseUrlProvider = logoBaseUrlProvider;
  }

  @Override
  public LauncherScreenViewModel get() {
    // The ten provider calls run left to right in constructor order. If any provider throws, no
    // view model is built and the exception leaves get. Every call builds a new view model,
    // because newInstance always uses new.
    return newInstance(preferencesProvider.get(), initUseCaseProvider.get(), getProjectStatusUseCaseProvider.get(), handleProjectStatusUseCaseProvider.get(), getNextProjectUseCaseProvider.get(), projectRepositoryProvider.get(), userRepositoryProvider.get(), configProvider.get(), showSplashScreenUseCaseProvider.get(), logoBaseUrlProvider.get());
  }

  public static LauncherScreenViewModel_Factory create(Provider<Preferences> preferencesProvider,
      Provider<InitUseCase> initUseCaseProvider,
      Provider<GetProjectStatusUseCase> getProjectStatusUseCaseProvider,
      Provider<HandleProjectStatusUseCase> handleProjectStatusUseCaseProvider,
      Provider<GetNextProjectUseCase> getNextProjectUseCaseProvider,
      Provider<ProjectRepository> projectRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider, Provider<Config> configProvider,
      Provider<ShowSplashScreenUseCase> showSplashScreenUseCaseProvider,
      Provider<String> logoBaseUrlProvider) {
    // Works the same as the constructor: it only wraps the providers and resolves none of them.
    return new LauncherScreenViewModel_Factory(preferencesProvider, initUseCaseProvider, getProjectStatusUseCaseProvider, handleProjectStatusUseCaseProvider, getNextProjectUseCaseProvider, projectRepositoryProvider, userRepositoryProvider, configProvider, showSplashScreenUseCaseProvider, logoBaseUrlProvider);
  }

  public static LauncherScreenViewModel newInstance(Preferences preferences,
      InitUseCase initUseCase, GetProjectStatusUseCase getProjectStatusUseCase,
      HandleProjectStatusUseCase handleProjectStatusUseCase,
      GetNextProjectUseCase getNextProjectUseCase, ProjectRepository projectRepository,
      UserRepository userRepository, Config config, ShowSplashScreenUseCase showSplashScreenUseCase,
      String logoBaseUrl) {
    // Passes the arguments straight through by position with no checks, so a null value reaches
    // the view model constructor as given, and any reordering of that constructor's parameters
    // must be matched here.
    return new LauncherScreenViewModel(preferences, initUseCase, getProjectStatusUseCase, handleProjectStatusUseCase, getNextProjectUseCase, projectRepository, userRepository, config, showSplashScreenUseCase, logoBaseUrl);
  }
}
