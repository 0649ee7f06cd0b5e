/*
 * Builds SettingsViewModel instances from Preferences, a DetailsRepository, an AnalyticsHelper, a
 * UserRepository and a FeedbackUtil. Either create or the constructor keeps five providers. get
 * resolves them and passes the values straight to newInstance, which calls the SettingsViewModel
 * constructor. No value is cached, so every get returns a new view model.
 */
package au.com.ixvoza.dreamlabapp.presentation.settings;

import au.com.ixvoza.dreamlabapp.domain.contract.DetailsRepository;
import au.com.ixvoza.dreamlabapp.domain.contract.UserRepository;
import au.com.ixvoza.dreamlabapp.util.AnalyticsHelper;
import au.com.ixvoza.dreamlabapp.util.FeedbackUtil;
import au.com.ixvoza.dreamlabapp.util.Preferences;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SettingsViewModel_Factory implements Factory<SettingsViewModel> {
  private final Provider<Preferences> preferencesProvider;

  private final Provider<DetailsRepository> detailsRepositoryProvider;

  private final Provider<AnalyticsHelper> analyticsHelperProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<FeedbackUtil> feedbackUtilProvider;

  public SettingsViewModel_Factory(Provider<Preferences> preferencesProvider,
      Provider<DetailsRepository> detailsRepositoryProvider,
      Provider<AnalyticsHelper> analyticsHelperProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<FeedbackUtil> feedbackUtilProvider) {
    this.preferencesProvider = preferencesProvider;
    this.detailsRepositoryProvider = detailsRepositoryProvider;
    this.analyticsHelperProvider = analyticsHelperProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.feedbackUtilProvider = feedbackUtilProvider;
  }

  @Override
  public SettingsViewModel get() {
    // The five get calls run left to right before construction. If one provider throws, the later
    // ones are never asked and no view model is built.
    return newInstance(preferencesProvider.get(), detailsRepositoryProvider.get(), analyticsHelperProvider.get(), userRepositoryProvider.get(), feedbackUtilProvider.get());
  }

  public static SettingsViewModel_Factory create(Provider<Preferences> preferencesProvider,
      Provider<DetailsRepository> detailsRepositoryProvider,
      Provider<AnalyticsHelper> analyticsHelperProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<FeedbackUtil> feedbackUtilProvider) {
    return new SettingsViewModel_Factory(preferencesProvider, detailsRepositoryProvider, analyticsHelperProvider, userRepositoryProvider, feedbackUtilProvider);
  }

  public static SettingsViewModel newInstance(Preferences preferences,
      DetailsRepository detailsRepository, AnalyticsHelper analyticsHelper,
      UserRepository userRepository, FeedbackUtil feedbackUtil) {
    // The arguments follow the constructor's parameter order: preferences, details repository,
    // analytics helper, user repository, feedback util. Because newInstance is public and static,
    // get and any direct caller build the view model through this same path.
    return new SettingsViewModel(preferences, detailsRepository, analyticsHelper, userRepository, feedbackUtil);
  }
}
