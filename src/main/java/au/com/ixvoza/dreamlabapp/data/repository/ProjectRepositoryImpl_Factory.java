/*
 * Supplies ProjectRepositoryImpl with a local project data source and an Android Context, both
 * taken from Providers on each get(). create() builds the factory from the two providers, and
 * newInstance() performs the constructor call.
 */
package au.com.ixvoza.dreamlabapp.data.repository;

import android.content.Context;

import au.com.ixvoza.dreamlabapp.data.datasource.local.LocalProjectDataSource;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ProjectRepositoryImpl_Factory implements Factory<ProjectRepositoryImpl> {
  private final Provider<LocalProjectDataSource> localProjectDataSourceProvider;

  /**
   * The Context comes from the injection graph rather than from a caller. Which Context the
   * repository holds is therefore decided by whatever binding supplies this provider.
   */
  private final Provider<Context> contextProvider;

  public ProjectRepositoryImpl_Factory(
      Provider<LocalProjectDataSource> localProjectDataSourceProvider,
      Provider<Context> contextProvider) {
    this.localProjectDataSourceProvider = localProjectDataSourceProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public ProjectRepositoryImpl get() {
    return newInstance(localProjectDataSourceProvider.get(), contextProvider.get());
  }

  public static ProjectRepositoryImpl_Factory create(
      Provider<LocalProjectDataSource> localProjectDataSourceProvider,
      Provider<Context> contextProvider) {
    return new ProjectRepositoryImpl_Factory(localProjectDataSourceProvider, contextProvider);
  }

  public static ProjectRepositoryImpl newInstance(LocalProjectDataSource localProjectDataSource,
      Context context) {
    return new ProjectRepositoryImpl(localProjectDataSource, context);
  }
}
