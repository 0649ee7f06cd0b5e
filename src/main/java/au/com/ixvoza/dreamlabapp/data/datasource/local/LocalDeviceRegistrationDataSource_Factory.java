/*
 * The factory keeps no state, so create hands out one shared instance held in InstanceHolder,
 * which is built the first time it is used. Each get() call still builds a new
 * LocalDeviceRegistrationDataSource, and the constructor takes no arguments.
 */
package au.com.ixvoza.dreamlabapp.data.datasource.local;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class LocalDeviceRegistrationDataSource_Factory implements Factory<LocalDeviceRegistrationDataSource> {
  @Override
  public LocalDeviceRegistrationDataSource get() {
    return newInstance();
  }

  public static LocalDeviceRegistrationDataSource_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static LocalDeviceRegistrationDataSource newInstance() {
    return new LocalDeviceRegistrationDataSource();
  }

  private static final class InstanceHolder {
    private static final LocalDeviceRegistrationDataSource_Factory INSTANCE = new LocalDeviceRegistrationDataSource_Factory();
  }
}
