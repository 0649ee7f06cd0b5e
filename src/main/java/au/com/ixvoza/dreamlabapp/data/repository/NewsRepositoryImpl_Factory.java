/*
 * Builds NewsRepositoryImpl from a local and a remote news data source held as Providers. Unlike
 * the other repository factories above, the local provider comes first. get() keeps that order
 * when passing both to newInstance() and on to the constructor, and create() builds the factory
 * from the same pair.
 */
package au.com.ixvoza.dreamlabapp.data.repository;

import au.com.ixvoza.dreamlabapp.data.datasource.local.LocalNewsDataSource;
import au.com.ixvoza.dreamlabapp.data.datasource.remote.RemoteNewsDataSource;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NewsRepositoryImpl_Factory implements Factory<NewsRepositoryImpl> {
  private final Provider<LocalNewsDataSource> localDataSourceProvider;

  private final Provider<RemoteNewsDataSource> remoteDataSourceProvider;

  public NewsRepositoryImpl_Factory(Provider<LocalNewsDataSource> localDataSourceProvider,
      Provider<RemoteNewsDataSource> remoteDataSourceProvider) {
    this.localDataSourceProvider = localDataSourceProvider;
    this.remoteDataSourceProvider = remoteDataSourceProvider;
  }

  @Override
  public NewsRepositoryImpl get() {
    // The local source is resolved before the remote one on every call, and the result is a new
    // repository each time.
    return newInstance(localDataSourceProvider.get(), remoteDataSourceProvider.get());
  }

  public static NewsRepositoryImpl_Factory create(
      Provider<LocalNewsDataSource> localDataSourceProvider,
      Provider<RemoteNewsDataSource> remoteDataSourceProvider) {
    return new NewsRepositoryImpl_Factory(localDataSourceProvider, remoteDataSourceProvider);
  }

  public static NewsRepositoryImpl newInstance(LocalNewsDataSource localDataSource,
      RemoteNewsDataSource remoteDataSource) {
    return new NewsRepositoryImpl(localDataSource, remoteDataSource);
  }
}
