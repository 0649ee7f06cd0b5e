/*
 * Builds ContributionsRepositoryImpl objects for dependency injection by taking a remote and a
 * local contributions data source from two Providers on each get(). It passes them, remote first,
 * to the repository constructor. The static create() wraps the two providers in a factory, and
 * newInstance() is the plain constructor call that get() delegates to.
 */
package au.com.ixvoza.dreamlabapp.data.repository;

import au.com.ixvoza.dreamlabapp.data.datasource.local.LocalContributionsDataSource;
import au.com.ixvoza.dreamlabapp.data.datasource.remote.RemoteContributionsDataSource;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ContributionsRepositoryImpl_Factory implements Factory<ContributionsRepositoryImpl> {
  private final Provider<RemoteContributionsDataSource> remoteProvider;

  private final Provider<LocalContributionsDataSource> localProvider;

  public ContributionsRepositoryImpl_Factory(
      Provider<RemoteContributionsDataSource> remoteProvider,
      Provider<LocalContributionsDataSource> localProvider) {
    this.remoteProvider = remoteProvider;
    this.localProvider = localProvider;
  }

  @Override
  public ContributionsRepositoryImpl get() {
    // Both providers are asked afresh on every call, so each get() builds a new repository.
    // Whether the data sources behind it are shared depends on what the providers return, not on
    // this factory.
    return newInstance(remoteProvider.get(), localProvider.get());
  }

  public static ContributionsRepositoryImpl_Factory create(
      Provider<RemoteContributionsDataSource> remoteProvider,
      Provider<LocalContributionsDataSource> localProvider) {
    return new ContributionsRepositoryImpl_Factory(remoteProvider, localProvider);
  }

  public static ContributionsRepositoryImpl newInstance(RemoteContributionsDataSource remote,
      LocalContributionsDataSource local) {
    return new ContributionsRepositoryImpl(remote, local);
  }
}
