/*
 * Builds TheLabViewModel objects from eleven held providers, one per constructor argument. get()
 * asks each provider for a value and passes the results to newInstance, which calls the
 * constructor, so every get() yields a new view model. create is a static shortcut to the
 * constructor, and newInstance also lets callers supply ready values without any providers.
 */
package au.com.ixvoza.dreamlabapp.presentation.theLab;

import android.content.res.Resources;

import au.com.ixvoza.dreamlabapp.domain.contract.ProjectRepository;
import au.com.ixvoza.dreamlabapp.domain.usecase.GetLabStatusUseCase;
import au.com.ixvoza.dreamlabapp.domain.usecase.GetProjectSharingEligibilityUseCase;
import au.com.ixvoza.dreamlabapp.domain.usecase.GetRegionStatisticsUseCase;
import au.com.ixvoza.dreamlabapp.domain.usecase.ShowProjectAwarenessDialogUseCase;
import au.com.ixvoza.dreamlabapp.domain.usecase.ShowUserLoginDialogUseCase;
import au.com.ixvoza.dreamlabapp.util.PowerManager;
import au.com.ixvoza.dreamlabapp.util.Preferences;
import au.com.ixvoza.dreamlabapp.workflow.WorkflowManager;

import dagger.internal.Factory;

import java.util.Locale;

import javax.inject.Provider;

public final class TheLabViewModel_Factory implements Factory<TheLabViewModel> {
  /**
   * The eleven provider fields are stored as given, with no null checks, so a null provider only
   * fails when get() reaches it.
   */
  private final Provider<GetLabStatusUseCase> getLabStatusUseCaseProvider;

  private final Provider<ProjectRepository> projectRepositoryProvider;

  private final Provider<WorkflowManager> workflowManagerProvider;

  private final Provider<PowerManager> powerManagerProvider;

  private final Provider<Preferences> preferencesProvider;

  private final Provider<Resources> resourcesProvider;

  /**
   * The Locale comes from a provider like every other argument, so the view model gets whatever
   * value the provider returns at the moment get() runs.
   */
  private final Provider<Locale> localeProvider;

  private final Provider<GetProjectSharingEligibilityUseCase> sharingEligibilityUseCaseProvider;

  private final Provider<GetRegionStatisticsUseCase> getRegionStatisticsUseCaseProvider;

  private final Provider<ShowUserLoginDialogUseCase> showUserLoginDialogUseCaseProvider;

  private final Provider<ShowProjectAwarenessDialogUseCase> showProjectAwarenessDialogUseCaseProvider;

  /**
   * Takes the providers in the same order as the view model's constructor parameters; nothing here
   * resolves them, so building this object touches none of the dependencies.
   */
  public TheLabViewModel_Factory(Provider<GetLabStatusUseCase> getLabStatusUseCaseProvider,
      Provider<ProjectRepository> projectRepositoryProvider,
      Provider<WorkflowManager> workflowManagerProvider,
      Provider<PowerManager> powerManagerProvider, Provider<Preferences> preferencesProvider,
      Provider<Resources> resourcesProvider, Provider<Locale> localeProvider,
      Provider<GetProjectSharingEligibilityUseCase> sharingEligibilityUseCaseProvider,
      Provider<GetRegionStatisticsUseCase> getRegionStatisticsUseCaseProvider,
      Provider<ShowUserLoginDialogUseCase> showUserLoginDialogUseCaseProvider,
      Provider<ShowProjectAwarenessDialogUseCase> showProjectAwarenessDialogUseCaseProvider) {
    this.getLabStatusUseCaseProvider = getLabStatusUseCaseProvider;
    this.projectRepositoryProvider = projectRepositoryProvider;
    this.workflowManagerProvider = workflowManagerProvider;
    this.powerManagerProvider = powerManagerProvider;
    this.preferencesProvider = preferencesProvider;
    this.resourcesProvider = resourcesProvider;
    this.localeProvider = localeProvider;
    this.sharingEligibilityUseCaseProvider = sharingEligibilityUseCaseProvider;
    this.getRegionStatisticsUseCaseProvider = getRegionStatisticsUseCaseProvider;
    this.showUserLoginDialogUseCaseProvider = showUserLoginDialogUseCaseProvider;
    this.showProjectAwarenessDialogUseCaseProvider = showProjectAwarenessDialogUseCaseProvider;
  }

  @Override
  public TheLabViewModel get() {
    // Java evaluates the arguments left to right, so getLabStatusUseCaseProvider is asked first
    // and showProjectAwarenessDialogUseCaseProvider last; if, say, the fourth one
    // (powerManagerProvider) throws, the first three values were already obtained, the remaining
    // seven are never requested, and no view model is built.
    return newInstance(getLabStatusUseCaseProvider.get(), projectRepositoryProvider.get(), workflowManagerProvider.get(), powerManagerProvider.get(), preferencesProvider.get(), resourcesProvider.get(), localeProvider.get(), sharingEligibilityUseCaseProvider.get(), getRegionStatisticsUseCaseProvider.get(), showUserLoginDialogUseCaseProvider.get(), showProjectAwarenessDialogUseCaseProvider.get());
  }

  /**
   * Gives the same result as calling the constructor directly; a caller holding the eleven
   * providers can use either.
   */
  public static TheLabViewModel_Factory create(
      Provider<GetLabStatusUseCase> getLabStatusUseCaseProvider,
      Provider<ProjectRepository> projectRepositoryProvider,
      Provider<WorkflowManager> workflowManagerProvider,
      Provider<PowerManager> powerManagerProvider, Provider<Preferences> preferencesProvider,
      Provider<Resources> resourcesProvider, Provider<Locale> localeProvider,
      Provider<GetProjectSharingEligibilityUseCase> sharingEligibilityUseCaseProvider,
      Provider<GetRegionStatisticsUseCase> getRegionStatisticsUseCaseProvider,
      Provider<ShowUserLoginDialogUseCase> showUserLoginDialogUseCaseProvider,
      Provider<ShowProjectAwarenessDialogUseCase> showProjectAwarenessDialogUseCaseProvider) {
    return new TheLabViewModel_Factory(getLabStatusUseCaseProvider, projectRepositoryProvider, workflowManagerProvider, powerManagerProvider, preferencesProvider, resourcesProvider, localeProvider, sharingEligibilityUseCaseProvider, getRegionStatisticsUseCaseProvider, showUserLoginDialogUseCaseProvider, showProjectAwarenessDialogUseCaseProvider);
  }

  /**
   * Arguments are positional: each of the eleven parameter types is distinct, so putting one in
   * the wrong slot fails to compile rather than wiring the wrong object, but adding or reordering
   * a TheLabViewModel constructor parameter means updating this call, get(), create and the fields
   * together.
   */
  public static TheLabViewModel newInstance(GetLabStatusUseCase getLabStatusUseCase,
      ProjectRepository projectRepository, WorkflowManager workflowManager,
      PowerManager powerManager, Preferences preferences, Resources resources, Locale locale,
      GetProjectSharingEligibilityUseCase sharingEligibilityUseCase,
      GetRegionStatisticsUseCase getRegionStatisticsUseCase,
      ShowUserLoginDialogUseCase showUserLoginDialogUseCase,
      ShowProjectAwarenessDialogUseCase showProjectAwarenessDialogUseCase) {
    // Nothing is cached here, so two calls give two distinct view models.
    return new TheLabViewModel(getLabStatusUseCase, projectRepository, workflowManager, powerManager, preferences, resources, locale, sharingEligibilityUseCase, getRegionStatisticsUseCase, showUserLoginDialogUseCase, showProjectAwarenessDialogUseCase);
  }
}
