/*
 * Binds NewsRepositoryImpl to the NewsRepository interface. get() pulls an implementation from
 * newsRepositoryProvider and passes it to the static provideNewsRepository, which calls
 * AppModule.provideNewsRepository and rejects a null result via Preconditions.
 */
package au.com.ixvoza.dreamlabapp.injection;

import au.com.ixvoza.dreamlabapp.data.repository.NewsRepositoryImpl;
import au.com.ixvoza.dreamlabapp.domain.contract.NewsRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideNewsRepositoryFactory implements Factory<NewsRepository> {
  private final Provider<NewsRepositoryImpl> newsRepositoryProvider;

  public AppModule_ProvideNewsRepositoryFactory(
      Provider<NewsRepositoryImpl> newsRepositoryProvider) {
    this.newsRepositoryProvider = newsRepositoryProvider;
  }

  @Override
  public NewsRepository get() {
    return provideNewsRepository(newsRepositoryProvider.get());
  }

  public static AppModule_ProvideNewsRepositoryFactory create(
      Provider<NewsRepositoryImpl> newsRepositoryProvider) {
    return new AppModule_ProvideNewsRepositoryFactory(newsRepositoryProvider);
  }

  /**
   * Usable directly with a ready implementation; the null check still applies, throwing
   * NullPointerException if the module returns null.
   */
  public static NewsRepository provideNewsRepository(NewsRepositoryImpl newsRepositoryImpl) {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideNewsRepository(newsRepositoryImpl));
  }
}
