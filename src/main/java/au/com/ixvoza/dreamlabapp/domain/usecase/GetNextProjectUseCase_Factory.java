/*
 * Builds GetNextProjectUseCase for Dagger from a provider of the ordered-projects use case and a
 * provider of preferences. get() resolves both providers and forwards the values to newInstance.
 */
package au.com.ixvoza.dreamlabapp.domain.usecase;

import au.com.ixvoza.dreamlabapp.util.Preferences;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetNextProjectUseCase_Factory implements Factory<GetNextProjectUseCase> {
  private final Provider<GetOrderedProjectsUseCase> getOrderedProjectsUseCaseProvider;

  private final Provider<Preferences> preferencesProvider;

  public GetNextProjectUseCase_Factory(
      Provider<GetOrderedProjectsUseCase> getOrderedProjectsUseCaseProvider,
      Provider<Preferences> preferencesProvider) {
    this.getOrderedProjectsUseCaseProvider = getOrderedProjectsUseCaseProvider;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public GetNextProjectUseCase get() {
    // Both providers are read on every call, so a new use case is made each time, and its
    // dependencies are whatever the providers hand back at that moment.
    return newInstance(getOrderedProjectsUseCaseProvider.get(), preferencesProvider.get());
  }

  public static GetNextProjectUseCase_Factory create(
      Provider<GetOrderedProjectsUseCase> getOrderedProjectsUseCaseProvider,
      Provider<Preferences> preferencesProvider) {
    return new GetNextProjectUseCase_Factory(getOrderedProjectsUseCaseProvider, preferencesProvider);
  }

  public static GetNextProjectUseCase newInstance(
      GetOrderedProjectsUseCase getOrderedProjectsUseCase, Preferences preferences) {
    return new GetNextProjectUseCase(getOrderedProjectsUseCase, preferences);
  }
}
