/*
 * Builds LauncherScreenViewModel.Factory objects from nine providers that match those of
 * LauncherScreenViewModel_Factory, except that no logo base URL is taken. The constructor and
 * create only store the providers; get resolves all nine and passes them to newInstance, which
 * calls the nested Factory constructor. Because this class is itself a provider of
 * LauncherScreenViewModel.Factory, it fits the provider parameter of
 * LauncherScreenActivity_MembersInjector, which copies the resolved factory into the activity's
 * factory field.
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
public final class LauncherScreenViewModel_Factory_Factory implements Factory<LauncherScreenViewModel.Factory> {
  // Nine providers in the same order as the nested Factory constructor's parameters; the list is
  // the view model's ten minus the logo base URL.
  private final Provider<Preferences> preferencesProvider;

  private final Provider<InitUseCase> initUseCaseProvider;

  private final Provider<GetProjectStatusUseCase> getProjectStatusUseCaseProvider;

  private final Provider<HandleProjectStatusUseCase> handleProjectStatusUseCaseProvider;

  private final Provider<GetNextProjectUseCase> getNextProjectUseCaseProvider;

  private final Provider<ProjectRepository> projectRepositoryProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<Config> configProvider;

  private final Provider<ShowSplashScreenUseCase> showSplashScreenUseCaseProvider;

  public LauncherScreenViewModel_Factory_Factory(Provider<Preferences> preferencesProvider,
      Provider<InitUseCase> initUseCaseProvider,
      Provider<GetProjectStatusUseCase> getProjectStatusUseCaseProvider,
      Provider<HandleProjectStatusUseCase> handleProjectStatusUseCaseProvider,
      Provider<GetNextProjectUseCase> getNextProjectUseCaseProvider,
      Provider<ProjectRepository> projectRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider, Provider<Config> configProvider,
      Provider<ShowSplashScreenUseCase> showSplashScreenUseCaseProvider) {
    this.preferencesProvider = preferencesProvider;
    this.initUseCaseProvider = initUseCaseProvider;
    this.getProjectStatusUseCaseProvider = getProjectStatusUseCaseProvider;
    this.handleProjectStatusUseCaseProvider = handleProjectStatusUseCaseProvider;
    this.getNextProjectUseCaseProvider = getNextProjectUseCaseProvider;
    this.projectRepositoryProvider = projectRepositoryProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.configProvider = configProvider;
    this.showSplashScreenUseCaseProvider = showSplashScreenUseCaseProvider;
  }

  // Dependencies are fetched here rather than in the constructor, so building this object never
  // touches the providers' values.
  @Override
  public LauncherScreenViewModel.Factory get() {
    // Each call resolves all nine providers afresh and builds a new
    // LauncherScreenViewModel.Factory; a provider that throws stops construction and the exception
    // propagates.
    return newInstance(preferencesProvider.get(), initUseCaseProvider.get(), getProjectStatusUseCaseProvider.get(), handleProjectStatusUseCaseProvider.get(), getNextProjectUseCaseProvider.get(), projectRepositoryProvider.get(), userRepositoryProvider.get(), configProvider.get(), showSplashScreenUseCaseProvider.get());
  }

  public static LauncherScreenViewModel_Factory_Factory create(
      Provider<Preferences> preferencesProvider, Provider<InitUseCase> initUseCaseProvider,
      Provider<GetProjectStatusUseCase> getProjectStatusUseCaseProvider,
      Provider<HandleProjectStatusUseCase> handleProjectStatusUseCaseProvider,
      Provider<GetNextProjectUseCase> getNextProjectUseCaseProvider,
      Provider<ProjectRepository> projectRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider, Provider<Config> configProvider,
      Provider<ShowSplashScreenUseCase> showSplashScreenUseCaseProvider) {
    // Only stores the providers, so a provider that cannot yet supply its value causes no failure
    // until get runs.
    return new LauncherScreenViewModel_Factory_Factory(preferencesProvider, initUseCaseProvider, getProjectStatusUseCaseProvider, handleProjectStatusUseCaseProvider, getNextProjectUseCaseProvider, projectRepositoryProvider, userRepositoryProvider, configProvider, showSplashScreenUseCaseProvider);
  }

  public static LauncherScreenViewModel.Factory newInstance(Preferences preferences,
      InitUseCase initUseCase, GetProjectStatusUseCase getProjectStatusUseCase,
      HandleProjectStatusUseCase handleProjectStatusUseCase,
      GetNextProjectUseCase getNextProjectUseCase, ProjectRepository projectRepository,
      UserRepository userRepository, Config config,
      ShowSplashScreenUseCase showSplashScreenUseCase) {
    // The nested Factory constructor receives the arguments by position in exactly this order,
    // with no null checks on the way.
    return new LauncherScreenViewModel.Factory(preferences, initUseCase, getProjectStatusUseCase, handleProjectStatusUseCase, getNextProjectUseCase, projectRepository, userRepository, config, showSplashScreenUseCase);
  }
}
