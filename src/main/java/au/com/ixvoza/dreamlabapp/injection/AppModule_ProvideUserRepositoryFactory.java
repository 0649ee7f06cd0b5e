/*
 * Binds UserRepositoryImpl to the UserRepository interface, the type both the splash-screen and
 * login-dialog use case factories request. get() draws an implementation from its provider and
 * routes it through AppModule.provideUserRepository, whose result is null-checked.
 */
package au.com.ixvoza.dreamlabapp.injection;

import au.com.ixvoza.dreamlabapp.data.repository.UserRepositoryImpl;
import au.com.ixvoza.dreamlabapp.domain.contract.UserRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideUserRepositoryFactory implements Factory<UserRepository> {
  private final Provider<UserRepositoryImpl> userRepositoryProvider;

  public AppModule_ProvideUserRepositoryFactory(
      Provider<UserRepositoryImpl> userRepositoryProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
  }

  /**
   * The provider and the module are called anew on each get(); sharing one UserRepository relies
   * on scoping outside this class.
   */
  @Override
  public UserRepository get() {
    return provideUserRepository(userRepositoryProvider.get());
  }

  public static AppModule_ProvideUserRepositoryFactory create(
      Provider<UserRepositoryImpl> userRepositoryProvider) {
    return new AppModule_ProvideUserRepositoryFactory(userRepositoryProvider);
  }

  public static UserRepository provideUserRepository(UserRepositoryImpl userRepositoryImpl) {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideUserRepository(userRepositoryImpl));
  }
}
