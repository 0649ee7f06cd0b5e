/*
 * Fills in the viewModelFactory field of TheLabActiveFragment for Dagger. injectMembers takes one
 * factory from the stored provider and hands it to the static injectViewModelFactory, which
 * assigns the field directly. Because of that direct assignment, the fragment's field cannot be
 * private.
 */
package au.com.ixvoza.dreamlabapp.presentation.theLab;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TheLabActiveFragment_MembersInjector implements MembersInjector<TheLabActiveFragment> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public TheLabActiveFragment_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<TheLabActiveFragment> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new TheLabActiveFragment_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(TheLabActiveFragment instance) {
    // The provider is queried on every injection, so each fragment instance gets whatever that
    // provider's scope yields.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  /**
   * Injects the {@code viewModelFactory} into the {@link
   * au.com.ixvoza.dreamlabapp.presentation.theLab.TheLabActiveFragment#viewModelFactory} field.
   */
  public static void injectViewModelFactory(TheLabActiveFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
