/*
 * Supplies LocalDataUsageDataSource to Dagger. The factory keeps a Context provider and a
 * NetworkManager provider. Each get() call resolves the two in that order and passes them to
 * newInstance, which calls the constructor. The create method only stores the providers, so
 * neither dependency is fetched until get() runs.
 */
package au.com.ixvoza.dreamlabapp.data.datasource.local;

import android.content.Context;

import au.com.ixvoza.dreamlabapp.util.NetworkManager;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class LocalDataUsageDataSource_Factory implements Factory<LocalDataUsageDataSource> {
  private final Provider<Context> contextProvider;

  private final Provider<NetworkManager> networkManagerProvider;

  public LocalDataUsageDataSource_Factory(Provider<Context> contextProvider,
      Provider<NetworkManager> networkManagerProvider) {
    this.contextProvider = contextProvider;
    this.networkManagerProvider = networkManagerProvider;
  }

  @Override
  public LocalDataUsageDataSource get() {
    return newInstance(contextProvider.get(), networkManagerProvider.get());
  }

  public static LocalDataUsageDataSource_Factory create(Provider<Context> contextProvider,
      Provider<NetworkManager> networkManagerProvider) {
    return new LocalDataUsageDataSource_Factory(contextProvider, networkManagerProvider);
  }

  // Static path that bypasses the providers when both objects are already at hand.
  public static LocalDataUsageDataSource newInstance(Context context,
      NetworkManager networkManager) {
    return new LocalDataUsageDataSource(context, networkManager);
  }
}
