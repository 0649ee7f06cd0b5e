/*
 * Injects a Picasso and a Preferences into a WalkthroughThanksFragment, taking each from its own
 * provider during injectMembers. The two setters can also be called alone to supply values
 * directly.
 */
package au.com.ixvoza.dreamlabapp.presentation.walkthrough;

import au.com.ixvoza.dreamlabapp.util.Preferences;

import com.squareup.picasso.Picasso;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WalkthroughThanksFragment_MembersInjector implements MembersInjector<WalkthroughThanksFragment> {
  private final Provider<Picasso> picassoProvider;

  private final Provider<Preferences> preferencesProvider;

  public WalkthroughThanksFragment_MembersInjector(Provider<Picasso> picassoProvider,
      Provider<Preferences> preferencesProvider) {
    this.picassoProvider = picassoProvider;
    this.preferencesProvider = preferencesProvider;
  }

  public static MembersInjector<WalkthroughThanksFragment> create(
      Provider<Picasso> picassoProvider, Provider<Preferences> preferencesProvider) {
    return new WalkthroughThanksFragment_MembersInjector(picassoProvider, preferencesProvider);
  }

  /**
   * Picasso is resolved and assigned before Preferences is requested, so if
   * preferencesProvider.get() throws, the fragment is left with picasso set and preferences
   * unchanged.
   */
  @Override
  public void injectMembers(WalkthroughThanksFragment instance) {
    injectPicasso(instance, picassoProvider.get());
    injectPreferences(instance, preferencesProvider.get());
  }

  public static void injectPicasso(WalkthroughThanksFragment instance, Picasso picasso) {
    instance.picasso = picasso;
  }

  /**
   * Like injectPicasso, this writes the field directly, so preferences must be visible from this
   * package.
   */
  public static void injectPreferences(WalkthroughThanksFragment instance,
      Preferences preferences) {
    instance.preferences = preferences;
  }
}
