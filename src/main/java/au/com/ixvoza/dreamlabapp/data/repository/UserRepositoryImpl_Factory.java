/*
 * Creates UserRepositoryImpl from four injected values: a remote Firebase user data source, a
 * remote user data source, the Preferences object and a String from facebookTokenProvider. get()
 * resolves the four providers in declaration order and passes them positionally to newInstance(),
 * which calls the constructor. create() builds the factory from the same four providers.
 */
package au.com.ixvoza.dreamlabapp.data.repository;

import au.com.ixvoza.dreamlabapp.data.datasource.remote.RemoteFirebaseUserDataSource;
import au.com.ixvoza.dreamlabapp.data.datasource.remote.RemoteUserDataSource;
import au.com.ixvoza.dreamlabapp.util.Preferences;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UserRepositoryImpl_Factory implements Factory<UserRepositoryImpl> {
  private final Provider<RemoteFirebaseUserDataSource> firebaseRemoteProvider;

  private final Provider<RemoteUserDataSource> userRemoteProvider;

  private final Provider<Preferences> preferencesProvider;

  /**
   * The String is read on each get(). Each new repository receives whatever value the provider
   * returns at that moment, and this factory never re-reads it for an existing repository.
   */
  private final Provider<String> facebookTokenProvider;

  public UserRepositoryImpl_Factory(
      Provider<RemoteFirebaseUserDataSource> firebaseRemoteProvider,
      Provider<RemoteUserDataSource> userRemoteProvider, Provider<Preferences> preferencesProvider,
      Provider<String> facebookTokenProvider) {
    this.firebaseRemoteProvider = firebaseRemoteProvider;
    this.userRemoteProvider = userRemoteProvider;
    this.preferencesProvider = preferencesProvider;
    this.facebookTokenProvider = facebookTokenProvider;
  }

  @Override
  public UserRepositoryImpl get() {
    // The argument order must match the constructor: Firebase source, user source, preferences,
    // then the token String.
    return newInstance(firebaseRemoteProvider.get(), userRemoteProvider.get(), preferencesProvider.get(), facebookTokenProvider.get());
  }

  public static UserRepositoryImpl_Factory create(
      Provider<RemoteFirebaseUserDataSource> firebaseRemoteProvider,
      Provider<RemoteUserDataSource> userRemoteProvider, Provider<Preferences> preferencesProvider,
      Provider<String> facebookTokenProvider) {
    return new UserRepositoryImpl_Factory(firebaseRemoteProvider, userRemoteProvider, preferencesProvider, facebookTokenProvider);
  }

  public static UserRepositoryImpl newInstance(
      RemoteFirebaseUserDataSource firebaseRemoteDataSource,
      RemoteUserDataSource userRemoteDataSource, Preferences preferences,
      String facebookToken) {
    return new UserRepositoryImpl(firebaseRemoteDataSource, userRemoteDataSource, preferences, facebookToken);
  }
}
