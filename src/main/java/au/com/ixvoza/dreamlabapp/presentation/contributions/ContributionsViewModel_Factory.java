/*
 * Creates ContributionsViewModel instances from five dependencies: project, contributions and user
 * repositories, plus Android Resources and a Locale. One provider per dependency is stored at
 * construction. get() resolves all five on each call and passes them by position to newInstance,
 * which invokes the view model constructor. With the static create and newInstance methods, a
 * caller can either build a provider-backed factory or construct the view model from values it
 * already has.
 */
package au.com.ixvoza.dreamlabapp.presentation.contributions;

import android.content.res.Resources;

import au.com.ixvoza.dreamlabapp.domain.contract.ContributionsRepository;
import au.com.ixvoza.dreamlabapp.domain.contract.ProjectRepository;
import au.com.ixvoza.dreamlabapp.domain.contract.UserRepository;

import dagger.internal.Factory;

import java.util.Locale;

import javax.inject.Provider;

public final class ContributionsViewModel_Factory implements Factory<ContributionsViewModel> {
  private final Provider<ProjectRepository> projectRepositoryProvider;

  private final Provider<ContributionsRepository> contributionsRepositoryProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  /**
   * Resources and Locale arrive as injected values, so the text lookups and formatting the view
   * model can perform depend on whatever resources and locale these providers return.
   */
  private final Provider<Resources> resourcesProvider;

  private final Provider<Locale> localeProvider;

  public ContributionsViewModel_Factory(Provider<ProjectRepository> projectRepositoryProvider,
      Provider<ContributionsRepository> contributionsRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider, Provider<Resources> resourcesProvider,
      Provider<Locale> localeProvider) {
    this.projectRepositoryProvider = projectRepositoryProvider;
    this.contributionsRepositoryProvider = contributionsRepositoryProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.resourcesProvider = resourcesProvider;
    this.localeProvider = localeProvider;
  }

  @Override
  public ContributionsViewModel get() {
    // All five providers are called each time, in parameter order, before the view model is
    // constructed; an exception from any provider stops construction.
    return newInstance(projectRepositoryProvider.get(), contributionsRepositoryProvider.get(), userRepositoryProvider.get(), resourcesProvider.get(), localeProvider.get());
  }

  public static ContributionsViewModel_Factory create(
      Provider<ProjectRepository> projectRepositoryProvider,
      Provider<ContributionsRepository> contributionsRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider, Provider<Resources> resourcesProvider,
      Provider<Locale> localeProvider) {
    return new ContributionsViewModel_Factory(projectRepositoryProvider, contributionsRepositoryProvider, userRepositoryProvider, resourcesProvider, localeProvider);
  }

  public static ContributionsViewModel newInstance(ProjectRepository projectRepository,
      ContributionsRepository contributionsRepository, UserRepository userRepository,
      Resources resources, Locale locale) {
    return new ContributionsViewModel(projectRepository, contributionsRepository, userRepository, resources, locale);
  }
}
