/*
 * Supplies DataUsageRepositoryImpl instances from a single Provider of LocalDataUsageDataSource.
 * get() resolves that provider and hands the result to newInstance(), which calls the constructor.
 */
package au.com.ixvoza.dreamlabapp.data.repository;

import au.com.ixvoza.dreamlabapp.data.datasource.local.LocalDataUsageDataSource;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DataUsageRepositoryImpl_Factory implements Factory<DataUsageRepositoryImpl> {
  private final Provider<LocalDataUsageDataSource> localProvider;

  public DataUsageRepositoryImpl_Factory(Provider<LocalDataUsageDataSource> localProvider) {
    this.localProvider = localProvider;
  }

  @Override
  public DataUsageRepositoryImpl get() {
    // The provider is resolved on every get() and nothing is cached here, so each call yields a
    // new DataUsageRepositoryImpl.
    return newInstance(localProvider.get());
  }

  public static DataUsageRepositoryImpl_Factory create(
      Provider<LocalDataUsageDataSource> localProvider) {
    return new DataUsageRepositoryImpl_Factory(localProvider);
  }

  public static DataUsageRepositoryImpl newInstance(LocalDataUsageDataSource local) {
    return new DataUsageRepositoryImpl(local);
  }
}
