/*
 * Builds SignInSplashViewModel instances from four dependencies: preferences, a details
 * repository, a user repository and a java.time Clock. The constructor or create() stores one
 * provider per dependency. get() pulls a value from each in constructor-argument order and hands
 * them to newInstance, which calls the view model's constructor. Because newInstance is static, a
 * caller that already holds the dependencies can skip the providers entirely.
 */
package au.com.ixvoza.dreamlabapp.presentation.auth;

import au.com.ixvoza.dreamlabapp.domain.contract.DetailsRepository;
import au.com.ixvoza.dreamlabapp.domain.contract.UserRepository;
import au.com.ixvoza.dreamlabapp.util.Preferences;

import dagger.internal.Factory;

import java.time.Clock;

import javax.inject.Provider;

public final class SignInSplashViewModel_Factory implements Factory<SignInSplashViewModel> {
  private final Provider<Preferences> preferencesProvider;

  private final Provider<DetailsRepository> detailsRepositoryProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  /**
   * The time the view model sees is whatever Clock this provider returns, so a fixed or offset
   * clock can be supplied in its place.
   */
  private final Provider<Clock> clockProvider;

  public SignInSplashViewModel_Factory(Provider<Preferences> preferencesProvider,
      Provider<DetailsRepository> detailsRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider, Provider<Clock> clockProvider) {
    this.preferencesProvider = preferencesProvider;
    this.detailsRepositoryProvider = detailsRepositoryProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.clockProvider = clockProvider;
  }

  @Override
  public SignInSplashViewModel get() {
    // The providers are queried on every get(), and newInstance always uses new, so each call
    // yields a separate view model.
    return newInstance(preferencesProvider.get(), detailsRepositoryProvider.get(), userRepositoryProvider.get(), clockProvider.get());
  }

  public static SignInSplashViewModel_Factory create(Provider<Preferences> preferencesProvider,
      Provider<DetailsRepository> detailsRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider, Provider<Clock> clockProvider) {
    return new SignInSplashViewModel_Factory(preferencesProvider, detailsRepositoryProvider, userRepositoryProvider, clockProvider);
  }

  public static SignInSplashViewModel newInstance(Preferences preferences,
      DetailsRepository detailsRepository, UserRepository userRepository, Clock clock) {
    return new SignInSplashViewModel(preferences, detailsRepository, userRepository, clock);
  }
}
