/*
 * Fills the factory field of a LauncherScreenActivity with a LauncherScreenViewModel.Factory taken
 * from a held provider; injectMembers fetches it and the static injectFactory assigns it.
 */
package au.com.ixvoza.dreamlabapp.presentation.launcher;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class LauncherScreenActivity_MembersInjector implements MembersInjector<LauncherScreenActivity> {
  private final Provider<LauncherScreenViewModel.Factory> factoryProvider;

  public LauncherScreenActivity_MembersInjector(
      Provider<LauncherScreenViewModel.Factory> factoryProvider) {
    this.factoryProvider = factoryProvider;
  }

  public static MembersInjector<LauncherScreenActivity> create(
      Provider<LauncherScreenViewModel.Factory> factoryProvider) {
    return new LauncherScreenActivity_MembersInjector(factoryProvider);
  }

  @Override
  public void injectMembers(LauncherScreenActivity instance) {
    // The provider is called on every injection, so each activity gets whatever the provider
    // yields at that moment.
    injectFactory(instance, factoryProvider.get());
  }

  public static void injectFactory(LauncherScreenActivity instance,
      LauncherScreenViewModel.Factory factory) {
    instance.factory = factory;
  }
}
