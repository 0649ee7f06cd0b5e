/*
 * Binds DataUsageRepositoryImpl to the DataUsageRepository interface by passing a provided
 * implementation through AppModule.provideDataUsageRepository. get() delegates to the static
 * method, which fails with a NullPointerException when the module returns null rather than letting
 * null into the graph.
 */
package au.com.ixvoza.dreamlabapp.injection;

import au.com.ixvoza.dreamlabapp.data.repository.DataUsageRepositoryImpl;
import au.com.ixvoza.dreamlabapp.domain.contract.DataUsageRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideDataUsageRepositoryFactory implements Factory<DataUsageRepository> {
  private final Provider<DataUsageRepositoryImpl> dataUsageRepositoryProvider;

  public AppModule_ProvideDataUsageRepositoryFactory(
      Provider<DataUsageRepositoryImpl> dataUsageRepositoryProvider) {
    this.dataUsageRepositoryProvider = dataUsageRepositoryProvider;
  }

  @Override
  public DataUsageRepository get() {
    return provideDataUsageRepository(dataUsageRepositoryProvider.get());
  }

  public static AppModule_ProvideDataUsageRepositoryFactory create(
      Provider<DataUsageRepositoryImpl> dataUsageRepositoryProvider) {
    return new AppModule_ProvideDataUsageRepositoryFactory(dataUsageRepositoryProvider);
  }

  /**
   * Static entry point builds the binding from an existing implementation without a provider,
   * applying the same null check.
   */
  public static DataUsageRepository provideDataUsageRepository(
      DataUsageRepositoryImpl dataUsageRepositoryImpl) {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideDataUsageRepository(dataUsageRepositoryImpl));
  }
}
