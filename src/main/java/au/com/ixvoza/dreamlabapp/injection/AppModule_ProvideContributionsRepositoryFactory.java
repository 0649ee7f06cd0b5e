/*
 * Exposes ContributionsRepositoryImpl under the ContributionsRepository interface. get() obtains
 * an implementation from its provider and hands it to AppModule.provideContributionsRepository;
 * the static method checks that the module did not return null, throwing a NullPointerException if
 * it did, before returning the result.
 */
package au.com.ixvoza.dreamlabapp.injection;

import au.com.ixvoza.dreamlabapp.data.repository.ContributionsRepositoryImpl;
import au.com.ixvoza.dreamlabapp.domain.contract.ContributionsRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideContributionsRepositoryFactory implements Factory<ContributionsRepository> {
  private final Provider<ContributionsRepositoryImpl> contributionsRepositoryImplProvider;

  public AppModule_ProvideContributionsRepositoryFactory(
      Provider<ContributionsRepositoryImpl> contributionsRepositoryImplProvider) {
    this.contributionsRepositoryImplProvider = contributionsRepositoryImplProvider;
  }

  /**
   * Every call asks the provider again; whether callers share one repository depends on that
   * provider's scope, not on this factory.
   */
  @Override
  public ContributionsRepository get() {
    return provideContributionsRepository(contributionsRepositoryImplProvider.get());
  }

  public static AppModule_ProvideContributionsRepositoryFactory create(
      Provider<ContributionsRepositoryImpl> contributionsRepositoryImplProvider) {
    return new AppModule_ProvideContributionsRepositoryFactory(contributionsRepositoryImplProvider);
  }

  public static ContributionsRepository provideContributionsRepository(
      ContributionsRepositoryImpl contributionsRepositoryImpl) {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideContributionsRepository(contributionsRepositoryImpl));
  }
}
