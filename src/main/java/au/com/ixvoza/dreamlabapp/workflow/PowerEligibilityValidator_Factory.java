/*
 * Dagger factory that creates a PowerEligibilityValidator from a PowerManager, NetworkManager,
 * GetProjectStatusUseCase, Preferences and Context. Each get() takes one value from every provider
 * and calls the constructor through newInstance, giving a new validator per call. create only
 * stores the providers.
 */
package au.com.ixvoza.dreamlabapp.workflow;

import android.content.Context;

import au.com.ixvoza.dreamlabapp.domain.usecase.GetProjectStatusUseCase;
import au.com.ixvoza.dreamlabapp.util.NetworkManager;
import au.com.ixvoza.dreamlabapp.util.PowerManager;
import au.com.ixvoza.dreamlabapp.util.Preferences;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PowerEligibilityValidator_Factory implements Factory<PowerEligibilityValidator> {
  private final Provider<PowerManager> powerManagerProvider;

  private final Provider<NetworkManager> networkManagerProvider;

  private final Provider<GetProjectStatusUseCase> getProjectStatusUseCaseProvider;

  private final Provider<Preferences> preferencesProvider;

  private final Provider<Context> contextProvider;

  /**
   * Only holds the providers; nothing is resolved until get().
   */
  public PowerEligibilityValidator_Factory(Provider<PowerManager> powerManagerProvider,
      Provider<NetworkManager> networkManagerProvider,
      Provider<GetProjectStatusUseCase> getProjectStatusUseCaseProvider,
      Provider<Preferences> preferencesProvider, Provider<Context> contextProvider) {
    this.powerManagerProvider = powerManagerProvider;
    this.networkManagerProvider = networkManagerProvider;
    this.getProjectStatusUseCaseProvider = getProjectStatusUseCaseProvider;
    this.preferencesProvider = preferencesProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public PowerEligibilityValidator get() {
    // Providers are asked in constructor order, left to right, and their results are passed
    // straight on; here Context comes last, unlike in NotificationManager_Factory.
    return newInstance(powerManagerProvider.get(), networkManagerProvider.get(), getProjectStatusUseCaseProvider.get(), preferencesProvider.get(), contextProvider.get());
  }

  public static PowerEligibilityValidator_Factory create(
      Provider<PowerManager> powerManagerProvider,
      Provider<NetworkManager> networkManagerProvider,
      Provider<GetProjectStatusUseCase> getProjectStatusUseCaseProvider,
      Provider<Preferences> preferencesProvider, Provider<Context> contextProvider) {
    // Static entry that wraps the providers without resolving any of them.
    return new PowerEligibilityValidator_Factory(powerManagerProvider, networkManagerProvider, getProjectStatusUseCaseProvider, preferencesProvider, contextProvider);
  }

  public static PowerEligibilityValidator newInstance(PowerManager powerManager,
      NetworkManager networkManager, GetProjectStatusUseCase getProjectStatusUseCase,
      Preferences preferences, Context context) {
    // Constructor path taking ready values, so the same wiring works without providers.
    return new PowerEligibilityValidator(powerManager, networkManager, getProjectStatusUseCase, preferences, context);
  }
}
