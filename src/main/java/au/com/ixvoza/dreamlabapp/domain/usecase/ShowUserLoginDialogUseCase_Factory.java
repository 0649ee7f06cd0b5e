/*
 * Produces ShowUserLoginDialogUseCase objects from a UserRepository provider; get() fetches the
 * repository on each call and newInstance passes it to the constructor, while create only wraps
 * the provider.
 */
package au.com.ixvoza.dreamlabapp.domain.usecase;

import au.com.ixvoza.dreamlabapp.domain.contract.UserRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ShowUserLoginDialogUseCase_Factory implements Factory<ShowUserLoginDialogUseCase> {
  private final Provider<UserRepository> userRepositoryProvider;

  /**
   * The provider is stored here, not called, so no repository is obtained until get() runs.
   */
  public ShowUserLoginDialogUseCase_Factory(Provider<UserRepository> userRepositoryProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
  }

  @Override
  public ShowUserLoginDialogUseCase get() {
    return newInstance(userRepositoryProvider.get());
  }

  public static ShowUserLoginDialogUseCase_Factory create(
      Provider<UserRepository> userRepositoryProvider) {
    return new ShowUserLoginDialogUseCase_Factory(userRepositoryProvider);
  }

  public static ShowUserLoginDialogUseCase newInstance(UserRepository userRepository) {
    return new ShowUserLoginDialogUseCase(userRepository);
  }
}
