/*
 * Builds SelectProjectUseCase objects for Dagger from two providers, one for the project
 * repository and one for GetNextProjectUseCase. get() pulls a value from each provider on every
 * call and hands them to newInstance, which calls the constructor directly, while create only
 * wraps the two providers in a new factory.
 */
package au.com.ixvoza.dreamlabapp.domain.usecase;

import au.com.ixvoza.dreamlabapp.domain.contract.ProjectRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SelectProjectUseCase_Factory implements Factory<SelectProjectUseCase> {
  private final Provider<ProjectRepository> projectRepositoryProvider;

  private final Provider<GetNextProjectUseCase> getNextProjectUseCaseProvider;

  public SelectProjectUseCase_Factory(Provider<ProjectRepository> projectRepositoryProvider,
      Provider<GetNextProjectUseCase> getNextProjectUseCaseProvider) {
    this.projectRepositoryProvider = projectRepositoryProvider;
    this.getNextProjectUseCaseProvider = getNextProjectUseCaseProvider;
  }

  /**
   * No instance is cached here, so repeated calls yield distinct use cases; any sharing of the
   * repository or the next-project use case depends on the providers themselves.
   */
  @Override
  public SelectProjectUseCase get() {
    return newInstance(projectRepositoryProvider.get(), getNextProjectUseCaseProvider.get());
  }

  public static SelectProjectUseCase_Factory create(
      Provider<ProjectRepository> projectRepositoryProvider,
      Provider<GetNextProjectUseCase> getNextProjectUseCaseProvider) {
    return new SelectProjectUseCase_Factory(projectRepositoryProvider, getNextProjectUseCaseProvider);
  }

  public static SelectProjectUseCase newInstance(ProjectRepository projectRepository,
      GetNextProjectUseCase getNextProjectUseCase) {
    return new SelectProjectUseCase(projectRepository, getNextProjectUseCase);
  }
}
