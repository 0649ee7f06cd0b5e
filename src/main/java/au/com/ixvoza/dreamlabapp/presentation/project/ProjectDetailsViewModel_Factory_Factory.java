/*
 * Produces ProjectDetailsViewModel.Factory objects from five dependencies: a project repository,
 * the select-project use case, Android Resources, a Locale and a WorkflowManager. create wraps
 * five providers in this class. get resolves all five and passes them to newInstance, which calls
 * the Factory constructor. Every get returns a fresh Factory.
 */
package au.com.ixvoza.dreamlabapp.presentation.project;

import android.content.res.Resources;

import au.com.ixvoza.dreamlabapp.domain.contract.ProjectRepository;
import au.com.ixvoza.dreamlabapp.domain.usecase.SelectProjectUseCase;
import au.com.ixvoza.dreamlabapp.workflow.WorkflowManager;

import dagger.internal.Factory;

import java.util.Locale;

import javax.inject.Provider;

public final class ProjectDetailsViewModel_Factory_Factory implements Factory<ProjectDetailsViewModel.Factory> {
  private final Provider<ProjectRepository> repositoryProvider;

  private final Provider<SelectProjectUseCase> selectProjectUseCaseProvider;

  private final Provider<Resources> resourcesProvider;

  /**
   * The Locale comes from the provider rather than being looked up in this class, so the binding
   * decides which locale the Factory receives.
   */
  private final Provider<Locale> localeProvider;

  private final Provider<WorkflowManager> workflowManagerProvider;

  public ProjectDetailsViewModel_Factory_Factory(Provider<ProjectRepository> repositoryProvider,
      Provider<SelectProjectUseCase> selectProjectUseCaseProvider,
      Provider<Resources> resourcesProvider, Provider<Locale> localeProvider,
      Provider<WorkflowManager> workflowManagerProvider) {
    this.repositoryProvider = repositoryProvider;
    this.selectProjectUseCaseProvider = selectProjectUseCaseProvider;
    this.resourcesProvider = resourcesProvider;
    this.localeProvider = localeProvider;
    this.workflowManagerProvider = workflowManagerProvider;
  }

  @Override
  public ProjectDetailsViewModel.Factory get() {
    // Java evaluates the five get calls left to right, so the order is repository, use case,
    // resources, locale, then workflow manager, all before construction. If one provider throws,
    // the later ones are never asked.
    return newInstance(repositoryProvider.get(), selectProjectUseCaseProvider.get(), resourcesProvider.get(), localeProvider.get(), workflowManagerProvider.get());
  }

  public static ProjectDetailsViewModel_Factory_Factory create(
      Provider<ProjectRepository> repositoryProvider,
      Provider<SelectProjectUseCase> selectProjectUseCaseProvider,
      Provider<Resources> resourcesProvider, Provider<Locale> localeProvider,
      Provider<WorkflowManager> workflowManagerProvider) {
    return new ProjectDetailsViewModel_Factory_Factory(repositoryProvider, selectProjectUseCaseProvider, resourcesProvider, localeProvider, workflowManagerProvider);
  }

  public static ProjectDetailsViewModel.Factory newInstance(ProjectRepository repository,
      SelectProjectUseCase selectProjectUseCase, Resources resources, Locale locale,
      WorkflowManager workflowManager) {
    return new ProjectDetailsViewModel.Factory(repository, selectProjectUseCase, resources, locale, workflowManager);
  }
}
