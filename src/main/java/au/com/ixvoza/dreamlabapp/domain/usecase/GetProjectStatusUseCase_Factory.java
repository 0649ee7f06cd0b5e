package au.com.ixvoza.dreamlabapp.domain.usecase;

import au.com.ixvoza.dreamlabapp.domain.contract.ProjectRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Provides the project repository and the select-project use case when building
 * GetProjectStatusUseCase.
 */
public final class GetProjectStatusUseCase_Factory implements Factory<GetProjectStatusUseCase> {
  private final Provider<ProjectRepository> projectRepositoryProvider;

  private final Provider<SelectProjectUseCase> selectProjectUseCaseProvider;

  public GetProjectStatusUseCase_Factory(Provider<ProjectRepository> projectRepositoryProvider,
      Provider<SelectProjectUseCase> selectProjectUseCaseProvider) {
    this.projectRepositoryProvider = projectRepositoryProvider;
    this.selectProjectUseCaseProvider = selectProjectUseCaseProvider;
  }

  @Override
  public GetProjectStatusUseCase get() {
    // The repository provider is read first and then the select-project provider, matching the
    // constructor's parameter order, and a new use case results on each call.
    return newInstance(projectRepositoryProvider.get(), selectProjectUseCaseProvider.get());
  }

  public static GetProjectStatusUseCase_Factory create(
      Provider<ProjectRepository> projectRepositoryProvider,
      Provider<SelectProjectUseCase> selectProjectUseCaseProvider) {
    return new GetProjectStatusUseCase_Factory(projectRepositoryProvider, selectProjectUseCaseProvider);
  }

  public static GetProjectStatusUseCase newInstance(ProjectRepository projectRepository,
      SelectProjectUseCase selectProjectUseCase) {
    // Both arguments go to the constructor unchanged.
    return new GetProjectStatusUseCase(projectRepository, selectProjectUseCase);
  }
}
