/*
 * Builds GetOrderedProjectsUseCase for Dagger from a project repository provider, resolving the
 * provider on each get() and passing the value to newInstance.
 */
package au.com.ixvoza.dreamlabapp.domain.usecase;

import au.com.ixvoza.dreamlabapp.domain.contract.ProjectRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetOrderedProjectsUseCase_Factory implements Factory<GetOrderedProjectsUseCase> {
  private final Provider<ProjectRepository> projectRepositoryProvider;

  public GetOrderedProjectsUseCase_Factory(
      Provider<ProjectRepository> projectRepositoryProvider) {
    this.projectRepositoryProvider = projectRepositoryProvider;
  }

  @Override
  public GetOrderedProjectsUseCase get() {
    // Each call constructs a new use case around the repository the provider returns at that
    // moment.
    return newInstance(projectRepositoryProvider.get());
  }

  public static GetOrderedProjectsUseCase_Factory create(
      Provider<ProjectRepository> projectRepositoryProvider) {
    return new GetOrderedProjectsUseCase_Factory(projectRepositoryProvider);
  }

  public static GetOrderedProjectsUseCase newInstance(ProjectRepository projectRepository) {
    return new GetOrderedProjectsUseCase(projectRepository);
  }
}
