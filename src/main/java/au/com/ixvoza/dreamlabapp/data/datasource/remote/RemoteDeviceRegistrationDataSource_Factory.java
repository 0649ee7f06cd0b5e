/*
 * Dagger factory for RemoteDeviceRegistrationDataSource, which is built from an Android Context
 * and a Config rather than a RequestHelper. get() pulls both values from their providers on each
 * call and passes them to newInstance, which calls the constructor; create() only wraps the
 * providers.
 */
package au.com.ixvoza.dreamlabapp.data.datasource.remote;

import android.content.Context;

import au.com.ixvoza.dreamlabapp.config.Config;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class RemoteDeviceRegistrationDataSource_Factory implements Factory<RemoteDeviceRegistrationDataSource> {
  private final Provider<Context> contextProvider;

  private final Provider<Config> configProvider;

  public RemoteDeviceRegistrationDataSource_Factory(Provider<Context> contextProvider,
      Provider<Config> configProvider) {
    this.contextProvider = contextProvider;
    this.configProvider = configProvider;
  }

  @Override
  public RemoteDeviceRegistrationDataSource get() {
    // The Context is passed through exactly as the provider yields it; this factory does not
    // convert it to the application context.
    return newInstance(contextProvider.get(), configProvider.get());
  }

  public static RemoteDeviceRegistrationDataSource_Factory create(
      Provider<Context> contextProvider, Provider<Config> configProvider) {
    return new RemoteDeviceRegistrationDataSource_Factory(contextProvider, configProvider);
  }

  public static RemoteDeviceRegistrationDataSource newInstance(Context context, Config config) {
    return new RemoteDeviceRegistrationDataSource(context, config);
  }
}
