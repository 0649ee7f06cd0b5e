/*
 * Builds InitUseCase for Dagger from four repository providers covering device registration,
 * contributions, details and news. The factory stores the providers. Each call to get() resolves
 * all four and hands them to newInstance, which calls the constructor. create builds the factory
 * from the providers, and newInstance lets a caller that already holds the repositories build the
 * use case directly.
 */
package au.com.ixvoza.dreamlabapp.domain.usecase;

import au.com.ixvoza.dreamlabapp.domain.contract.ContributionsRepository;
import au.com.ixvoza.dreamlabapp.domain.contract.DetailsRepository;
import au.com.ixvoza.dreamlabapp.domain.contract.DeviceRegistrationRepository;
import au.com.ixvoza.dreamlabapp.domain.contract.NewsRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class InitUseCase_Factory implements Factory<InitUseCase> {
  private final Provider<DeviceRegistrationRepository> deviceRegistrationRepositoryProvider;

  private final Provider<ContributionsRepository> contributionsRepositoryProvider;

  private final Provider<DetailsRepository> detailsRepositoryProvider;

  private final Provider<NewsRepository> newsRepositoryProvider;

  public InitUseCase_Factory(
      Provider<DeviceRegistrationRepository> deviceRegistrationRepositoryProvider,
      Provider<ContributionsRepository> contributionsRepositoryProvider,
      Provider<DetailsRepository> detailsRepositoryProvider,
      Provider<NewsRepository> newsRepositoryProvider) {
    this.deviceRegistrationRepositoryProvider = deviceRegistrationRepositoryProvider;
    this.contributionsRepositoryProvider = contributionsRepositoryProvider;
    this.detailsRepositoryProvider = detailsRepositoryProvider;
    this.newsRepositoryProvider = newsRepositoryProvider;
  }

  @Override
  public InitUseCase get() {
    // The four providers are read in the order the constructor takes them, and every call
    // constructs a new InitUseCase from the repositories returned at that moment.
    return newInstance(deviceRegistrationRepositoryProvider.get(), contributionsRepositoryProvider.get(), detailsRepositoryProvider.get(), newsRepositoryProvider.get());
  }

  public static InitUseCase_Factory create(
      Provider<DeviceRegistrationRepository> deviceRegistrationRepositoryProvider,
      Provider<ContributionsRepository> contributionsRepositoryProvider,
      Provider<DetailsRepository> detailsRepositoryProvider,
      Provider<NewsRepository> newsRepositoryProvider) {
    // Only stores the providers; none of them is resolved until get() runs.
    return new InitUseCase_Factory(deviceRegistrationRepositoryProvider, contributionsRepositoryProvider, detailsRepositoryProvider, newsRepositoryProvider);
  }

  public static InitUseCase newInstance(
      DeviceRegistrationRepository deviceRegistrationRepository,
      ContributionsRepository contributionsRepository, DetailsRepository detailsRepository,
      NewsRepository newsRepository) {
    // The four repositories go into the constructor as given, with no checks on them.
    return new InitUseCase(deviceRegistrationRepository, contributionsRepository, detailsRepository, newsRepository);
  }
}
