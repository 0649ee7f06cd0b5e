/*
 * Assigns a ViewModelProvider.Factory taken from a provider to the factory field of a
 * WalkthroughActivity.
 */
package au.com.ixvoza.dreamlabapp.presentation.walkthrough;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WalkthroughActivity_MembersInjector implements MembersInjector<WalkthroughActivity> {
  /**
   * Asked for a value only during injectMembers, not at construction, so the factory is resolved
   * when an activity is injected.
   */
  private final Provider<ViewModelProvider.Factory> factoryProvider;

  public WalkthroughActivity_MembersInjector(
      Provider<ViewModelProvider.Factory> factoryProvider) {
    this.factoryProvider = factoryProvider;
  }

  public static MembersInjector<WalkthroughActivity> create(
      Provider<ViewModelProvider.Factory> factoryProvider) {
    return new WalkthroughActivity_MembersInjector(factoryProvider);
  }

  @Override
  public void injectMembers(WalkthroughActivity instance) {
    injectFactory(instance, factoryProvider.get());
  }

  /**
   * Usable on its own to set the field with a given factory; the field must be non-private for
   * this direct write.
   */
  public static void injectFactory(WalkthroughActivity instance,
      ViewModelProvider.Factory factory) {
    instance.factory = factory;
  }
}
