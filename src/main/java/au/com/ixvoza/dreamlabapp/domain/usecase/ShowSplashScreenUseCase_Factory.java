/*
 * Builds ShowSplashScreenUseCase from four providers: the user repository, preferences, app config
 * and a java.time.Clock. Each get() call reads every provider once, in the order repository,
 * preferences, config, clock, and passes the values positionally to newInstance and on to the
 * constructor. Nothing is cached between calls.
 */
package au.com.ixvoza.dreamlabapp.domain.usecase;

import au.com.ixvoza.dreamlabapp.config.Config;
import au.com.ixvoza.dreamlabapp.domain.contract.UserRepository;
import au.com.ixvoza.dreamlabapp.util.Preferences;

import dagger.internal.Factory;

import java.time.Clock;

import javax.inject.Provider;

public final class ShowSplashScreenUseCase_Factory implements Factory<ShowSplashScreenUseCase> {
  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<Preferences> preferencesProvider;

  private final Provider<Config> configProvider;

  /**
   * The time source comes in as an injected Clock rather than being read from the system, so a
   * fixed clock can be supplied in its place.
   */
  private final Provider<Clock> clockProvider;

  public ShowSplashScreenUseCase_Factory(Provider<UserRepository> userRepositoryProvider,
      Provider<Preferences> preferencesProvider, Provider<Config> configProvider,
      Provider<Clock> clockProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
    this.preferencesProvider = preferencesProvider;
    this.configProvider = configProvider;
    this.clockProvider = clockProvider;
  }

  @Override
  public ShowSplashScreenUseCase get() {
    return newInstance(userRepositoryProvider.get(), preferencesProvider.get(), configProvider.get(), clockProvider.get());
  }

  public static ShowSplashScreenUseCase_Factory create(
      Provider<UserRepository> userRepositoryProvider, Provider<Preferences> preferencesProvider,
      Provider<Config> configProvider, Provider<Clock> clockProvider) {
    return new ShowSplashScreenUseCase_Factory(userRepositoryProvider, preferencesProvider, configProvider, clockProvider);
  }

  /**
   * Parameter order must match the constructor; the four types are distinct, so a swapped argument
   * fails to compile.
   */
  public static ShowSplashScreenUseCase newInstance(UserRepository userRepository,
      Preferences preferences, Config config, Clock clock) {
    return new ShowSplashScreenUseCase(userRepository, preferences, config, clock);
  }
}
