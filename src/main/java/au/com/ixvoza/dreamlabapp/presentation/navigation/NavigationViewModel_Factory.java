/*
 * Builds NavigationViewModel instances from five dependencies held as providers: the
 * project-status use cases, the next-project use case, and the project and news repositories.
 * Nothing is fetched until get, which resolves every provider in constructor order and passes the
 * values to the static newInstance. That method can also be called directly with ready-made
 * values.
 */
package au.com.ixvoza.dreamlabapp.presentation.navigation;

import au.com.ixvoza.dreamlabapp.domain.contract.NewsRepository;
import au.com.ixvoza.dreamlabapp.domain.contract.ProjectRepository;
import au.com.ixvoza.dreamlabapp.domain.usecase.GetNextProjectUseCase;
import au.com.ixvoza.dreamlabapp.domain.usecase.GetProjectStatusUseCase;
import au.com.ixvoza.dreamlabapp.domain.usecase.HandleProjectStatusUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class NavigationViewModel_Factory implements Factory<NavigationViewModel> {
  // Held as getProjectStateUseCaseProvider but typed GetProjectStatusUseCase; it feeds the view
  // model's first constructor argument.
  private final Provider<GetProjectStatusUseCase> getProjectStateUseCaseProvider;

  private final Provider<HandleProjectStatusUseCase> handleProjectStateUseCaseProvider;

  private final Provider<GetNextProjectUseCase> getNextProjectUseCaseProvider;

  private final Provider<ProjectRepository> projectRepositoryProvider;

  private final Provider<NewsRepository> newsRepositoryProvider;

  public NavigationViewModel_Factory(
      Provider<GetProjectStatusUseCase> getProjectStateUseCaseProvider,
      Provider<HandleProjectStatusUseCase> handleProjectStateUseCaseProvider,
      Provider<GetNextProjectUseCase> getNextProjectUseCaseProvider,
      Provider<ProjectRepository> projectRepositoryProvider,
      Provider<NewsRepository> newsRepositoryProvider) {
    this.getProjectStateUseCaseProvider = getProjectStateUseCaseProvider;
    this.handleProjectStateUseCaseProvider = handleProjectStateUseCaseProvider;
    this.getNextProjectUseCaseProvider = getNextProjectUseCaseProvider;
    this.projectRepositoryProvider = projectRepositoryProvider;
    this.newsRepositoryProvider = newsRepositoryProvider;
  }

  @Override
  public NavigationViewModel get() {
    // Each call resolves all five providers and builds a new view model; a provider that throws
    // stops construction before the view model constructor runs.
    return newInstance(getProjectStateUseCaseProvider.get(), handleProjectStateUseCaseProvider.get(), getNextProjectUseCaseProvider.get(), projectRepositoryProvider.get(), newsRepositoryProvider.get());
  }

  public static NavigationViewModel_Factory create(
      Provider<GetProjectStatusUseCase> getProjectStateUseCaseProvider,
      Provider<HandleProjectStatusUseCase> handleProjectStateUseCaseProvider,
      Provider<GetNextProjectUseCase> getNextProjectUseCaseProvider,
      Provider<ProjectRepository> projectRepositoryProvider,
      Provider<NewsRepository> newsRepositoryProvider) {
    // Stores the providers unresolved, the same as the public constructor.
    return new NavigationViewModel_Factory(getProjectStateUseCaseProvider, handleProjectStateUseCaseProvider, getNextProjectUseCaseProvider, projectRepositoryProvider, newsRepositoryProvider);
  }

  public static NavigationViewModel newInstance(GetProjectStatusUseCase getProjectStateUseCase,
      HandleProjectStatusUseCase handleProjectStateUseCase,
      GetNextProjectUseCase getNextProjectUseCase, ProjectRepository projectRepository,
      NewsRepository newsRepository) {
    // The arguments pass by position to NavigationViewModel's constructor, so their order here
    // must follow its parameter list.
    return new NavigationViewModel(getProjectStateUseCase, handleProjectStateUseCase, getNextProjectUseCase, projectRepository, newsRepository);
  }
}
