/*
 * Builds NewsDetailsViewModel.Factory objects: get pulls a NewsRepository from the provider and
 * passes it to newInstance, which calls the Factory constructor.
 */
package au.com.ixvoza.dreamlabapp.presentation.news;

import au.com.ixvoza.dreamlabapp.domain.contract.NewsRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NewsDetailsViewModel_Factory_Factory implements Factory<NewsDetailsViewModel.Factory> {
  private final Provider<NewsRepository> repositoryProvider;

  public NewsDetailsViewModel_Factory_Factory(Provider<NewsRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public NewsDetailsViewModel.Factory get() {
    return newInstance(repositoryProvider.get());
  }

  public static NewsDetailsViewModel_Factory_Factory create(
      Provider<NewsRepository> repositoryProvider) {
    return new NewsDetailsViewModel_Factory_Factory(repositoryProvider);
  }

  /**
   * Always constructs a new Factory, so two get calls give two distinct objects even when the
   * repository provider hands back the same repository.
   */
  public static NewsDetailsViewModel.Factory newInstance(NewsRepository repository) {
    return new NewsDetailsViewModel.Factory(repository);
  }
}
