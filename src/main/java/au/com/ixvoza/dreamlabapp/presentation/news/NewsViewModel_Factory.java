/*
 * Each get() asks the repository provider for a repository at that moment and builds a new
 * NewsViewModel from it; create wraps a provider in a factory, and newInstance builds straight
 * from a repository.
 */
package au.com.ixvoza.dreamlabapp.presentation.news;

import au.com.ixvoza.dreamlabapp.domain.contract.NewsRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds NewsViewModel from a repository provider, in the form Dagger generates for its
 * {@code @Inject} constructor.
 */
public final class NewsViewModel_Factory implements Factory<NewsViewModel> {
  private final Provider<NewsRepository> repositoryProvider;

  public NewsViewModel_Factory(Provider<NewsRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public NewsViewModel get() {
    // Whether view models share one repository depends on the provider's scope.
    return newInstance(repositoryProvider.get());
  }

  public static NewsViewModel_Factory create(Provider<NewsRepository> repositoryProvider) {
    return new NewsViewModel_Factory(repositoryProvider);
  }

  public static NewsViewModel newInstance(NewsRepository repository) {
    return new NewsViewModel(repository);
  }
}
