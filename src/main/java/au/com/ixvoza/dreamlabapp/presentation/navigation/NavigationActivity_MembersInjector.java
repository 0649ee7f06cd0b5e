/*
 * Fills two fields of a NavigationActivity, its view model factory and its analytics helper, from
 * held providers. injectMembers resolves both and hands each to a static setter that writes the
 * field directly, so the fields must be visible within this package.
 */
package au.com.ixvoza.dreamlabapp.presentation.navigation;

import androidx.lifecycle.ViewModelProvider;

import au.com.ixvoza.dreamlabapp.util.AnalyticsHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class NavigationActivity_MembersInjector implements MembersInjector<NavigationActivity> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  private final Provider<AnalyticsHelper> analyticsHelperProvider;

  public NavigationActivity_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<AnalyticsHelper> analyticsHelperProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.analyticsHelperProvider = analyticsHelperProvider;
  }

  public static MembersInjector<NavigationActivity> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<AnalyticsHelper> analyticsHelperProvider) {
    return new NavigationActivity_MembersInjector(viewModelFactoryProvider, analyticsHelperProvider);
  }

  @Override
  public void injectMembers(NavigationActivity instance) {
    // The view model factory is set before the analytics helper, and each provider's get runs at
    // that point; if the first get throws, both fields stay unset.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectAnalyticsHelper(instance, analyticsHelperProvider.get());
  }

  public static void injectViewModelFactory(NavigationActivity instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  public static void injectAnalyticsHelper(NavigationActivity instance,
      AnalyticsHelper analyticsHelper) {
    instance.analyticsHelper = analyticsHelper;
  }
}
