/*
 * Fills the two injectable fields of a NewsDetailsActivity from providers. injectMembers asks each
 * provider for a value once per call and hands it to a static setter that writes the field
 * directly. The setters need those fields to be visible from this package. They can also be called
 * alone to set one field from a value already in hand.
 */
package au.com.ixvoza.dreamlabapp.presentation.news;

import au.com.ixvoza.dreamlabapp.util.CrashReportManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NewsDetailsActivity_MembersInjector implements MembersInjector<NewsDetailsActivity> {
  private final Provider<NewsDetailsViewModel.Factory> viewModelFactoryProvider;

  private final Provider<CrashReportManager> crashReportManagerProvider;

  public NewsDetailsActivity_MembersInjector(
      Provider<NewsDetailsViewModel.Factory> viewModelFactoryProvider,
      Provider<CrashReportManager> crashReportManagerProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.crashReportManagerProvider = crashReportManagerProvider;
  }

  public static MembersInjector<NewsDetailsActivity> create(
      Provider<NewsDetailsViewModel.Factory> viewModelFactoryProvider,
      Provider<CrashReportManager> crashReportManagerProvider) {
    return new NewsDetailsActivity_MembersInjector(viewModelFactoryProvider, crashReportManagerProvider);
  }

  @Override
  public void injectMembers(NewsDetailsActivity instance) {
    // Each call pulls values from the providers again, and whatever they return, null included, is
    // stored without a check; if the first provider throws, crashReportManager is left unset.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectCrashReportManager(instance, crashReportManagerProvider.get());
  }

  public static void injectViewModelFactory(NewsDetailsActivity instance,
      NewsDetailsViewModel.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  public static void injectCrashReportManager(NewsDetailsActivity instance,
      CrashReportManager crashReportManager) {
    instance.crashReportManager = crashReportManager;
  }
}
