/*
 * Fills four fields of a SettingsFragment: a ViewModelProvider.Factory, the app Config, a
 * GoogleSignInClient from Google Play services and a CallbackManager from the Facebook SDK.
 * injectMembers asks each provider once per call and writes the result through a matching static
 * setter. The setters assign the fields directly, so those fields must be reachable from this
 * package.
 */
package au.com.ixvoza.dreamlabapp.presentation.settings;

import androidx.lifecycle.ViewModelProvider;

import au.com.ixvoza.dreamlabapp.config.Config;

import com.facebook.CallbackManager;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SettingsFragment_MembersInjector implements MembersInjector<SettingsFragment> {
  private final Provider<ViewModelProvider.Factory> factoryProvider;

  private final Provider<Config> configProvider;

  private final Provider<GoogleSignInClient> googleSignInClientProvider;

  private final Provider<CallbackManager> callbackManagerProvider;

  public SettingsFragment_MembersInjector(Provider<ViewModelProvider.Factory> factoryProvider,
      Provider<Config> configProvider, Provider<GoogleSignInClient> googleSignInClientProvider,
      Provider<CallbackManager> callbackManagerProvider) {
    this.factoryProvider = factoryProvider;
    this.configProvider = configProvider;
    this.googleSignInClientProvider = googleSignInClientProvider;
    this.callbackManagerProvider = callbackManagerProvider;
  }

  public static MembersInjector<SettingsFragment> create(
      Provider<ViewModelProvider.Factory> factoryProvider, Provider<Config> configProvider,
      Provider<GoogleSignInClient> googleSignInClientProvider,
      Provider<CallbackManager> callbackManagerProvider) {
    return new SettingsFragment_MembersInjector(factoryProvider, configProvider, googleSignInClientProvider, callbackManagerProvider);
  }

  @Override
  public void injectMembers(SettingsFragment instance) {
    // Fields are filled in the order factory, config, sign-in client, callback manager, and no
    // setter reads another field. A provider that throws leaves the later fields unset while the
    // earlier ones stay assigned.
    injectFactory(instance, factoryProvider.get());
    injectConfig(instance, configProvider.get());
    injectGoogleSignInClient(instance, googleSignInClientProvider.get());
    injectCallbackManager(instance, callbackManagerProvider.get());
  }

  public static void injectFactory(SettingsFragment instance,
      ViewModelProvider.Factory factory) {
    instance.factory = factory;
  }

  public static void injectConfig(SettingsFragment instance, Config config) {
    instance.config = config;
  }

  public static void injectGoogleSignInClient(SettingsFragment instance,
      GoogleSignInClient googleSignInClient) {
    instance.googleSignInClient = googleSignInClient;
  }

  public static void injectCallbackManager(SettingsFragment instance,
      CallbackManager callbackManager) {
    instance.callbackManager = callbackManager;
  }
}
