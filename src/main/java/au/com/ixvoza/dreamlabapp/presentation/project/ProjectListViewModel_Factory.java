/*
 * Constructs ProjectListViewModel instances from the ordered-projects use case, the select-project
 * use case, Resources, a Locale and a WorkflowManager. The constructor stores five providers. get
 * resolves each one and hands the results to newInstance, which calls the view-model constructor.
 * Unlike ProjectDetailsViewModel_Factory_Factory, this class builds the view model itself rather
 * than a factory for it, so each get yields a new ProjectListViewModel.
 */
package au.com.ixvoza.dreamlabapp.presentation.project;

import android.content.res.Resources;

import au.com.ixvoza.dreamlabapp.domain.usecase.GetOrderedProjectsUseCase;
import au.com.ixvoza.dreamlabapp.domain.usecase.SelectProjectUseCase;
import au.com.ixvoza.dreamlabapp.workflow.WorkflowManager;

import dagger.internal.Factory;

import java.util.Locale;

import javax.inject.Provider;

public final class ProjectListViewModel_Factory implements Factory<ProjectListViewModel> {
  private final Provider<GetOrderedProjectsUseCase> getOrderedProjectsUseCaseProvider;

  private final Provider<SelectProjectUseCase> selectProjectUseCaseProvider;

  private final Provider<Resources> resourcesProvider;

  private final Provider<Locale> localeProvider;

  private final Provider<WorkflowManager> workflowManagerProvider;

  public ProjectListViewModel_Factory(
      Provider<GetOrderedProjectsUseCase> getOrderedProjectsUseCaseProvider,
      Provider<SelectProjectUseCase> selectProjectUseCaseProvider,
      Provider<Resources> resourcesProvider, Provider<Locale> localeProvider,
      Provider<WorkflowManager> workflowManagerProvider) {
    this.getOrderedProjectsUseCaseProvider = getOrderedProjectsUseCaseProvider;
    this.selectProjectUseCaseProvider = selectProjectUseCaseProvider;
    this.resourcesProvider = resourcesProvider;
    this.localeProvider = localeProvider;
    this.workflowManagerProvider = workflowManagerProvider;
  }

  @Override
  public ProjectListViewModel get() {
    // Each get resolves all five providers again, left to right, so any dependency the providers
    // do not reuse is new for each view model. A provider that throws stops construction before
    // the later providers are called.
    return newInstance(getOrderedProjectsUseCaseProvider.get(), selectProjectUseCaseProvider.get(), resourcesProvider.get(), localeProvider.get(), workflowManagerProvider.get());
  }

  public static ProjectListViewModel_Factory create(
      Provider<GetOrderedProjectsUseCase> getOrderedProjectsUseCaseProvider,
      Provider<SelectProjectUseCase> selectProjectUseCaseProvider,
      Provider<Resources> resourcesProvider, Provider<Locale> localeProvider,
      Provider<WorkflowManager> workflowManagerProvider) {
    return new ProjectListViewModel_Factory(getOrderedProjectsUseCaseProvider, selectProjectUseCaseProvider, resourcesProvider, localeProvider, workflowManagerProvider);
  }

  public static ProjectListViewModel newInstance(
      GetOrderedProjectsUseCase getOrderedProjectsUseCase,
      SelectProjectUseCase selectProjectUseCase, Resources resources, Locale locale,
      WorkflowManager workflowManager) {
    // Nothing is cached here: every call creates a separate ProjectListViewModel, which shares
    // only the objects the caller passes in.
    return new ProjectListViewModel(getOrderedProjectsUseCase, selectProjectUseCase, resources, locale, workflowManager);
  }
}
