/*
 * Sets the viewModelFactory field of a ContributionsFragment from a single provider. injectMembers
 * fetches the factory and delegates to the static injectViewModelFactory, which assigns it
 * directly and so needs that field to be reachable from this package.
 */
package au.com.ixvoza.dreamlabapp.presentation.contributions;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ContributionsFragment_MembersInjector implements MembersInjector<ContributionsFragment> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public ContributionsFragment_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<ContributionsFragment> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new ContributionsFragment_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(ContributionsFragment instance) {
    // The provider is queried when injection runs, not when the injector is created, so the
    // factory reflects the binding at that moment.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(ContributionsFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
