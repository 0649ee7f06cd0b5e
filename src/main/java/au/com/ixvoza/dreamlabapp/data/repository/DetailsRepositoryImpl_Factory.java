/*
 * Creates DetailsRepositoryImpl with three collaborators: a remote details source, a local details
 * source and a local project source. The providers are stored either by the constructor or through
 * create(). get() resolves all three in that fixed order before calling newInstance().
 * newInstance() can also be called directly with ready-made sources, bypassing the providers.
 */
package au.com.ixvoza.dreamlabapp.data.repository;

import au.com.ixvoza.dreamlabapp.data.datasource.local.LocalDetailsDataSource;
import au.com.ixvoza.dreamlabapp.data.datasource.local.LocalProjectDataSource;
import au.com.ixvoza.dreamlabapp.data.datasource.remote.RemoteDetailsDataSource;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DetailsRepositoryImpl_Factory implements Factory<DetailsRepositoryImpl> {
  private final Provider<RemoteDetailsDataSource> remoteDetailsDataSourceProvider;

  private final Provider<LocalDetailsDataSource> localDetailsDataSourceProvider;

  /**
   * The same LocalProjectDataSource type is also requested by ProjectRepositoryImpl_Factory, so
   * both repositories depend on a project data source.
   */
  private final Provider<LocalProjectDataSource> localProjectDataSourceProvider;

  public DetailsRepositoryImpl_Factory(
      Provider<RemoteDetailsDataSource> remoteDetailsDataSourceProvider,
      Provider<LocalDetailsDataSource> localDetailsDataSourceProvider,
      Provider<LocalProjectDataSource> localProjectDataSourceProvider) {
    this.remoteDetailsDataSourceProvider = remoteDetailsDataSourceProvider;
    this.localDetailsDataSourceProvider = localDetailsDataSourceProvider;
    this.localProjectDataSourceProvider = localProjectDataSourceProvider;
  }

  @Override
  public DetailsRepositoryImpl get() {
    // Providers are resolved left to right: remote details, then local details, then local
    // project. Any work done while resolving the remote source happens before the local ones, and
    // each call builds a new repository.
    return newInstance(remoteDetailsDataSourceProvider.get(), localDetailsDataSourceProvider.get(), localProjectDataSourceProvider.get());
  }

  public static DetailsRepositoryImpl_Factory create(
      Provider<RemoteDetailsDataSource> remoteDetailsDataSourceProvider,
      Provider<LocalDetailsDataSource> localDetailsDataSourceProvider,
      Provider<LocalProjectDataSource> localProjectDataSourceProvider) {
    return new DetailsRepositoryImpl_Factory(remoteDetailsDataSourceProvider, localDetailsDataSourceProvider, localProjectDataSourceProvider);
  }

  public static DetailsRepositoryImpl newInstance(RemoteDetailsDataSource remoteDetailsDataSource,
      LocalDetailsDataSource localDetailsDataSource,
      LocalProjectDataSource localProjectDataSource) {
    return new DetailsRepositoryImpl(remoteDetailsDataSource, localDetailsDataSource, localProjectDataSource);
  }
}
