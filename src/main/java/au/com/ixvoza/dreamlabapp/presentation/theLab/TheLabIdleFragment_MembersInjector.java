/*
 * Fills in the viewModelFactory field of TheLabIdleFragment for Dagger. injectMembers pulls a
 * factory from the held provider and passes it to the static injectViewModelFactory, which writes
 * the field directly. The fragment's field therefore cannot be private.
 */
package au.com.ixvoza.dreamlabapp.presentation.theLab;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TheLabIdleFragment_MembersInjector implements MembersInjector<TheLabIdleFragment> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public TheLabIdleFragment_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<TheLabIdleFragment> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new TheLabIdleFragment_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(TheLabIdleFragment instance) {
    // The provider is asked again for each injected instance, so sharing across fragments depends
    // on that provider's scope.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  /**
   * Injects the {@code viewModelFactory} into the {@link
   * au.com.ixvoza.dreamlabapp.presentation.theLab.TheLabIdleFragment#viewModelFactory} field.
   */
  public static void injectViewModelFactory(TheLabIdleFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
