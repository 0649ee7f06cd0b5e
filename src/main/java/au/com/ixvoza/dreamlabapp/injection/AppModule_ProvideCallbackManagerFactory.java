/*
 * Supplies a Facebook CallbackManager from AppModule through one shared factory object, with
 * provideCallbackManager rejecting a null result via Preconditions.
 */
package au.com.ixvoza.dreamlabapp.injection;

import com.facebook.CallbackManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvideCallbackManagerFactory implements Factory<CallbackManager> {
  @Override
  public CallbackManager get() {
    return provideCallbackManager();
  }

  public static AppModule_ProvideCallbackManagerFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static CallbackManager provideCallbackManager() {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideCallbackManager());
  }

  /**
   * Holder class defers creating the single factory until create() first reads INSTANCE, relying
   * on the JVM's thread-safe class initialization.
   */
  private static final class InstanceHolder {
    private static final AppModule_ProvideCallbackManagerFactory INSTANCE = new AppModule_ProvideCallbackManagerFactory();
  }
}
