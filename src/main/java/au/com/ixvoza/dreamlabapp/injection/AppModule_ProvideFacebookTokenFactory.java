/*
 * Supplies a String from AppModule.provideFacebookToken through one lazily created shared factory;
 * the value is returned as is, with no Preconditions null check, so a null from the module reaches
 * callers.
 */
package au.com.ixvoza.dreamlabapp.injection;

import dagger.internal.Factory;

public final class AppModule_ProvideFacebookTokenFactory implements Factory<String> {
  @Override
  public String get() {
    return provideFacebookToken();
  }

  public static AppModule_ProvideFacebookTokenFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provideFacebookToken() {
    return AppModule.INSTANCE.provideFacebookToken();
  }

  private static final class InstanceHolder {
    private static final AppModule_ProvideFacebookTokenFactory INSTANCE = new AppModule_ProvideFacebookTokenFactory();
  }
}
