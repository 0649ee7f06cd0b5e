/*
 * Resolves TelephonyManager by passing the provided Context to AppModule, whose cast already fails
 * on a missing service. get() delegates to the static provideTelephonyManager, which also rejects
 * a null through checkNotNullFromProvides; create() returns a new factory each time.
 */
package au.com.ixvoza.dreamlabapp.injection;

import android.content.Context;
import android.telephony.TelephonyManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Looks the telephony service up from the Context on every get().
 */
public final class AppModule_ProvideTelephonyManagerFactory implements Factory<TelephonyManager> {
  private final Provider<Context> contextProvider;

  public AppModule_ProvideTelephonyManagerFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public TelephonyManager get() {
    return provideTelephonyManager(contextProvider.get());
  }

  public static AppModule_ProvideTelephonyManagerFactory create(Provider<Context> contextProvider) {
    return new AppModule_ProvideTelephonyManagerFactory(contextProvider);
  }

  public static TelephonyManager provideTelephonyManager(Context context) {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideTelephonyManager(context));
  }
}
