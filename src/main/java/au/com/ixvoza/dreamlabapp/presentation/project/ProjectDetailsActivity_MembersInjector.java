/*
 * Sets the factory field of a ProjectDetailsActivity to a ProjectDetailsViewModel.Factory taken
 * from the provider each time injectMembers runs. The static setter writes the field directly and
 * can also be used on its own.
 */
package au.com.ixvoza.dreamlabapp.presentation.project;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ProjectDetailsActivity_MembersInjector implements MembersInjector<ProjectDetailsActivity> {
  private final Provider<ProjectDetailsViewModel.Factory> factoryProvider;

  public ProjectDetailsActivity_MembersInjector(
      Provider<ProjectDetailsViewModel.Factory> factoryProvider) {
    this.factoryProvider = factoryProvider;
  }

  public static MembersInjector<ProjectDetailsActivity> create(
      Provider<ProjectDetailsViewModel.Factory> factoryProvider) {
    return new ProjectDetailsActivity_MembersInjector(factoryProvider);
  }

  @Override
  public void injectMembers(ProjectDetailsActivity instance) {
    // The provider is queried on every injection, so injecting the same activity twice may replace
    // the field with a different object.
    injectFactory(instance, factoryProvider.get());
  }

  public static void injectFactory(ProjectDetailsActivity instance,
      ProjectDetailsViewModel.Factory factory) {
    instance.factory = factory;
  }
}
