/*
 * Produces DeviceRegistrationRepositoryImpl objects from a remote and a local device registration
 * data source held as Providers. get() resolves both and delegates to newInstance(), which passes
 * them, remote first, to the constructor. create() is the static way to build the factory from the
 * two providers.
 */
package au.com.ixvoza.dreamlabapp.data.repository;

import au.com.ixvoza.dreamlabapp.data.datasource.local.LocalDeviceRegistrationDataSource;
import au.com.ixvoza.dreamlabapp.data.datasource.remote.RemoteDeviceRegistrationDataSource;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DeviceRegistrationRepositoryImpl_Factory implements Factory<DeviceRegistrationRepositoryImpl> {
  /**
   * Only the Provider is held; the data source itself is obtained in get(), so it is requested
   * only when a repository is.
   */
  private final Provider<RemoteDeviceRegistrationDataSource> remoteProvider;

  private final Provider<LocalDeviceRegistrationDataSource> localProvider;

  public DeviceRegistrationRepositoryImpl_Factory(
      Provider<RemoteDeviceRegistrationDataSource> remoteProvider,
      Provider<LocalDeviceRegistrationDataSource> localProvider) {
    this.remoteProvider = remoteProvider;
    this.localProvider = localProvider;
  }

  @Override
  public DeviceRegistrationRepositoryImpl get() {
    // No instance is kept between calls. Each get() resolves both providers and constructs a new
    // repository.
    return newInstance(remoteProvider.get(), localProvider.get());
  }

  public static DeviceRegistrationRepositoryImpl_Factory create(
      Provider<RemoteDeviceRegistrationDataSource> remoteProvider,
      Provider<LocalDeviceRegistrationDataSource> localProvider) {
    return new DeviceRegistrationRepositoryImpl_Factory(remoteProvider, localProvider);
  }

  public static DeviceRegistrationRepositoryImpl newInstance(
      RemoteDeviceRegistrationDataSource remote, LocalDeviceRegistrationDataSource local) {
    return new DeviceRegistrationRepositoryImpl(remote, local);
  }
}
