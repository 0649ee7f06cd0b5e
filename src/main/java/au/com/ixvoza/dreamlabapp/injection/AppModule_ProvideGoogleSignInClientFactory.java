/*
 * Builds the Google sign-in client by handing the Context from its provider to AppModule, which
 * sets the ID-token and email requests. The static method serves callers without a factory
 * instance, and a null client fails checkNotNullFromProvides.
 */
package au.com.ixvoza.dreamlabapp.injection;

import android.content.Context;

import com.google.android.gms.auth.api.signin.GoogleSignInClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Builds the sign-in client from the Context; the graph wraps it in DoubleCheck, so it is made once.
 */
public final class AppModule_ProvideGoogleSignInClientFactory implements Factory<GoogleSignInClient> {
  private final Provider<Context> contextProvider;

  public AppModule_ProvideGoogleSignInClientFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public GoogleSignInClient get() {
    // This factory builds a new client on every get(); only the scoping wrapper keeps it to one.
    return provideGoogleSignInClient(contextProvider.get());
  }

  public static AppModule_ProvideGoogleSignInClientFactory create(Provider<Context> contextProvider) {
    return new AppModule_ProvideGoogleSignInClientFactory(contextProvider);
  }

  public static GoogleSignInClient provideGoogleSignInClient(Context context) {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideGoogleSignInClient(context));
  }
}
