/*
 * Sets the factory field of a ProjectListFragment to the ViewModelProvider.Factory from the
 * provider, with one get per injectMembers call, through a static setter that writes the field
 * directly.
 */
package au.com.ixvoza.dreamlabapp.presentation.project;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ProjectListFragment_MembersInjector implements MembersInjector<ProjectListFragment> {
  private final Provider<ViewModelProvider.Factory> factoryProvider;

  public ProjectListFragment_MembersInjector(Provider<ViewModelProvider.Factory> factoryProvider) {
    this.factoryProvider = factoryProvider;
  }

  public static MembersInjector<ProjectListFragment> create(
      Provider<ViewModelProvider.Factory> factoryProvider) {
    return new ProjectListFragment_MembersInjector(factoryProvider);
  }

  @Override
  public void injectMembers(ProjectListFragment instance) {
    injectFactory(instance, factoryProvider.get());
  }

  public static void injectFactory(ProjectListFragment instance,
      ViewModelProvider.Factory factory) {
    // The field must be visible to this package, and the value is stored unchecked, null included.
    instance.factory = factory;
  }
}
