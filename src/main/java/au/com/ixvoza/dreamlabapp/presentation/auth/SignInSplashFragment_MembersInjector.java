/*
 * Fills three fields of a SignInSplashFragment from providers held by this injector: a
 * ViewModelProvider.Factory, a GoogleSignInClient and a Facebook CallbackManager. create() or the
 * constructor captures the providers. injectMembers fetches one value from each and assigns it
 * through the static inject methods, which can also be called one at a time. Because each
 * assignment is a direct field write, the fragment's fields must be non-private and reachable from
 * this package.
 */
package au.com.ixvoza.dreamlabapp.presentation.auth;

import androidx.lifecycle.ViewModelProvider;

import com.facebook.CallbackManager;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SignInSplashFragment_MembersInjector implements MembersInjector<SignInSplashFragment> {
  private final Provider<ViewModelProvider.Factory> factoryProvider;

  private final Provider<GoogleSignInClient> googleSignInClientProvider;

  private final Provider<CallbackManager> callbackManagerProvider;

  public SignInSplashFragment_MembersInjector(Provider<ViewModelProvider.Factory> factoryProvider,
      Provider<GoogleSignInClient> googleSignInClientProvider,
      Provider<CallbackManager> callbackManagerProvider) {
    this.factoryProvider = factoryProvider;
    this.googleSignInClientProvider = googleSignInClientProvider;
    this.callbackManagerProvider = callbackManagerProvider;
  }

  public static MembersInjector<SignInSplashFragment> create(
      Provider<ViewModelProvider.Factory> factoryProvider,
      Provider<GoogleSignInClient> googleSignInClientProvider,
      Provider<CallbackManager> callbackManagerProvider) {
    return new SignInSplashFragment_MembersInjector(factoryProvider, googleSignInClientProvider, callbackManagerProvider);
  }

  @Override
  public void injectMembers(SignInSplashFragment instance) {
    // Each call fetches values from all three providers and overwrites any earlier assignment, so
    // calling injectMembers again replaces the fragment's current dependencies.
    injectFactory(instance, factoryProvider.get());
    injectGoogleSignInClient(instance, googleSignInClientProvider.get());
    injectCallbackManager(instance, callbackManagerProvider.get());
  }

  public static void injectFactory(SignInSplashFragment instance,
      ViewModelProvider.Factory factory) {
    instance.factory = factory;
  }

  public static void injectGoogleSignInClient(SignInSplashFragment instance,
      GoogleSignInClient googleSignInClient) {
    instance.googleSignInClient = googleSignInClient;
  }

  public static void injectCallbackManager(SignInSplashFragment instance,
      CallbackManager callbackManager) {
    instance.callbackManager = callbackManager;
  }
}
