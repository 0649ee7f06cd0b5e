/*
 * Dagger factory that supplies RemoteContentDataSource instances. get() asks the injected
 * RequestHelper provider for a helper on every call and passes it to newInstance, which only calls
 * the constructor. create() wraps a provider for the component, and newInstance can be called
 * directly when a helper is already at hand.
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
public final class RemoteContentDataSource_Factory implements Factory<RemoteContentDataSource> {
  private final Provider<RequestHelper> requestHelperProvider;

  public RemoteContentDataSource_Factory(Provider<RequestHelper> requestHelperProvider) {
    this.requestHelperProvider = requestHelperProvider;
  }

  @Override
  public RemoteContentDataSource get() {
    return newInstance(requestHelperProvider.get());
  }

  public static RemoteContentDataSource_Factory create(
      Provider<RequestHelper> requestHelperProvider) {
    return new RemoteContentDataSource_Factory(requestHelperProvider);
  }

  public static RemoteContentDataSource newInstance(RequestHelper requestHelper) {
    return new RemoteContentDataSource(requestHelper);
  }
}
