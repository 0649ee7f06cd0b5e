/*
 * Builds HandleProjectStatusUseCase for Dagger from three providers: the select-project use case,
 * the project repository and the workflow manager. The factory holds the providers, get() resolves
 * each one and forwards the values to newInstance, and newInstance calls the constructor directly.
 */
package au.com.ixvoza.dreamlabapp.domain.usecase;

import au.com.ixvoza.dreamlabapp.domain.contract.ProjectRepository;
import au.com.ixvoza.dreamlabapp.workflow.WorkflowManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HandleProjectStatusUseCase_Factory implements Factory<HandleProjectStatusUseCase> {
  private final Provider<SelectProjectUseCase> selectProjectUseCaseProvider;

  private final Provider<ProjectRepository> projectRepositoryProvider;

  private final Provider<WorkflowManager> workflowManagerProvider;

  public HandleProjectStatusUseCase_Factory(
      Provider<SelectProjectUseCase> selectProjectUseCaseProvider,
      Provider<ProjectRepository> projectRepositoryProvider,
      Provider<WorkflowManager> workflowManagerProvider) {
    this.selectProjectUseCaseProvider = selectProjectUseCaseProvider;
    this.projectRepositoryProvider = projectRepositoryProvider;
    this.workflowManagerProvider = workflowManagerProvider;
  }

  @Override
  public HandleProjectStatusUseCase get() {
    // The providers are read in constructor parameter order on every call, so each get() returns a
    // new use case built from the values current at that moment.
    return newInstance(selectProjectUseCaseProvider.get(), projectRepositoryProvider.get(), workflowManagerProvider.get());
  }

  public static HandleProjectStatusUseCase_Factory create(
      Provider<SelectProjectUseCase> selectProjectUseCaseProvider,
      Provider<ProjectRepository> projectRepositoryProvider,
      Provider<WorkflowManager> workflowManagerProvider) {
    // create does nothing more than wrap the three providers in a new factory; no provider is read
    // until get() is called.
    return new HandleProjectStatusUseCase_Factory(selectProjectUseCaseProvider, projectRepositoryProvider, workflowManagerProvider);
  }

  public static HandleProjectStatusUseCase newInstance(SelectProjectUseCase selectProjectUseCase,
      ProjectRepository projectRepository, WorkflowManager workflowManager) {
    // The arguments are not checked before they reach the constructor.
    return new HandleProjectStatusUseCase(selectProjectUseCase, projectRepository, workflowManager);
  }
}
