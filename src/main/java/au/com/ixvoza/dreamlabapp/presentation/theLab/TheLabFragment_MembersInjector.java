/*
 * Sets the ViewModelProvider.Factory field of a TheLabFragment from a held Provider, asking that
 * provider for a value on every injectMembers call.
 */
package au.com.ixvoza.dreamlabapp.presentation.theLab;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TheLabFragment_MembersInjector implements MembersInjector<TheLabFragment> {
  /**
   * Queried once per injectMembers call; whether separate calls share one factory depends on how
   * the provider is bound.
   */
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public TheLabFragment_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<TheLabFragment> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new TheLabFragment_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(TheLabFragment instance) {
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  /**
   * Writes straight into the field, so viewModelFactory must not be private, and a null instance
   * throws NullPointerException.
   */
  public static void injectViewModelFactory(TheLabFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
