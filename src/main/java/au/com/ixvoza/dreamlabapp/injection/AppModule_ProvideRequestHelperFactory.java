/*
 * Supplies a RequestHelper by passing an Android Context from its provider to
 * AppModule.provideRequestHelper each time get() runs. The static provideRequestHelper can also be
 * called with a Context directly; either way a null from the module becomes a NullPointerException
 * via Preconditions rather than an injected null.
 */
package au.com.ixvoza.dreamlabapp.injection;

import android.content.Context;

import au.com.ixvoza.dreamlabapp.data.datasource.remote.RequestHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideRequestHelperFactory implements Factory<RequestHelper> {
  private final Provider<Context> contextProvider;

  public AppModule_ProvideRequestHelperFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public RequestHelper get() {
    return provideRequestHelper(contextProvider.get());
  }

  public static AppModule_ProvideRequestHelperFactory create(Provider<Context> contextProvider) {
    return new AppModule_ProvideRequestHelperFactory(contextProvider);
  }

  public static RequestHelper provideRequestHelper(Context context) {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideRequestHelper(context));
  }
}
