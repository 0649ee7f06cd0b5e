/*
 * Builds NetworkManager objects for Dagger: the factory keeps one provider per constructor
 * argument, and each get() asks all three providers for a value and passes them in constructor
 * order to newInstance(). create() assembles the factory from providers, while newInstance()
 * builds a NetworkManager directly from ready values without touching any provider.
 */
package au.com.ixvoza.dreamlabapp.util;

import android.content.ContentResolver;
import android.net.ConnectivityManager;
import android.telephony.TelephonyManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NetworkManager_Factory implements Factory<NetworkManager> {
  private final Provider<TelephonyManager> telephonyManagerProvider;

  private final Provider<ConnectivityManager> connectivityManagerProvider;

  private final Provider<ContentResolver> contentResolverProvider;

  public NetworkManager_Factory(
      Provider<TelephonyManager> telephonyManagerProvider,
      Provider<ConnectivityManager> connectivityManagerProvider,
      Provider<ContentResolver> contentResolverProvider) {
    this.telephonyManagerProvider = telephonyManagerProvider;
    this.connectivityManagerProvider = connectivityManagerProvider;
    this.contentResolverProvider = contentResolverProvider;
  }

  @Override
  public NetworkManager get() {
    // Nothing is cached here, so every call asks each provider again and constructs a new
    // NetworkManager.
    return newInstance(telephonyManagerProvider.get(), connectivityManagerProvider.get(), contentResolverProvider.get());
  }

  public static NetworkManager_Factory create(
      Provider<TelephonyManager> telephonyManagerProvider,
      Provider<ConnectivityManager> connectivityManagerProvider,
      Provider<ContentResolver> contentResolverProvider) {
    return new NetworkManager_Factory(telephonyManagerProvider, connectivityManagerProvider, contentResolverProvider);
  }

  public static NetworkManager newInstance(TelephonyManager telephonyManager,
      ConnectivityManager connectivityManager, ContentResolver contentResolver) {
    return new NetworkManager(telephonyManager, connectivityManager, contentResolver);
  }
}
