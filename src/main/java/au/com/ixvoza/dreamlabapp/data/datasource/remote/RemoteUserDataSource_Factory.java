/*
 * Dagger factory that builds RemoteUserDataSource from a RequestHelper. get() resolves the helper
 * through the stored provider on every call and forwards it to newInstance, which just calls the
 * constructor; create() wraps the provider, and newInstance can be used directly when a helper
 * already exists.
 */
package au.com.ixvoza.dreamlabapp.data.datasource.remote;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class RemoteUserDataSource_Factory implements Factory<RemoteUserDataSource> {
  private final Provider<RequestHelper> requestHelperProvider;

  public RemoteUserDataSource_Factory(Provider<RequestHelper> requestHelperProvider) {
    this.requestHelperProvider = requestHelperProvider;
  }

  @Override
  public RemoteUserDataSource get() {
    return newInstance(requestHelperProvider.get());
  }

  public static RemoteUserDataSource_Factory create(Provider<RequestHelper> requestHelperProvider) {
    return new RemoteUserDataSource_Factory(requestHelperProvider);
  }

  public static RemoteUserDataSource newInstance(RequestHelper requestHelper) {
    return new RemoteUserDataSource(requestHelper);
  }
}
