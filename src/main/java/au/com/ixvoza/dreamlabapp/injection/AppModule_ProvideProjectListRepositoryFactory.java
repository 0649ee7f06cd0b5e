/*
 * Exposes ProjectRepositoryImpl under the ProjectRepository interface via
 * AppModule.provideProjectListRepository, the same repository type SelectProjectUseCase_Factory
 * asks for. get() reads the implementation provider on each call, and the static method throws a
 * NullPointerException if the module returns null.
 */
package au.com.ixvoza.dreamlabapp.injection;

import au.com.ixvoza.dreamlabapp.data.repository.ProjectRepositoryImpl;
import au.com.ixvoza.dreamlabapp.domain.contract.ProjectRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideProjectListRepositoryFactory implements Factory<ProjectRepository> {
  private final Provider<ProjectRepositoryImpl> projectRepositoryProvider;

  public AppModule_ProvideProjectListRepositoryFactory(
      Provider<ProjectRepositoryImpl> projectRepositoryProvider) {
    this.projectRepositoryProvider = projectRepositoryProvider;
  }

  @Override
  public ProjectRepository get() {
    // The method name says ProjectList while the binding is for ProjectRepository; bindings are
    // matched by type, not by this name.
    return provideProjectListRepository(projectRepositoryProvider.get());
  }

  public static AppModule_ProvideProjectListRepositoryFactory create(
      Provider<ProjectRepositoryImpl> projectRepositoryProvider) {
    return new AppModule_ProvideProjectListRepositoryFactory(projectRepositoryProvider);
  }

  public static ProjectRepository provideProjectListRepository(
      ProjectRepositoryImpl projectRepositoryImpl) {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideProjectListRepository(projectRepositoryImpl));
  }
}
