/*
 * Creates WalkthroughViewModel objects from six providers that match the constructor's parameters.
 * get() resolves all six and hands them to newInstance, which runs the constructor, so each get()
 * returns a new view model; create and newInstance are static entry points for building the
 * factory or the model directly.
 */
package au.com.ixvoza.dreamlabapp.presentation.walkthrough;

import au.com.ixvoza.dreamlabapp.domain.contract.DetailsRepository;
import au.com.ixvoza.dreamlabapp.domain.contract.ProjectRepository;
import au.com.ixvoza.dreamlabapp.domain.usecase.ShowProjectAwarenessDialogUseCase;
import au.com.ixvoza.dreamlabapp.domain.usecase.ShowSplashScreenUseCase;
import au.com.ixvoza.dreamlabapp.util.Preferences;
import au.com.ixvoza.dreamlabapp.workflow.WorkflowManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class WalkthroughViewModel_Factory implements Factory<WalkthroughViewModel> {
  private final Provider<Preferences> preferencesProvider;

  private final Provider<DetailsRepository> detailsRepositoryProvider;

  private final Provider<ProjectRepository> projectRepositoryProvider;

  private final Provider<WorkflowManager> workflowManagerProvider;

  private final Provider<ShowSplashScreenUseCase> showSplashScreenUseCaseProvider;

  private final Provider<ShowProjectAwarenessDialogUseCase> showProjectAwarenessDialogUseCaseProvider;

  /**
   * Only stores the providers; none is queried until get(), and null providers are accepted here
   * and fail later.
   */
  public WalkthroughViewModel_Factory(Provider<Preferences> preferencesProvider,
      Provider<DetailsRepository> detailsRepositoryProvider,
      Provider<ProjectRepository> projectRepositoryProvider,
      Provider<WorkflowManager> workflowManagerProvider,
      Provider<ShowSplashScreenUseCase> showSplashScreenUseCaseProvider,
      Provider<ShowProjectAwarenessDialogUseCase> showProjectAwarenessDialogUseCaseProvider) {
    this.preferencesProvider = preferencesProvider;
    this.detailsRepositoryProvider = detailsRepositoryProvider;
    this.projectRepositoryProvider = projectRepositoryProvider;
    this.workflowManagerProvider = workflowManagerProvider;
    this.showSplashScreenUseCaseProvider = showSplashScreenUseCaseProvider;
    this.showProjectAwarenessDialogUseCaseProvider = showProjectAwarenessDialogUseCaseProvider;
  }

  @Override
  public WalkthroughViewModel get() {
    // Providers are queried left to right, preferencesProvider first and
    // showProjectAwarenessDialogUseCaseProvider sixth; a failure in, for example, the third stops
    // the last three from being requested, and no view model is returned.
    return newInstance(preferencesProvider.get(), detailsRepositoryProvider.get(), projectRepositoryProvider.get(), workflowManagerProvider.get(), showSplashScreenUseCaseProvider.get(), showProjectAwarenessDialogUseCaseProvider.get());
  }

  /**
   * Equivalent to the public constructor, with the same parameter order.
   */
  public static WalkthroughViewModel_Factory create(
      Provider<Preferences> preferencesProvider,
      Provider<DetailsRepository> detailsRepositoryProvider,
      Provider<ProjectRepository> projectRepositoryProvider,
      Provider<WorkflowManager> workflowManagerProvider,
      Provider<ShowSplashScreenUseCase> showSplashScreenUseCaseProvider,
      Provider<ShowProjectAwarenessDialogUseCase> showProjectAwarenessDialogUseCaseProvider) {
    return new WalkthroughViewModel_Factory(preferencesProvider, detailsRepositoryProvider, projectRepositoryProvider, workflowManagerProvider, showSplashScreenUseCaseProvider, showProjectAwarenessDialogUseCaseProvider);
  }

  /**
   * The parameter types are all different, so a swapped argument fails to compile; a new
   * constructor parameter on WalkthroughViewModel must be threaded through this method, get(),
   * create and a new provider field.
   */
  public static WalkthroughViewModel newInstance(Preferences preferences,
      DetailsRepository detailsRepository, ProjectRepository projectRepository,
      WorkflowManager workflowManager, ShowSplashScreenUseCase showSplashScreenUseCase,
      ShowProjectAwarenessDialogUseCase showProjectAwarenessDialogUseCase) {
    return new WalkthroughViewModel(preferences, detailsRepository, projectRepository, workflowManager, showSplashScreenUseCase, showProjectAwarenessDialogUseCase);
  }
}
