/*
 * Supplies NavigationViewModel.Factory objects to Dagger's object graph. It keeps one Provider per
 * dependency and does not call any of them until get() runs, when it resolves all five and passes
 * them to the Factory constructor. The static create method builds this class from those
 * providers. The static newInstance method builds a NavigationViewModel.Factory straight from
 * values that are already resolved, with no providers involved.
 */
package au.com.ixvoza.dreamlabapp.presentation.navigation;

import au.com.ixvoza.dreamlabapp.domain.contract.NewsRepository;
import au.com.ixvoza.dreamlabapp.domain.contract.ProjectRepository;
import au.com.ixvoza.dreamlabapp.domain.usecase.GetNextProjectUseCase;
import au.com.ixvoza.dreamlabapp.domain.usecase.GetProjectStatusUseCase;
import au.com.ixvoza.dreamlabapp.domain.usecase.HandleProjectStatusUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NavigationViewModel_Factory_Factory implements Factory<NavigationViewModel.Factory> {
  private final Provider<GetProjectStatusUseCase> getProjectStateUseCaseProvider;

  private final Provider<HandleProjectStatusUseCase> handleProjectStateUseCaseProvider;

  private final Provider<GetNextProjectUseCase> getNextProjectUseCaseProvider;

  private final Provider<ProjectRepository> projectRepositoryProvider;

  private final Provider<NewsRepository> newsRepositoryProvider;

  /**
   * Only stores the providers and does not call them, so building this object never triggers
   * dependency resolution.
   */
  public NavigationViewModel_Factory_Factory(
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
  public NavigationViewModel.Factory get() {
    // All five providers are resolved again on every call, and nothing is cached here. Whether
    // each value is shared or new depends on that provider's own scope.
    return newInstance(getProjectStateUseCaseProvider.get(), handleProjectStateUseCaseProvider.get(), getNextProjectUseCaseProvider.get(), projectRepositoryProvider.get(), newsRepositoryProvider.get());
  }

  /**
   * Static factory that forwards to the constructor unchanged, so create and the constructor need
   * the providers in the same order.
   */
  public static NavigationViewModel_Factory_Factory create(
      Provider<GetProjectStatusUseCase> getProjectStateUseCaseProvider,
      Provider<HandleProjectStatusUseCase> handleProjectStateUseCaseProvider,
      Provider<GetNextProjectUseCase> getNextProjectUseCaseProvider,
      Provider<ProjectRepository> projectRepositoryProvider,
      Provider<NewsRepository> newsRepositoryProvider) {
    return new NavigationViewModel_Factory_Factory(getProjectStateUseCaseProvider, handleProjectStateUseCaseProvider, getNextProjectUseCaseProvider, projectRepositoryProvider, newsRepositoryProvider);
  }

  /**
   * Takes dependencies that are already resolved and passes them in the same order to the
   * NavigationViewModel.Factory constructor. It makes no provider lookups, so callers outside the
   * graph can use it directly.
   */
  public static NavigationViewModel.Factory newInstance(GetProjectStatusUseCase gpsuc,
      HandleProjectStatusUseCase hpsuc, GetNextProjectUseCase gnpuc,
      ProjectRepository projectRepository, NewsRepository newsRepository) {
    return new NavigationViewModel.Factory(gpsuc, hpsuc, gnpuc, projectRepository, newsRepository);
  }
}
