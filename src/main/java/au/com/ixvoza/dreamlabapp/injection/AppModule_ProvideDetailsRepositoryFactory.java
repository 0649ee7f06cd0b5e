/*
 * Provides a DetailsRepository by taking a DetailsRepositoryImpl from its provider and routing it
 * through AppModule.provideDetailsRepository. The module's result is null-checked by
 * Preconditions, so a null return surfaces as an exception at injection time instead of later at
 * use.
 */
package au.com.ixvoza.dreamlabapp.injection;

import au.com.ixvoza.dreamlabapp.data.repository.DetailsRepositoryImpl;
import au.com.ixvoza.dreamlabapp.domain.contract.DetailsRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideDetailsRepositoryFactory implements Factory<DetailsRepository> {
  private final Provider<DetailsRepositoryImpl> detailsRepositoryImplProvider;

  public AppModule_ProvideDetailsRepositoryFactory(
      Provider<DetailsRepositoryImpl> detailsRepositoryImplProvider) {
    this.detailsRepositoryImplProvider = detailsRepositoryImplProvider;
  }

  /**
   * No caching: each call reads the provider and calls the module method again.
   */
  @Override
  public DetailsRepository get() {
    return provideDetailsRepository(detailsRepositoryImplProvider.get());
  }

  public static AppModule_ProvideDetailsRepositoryFactory create(
      Provider<DetailsRepositoryImpl> detailsRepositoryImplProvider) {
    return new AppModule_ProvideDetailsRepositoryFactory(detailsRepositoryImplProvider);
  }

  public static DetailsRepository provideDetailsRepository(
      DetailsRepositoryImpl detailsRepositoryImpl) {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideDetailsRepository(detailsRepositoryImpl));
  }
}
