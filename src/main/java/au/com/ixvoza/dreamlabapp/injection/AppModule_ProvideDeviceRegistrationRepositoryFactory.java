/*
 * Turns a DeviceRegistrationRepositoryImpl from its provider into the DeviceRegistrationRepository
 * interface type via AppModule.provideDeviceRegistrationRepository. create only stores the
 * provider; the implementation is requested when get() runs, and the module result goes through
 * Preconditions.checkNotNullFromProvides, which throws on null.
 */
package au.com.ixvoza.dreamlabapp.injection;

import au.com.ixvoza.dreamlabapp.data.repository.DeviceRegistrationRepositoryImpl;
import au.com.ixvoza.dreamlabapp.domain.contract.DeviceRegistrationRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideDeviceRegistrationRepositoryFactory implements Factory<DeviceRegistrationRepository> {
  private final Provider<DeviceRegistrationRepositoryImpl> deviceRegistrationRepositoryImplProvider;

  /**
   * Holding a Provider rather than an instance keeps obtaining the implementation out of
   * construction, deferring it to each get() call.
   */
  public AppModule_ProvideDeviceRegistrationRepositoryFactory(
      Provider<DeviceRegistrationRepositoryImpl> deviceRegistrationRepositoryImplProvider) {
    this.deviceRegistrationRepositoryImplProvider = deviceRegistrationRepositoryImplProvider;
  }

  @Override
  public DeviceRegistrationRepository get() {
    return provideDeviceRegistrationRepository(deviceRegistrationRepositoryImplProvider.get());
  }

  public static AppModule_ProvideDeviceRegistrationRepositoryFactory create(
      Provider<DeviceRegistrationRepositoryImpl> deviceRegistrationRepositoryImplProvider) {
    return new AppModule_ProvideDeviceRegistrationRepositoryFactory(deviceRegistrationRepositoryImplProvider);
  }

  /**
   * Same null rule as get(), since get() routes through here.
   */
  public static DeviceRegistrationRepository provideDeviceRegistrationRepository(
      DeviceRegistrationRepositoryImpl deviceRegistrationRepositoryImpl) {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideDeviceRegistrationRepository(deviceRegistrationRepositoryImpl));
  }
}
