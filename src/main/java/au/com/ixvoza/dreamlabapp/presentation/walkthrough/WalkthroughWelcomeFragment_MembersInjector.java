/*
 * Supplies a WalkthroughWelcomeFragment with a Picasso and a ViewModelProvider.Factory, each drawn
 * from its own provider when injectMembers runs.
 */
package au.com.ixvoza.dreamlabapp.presentation.walkthrough;

import androidx.lifecycle.ViewModelProvider;

import com.squareup.picasso.Picasso;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WalkthroughWelcomeFragment_MembersInjector implements MembersInjector<WalkthroughWelcomeFragment> {
  private final Provider<Picasso> picassoProvider;

  private final Provider<ViewModelProvider.Factory> factoryProvider;

  public WalkthroughWelcomeFragment_MembersInjector(Provider<Picasso> picassoProvider,
      Provider<ViewModelProvider.Factory> factoryProvider) {
    this.picassoProvider = picassoProvider;
    this.factoryProvider = factoryProvider;
  }

  public static MembersInjector<WalkthroughWelcomeFragment> create(
      Provider<Picasso> picassoProvider,
      Provider<ViewModelProvider.Factory> factoryProvider) {
    return new WalkthroughWelcomeFragment_MembersInjector(picassoProvider, factoryProvider);
  }

  /**
   * Picasso is obtained and set first; should factoryProvider.get() then throw, the fragment keeps
   * the new picasso but its factory field is untouched.
   */
  @Override
  public void injectMembers(WalkthroughWelcomeFragment instance) {
    injectPicasso(instance, picassoProvider.get());
    injectFactory(instance, factoryProvider.get());
  }

  public static void injectPicasso(WalkthroughWelcomeFragment instance, Picasso picasso) {
    instance.picasso = picasso;
  }

  /**
   * This is a direct field write with no checks: factory must be reachable from this package, and
   * a null instance raises NullPointerException.
   */
  public static void injectFactory(WalkthroughWelcomeFragment instance,
      ViewModelProvider.Factory factory) {
    instance.factory = factory;
  }
}
