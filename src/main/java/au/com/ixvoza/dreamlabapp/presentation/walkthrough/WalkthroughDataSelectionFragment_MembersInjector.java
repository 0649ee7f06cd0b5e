/*
 * Fills the factory field of a WalkthroughDataSelectionFragment with a ViewModelProvider.Factory
 * pulled from its provider each time injectMembers runs.
 */
package au.com.ixvoza.dreamlabapp.presentation.walkthrough;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WalkthroughDataSelectionFragment_MembersInjector implements MembersInjector<WalkthroughDataSelectionFragment> {
  private final Provider<ViewModelProvider.Factory> factoryProvider;

  public WalkthroughDataSelectionFragment_MembersInjector(
      Provider<ViewModelProvider.Factory> factoryProvider) {
    this.factoryProvider = factoryProvider;
  }

  /**
   * Static shortcut to the constructor; the provider is only stored, not resolved.
   */
  public static MembersInjector<WalkthroughDataSelectionFragment> create(
      Provider<ViewModelProvider.Factory> factoryProvider) {
    return new WalkthroughDataSelectionFragment_MembersInjector(factoryProvider);
  }

  @Override
  public void injectMembers(WalkthroughDataSelectionFragment instance) {
    injectFactory(instance, factoryProvider.get());
  }

  /**
   * Assigns the field directly with no null check, so passing null clears it and a null instance
   * throws NullPointerException.
   */
  public static void injectFactory(WalkthroughDataSelectionFragment instance,
      ViewModelProvider.Factory factory) {
    instance.factory = factory;
  }
}
