/*
 * Dagger factory that builds RemoteFirebaseUserDataSource around a Google sign-in client. Its only
 * dependency is the GoogleSignInClient provider; get() asks that provider on every call and hands
 * the client to newInstance, which calls the constructor, while create() wraps the provider for
 * the component.
 */
package au.com.ixvoza.dreamlabapp.data.datasource.remote;

import com.google.android.gms.auth.api.signin.GoogleSignInClient;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class RemoteFirebaseUserDataSource_Factory implements Factory<RemoteFirebaseUserDataSource> {
  private final Provider<GoogleSignInClient> googleSignInClientProvider;

  public RemoteFirebaseUserDataSource_Factory(
      Provider<GoogleSignInClient> googleSignInClientProvider) {
    this.googleSignInClientProvider = googleSignInClientProvider;
  }

  @Override
  public RemoteFirebaseUserDataSource get() {
    // Nothing is cached here, so each get() call yields a new data source even if the provider
    // returns the same client.
    return newInstance(googleSignInClientProvider.get());
  }

  public static RemoteFirebaseUserDataSource_Factory create(
      Provider<GoogleSignInClient> googleSignInClientProvider) {
    return new RemoteFirebaseUserDataSource_Factory(googleSignInClientProvider);
  }

  public static RemoteFirebaseUserDataSource newInstance(GoogleSignInClient googleSignInClient) {
    return new RemoteFirebaseUserDataSource(googleSignInClient);
  }
}
