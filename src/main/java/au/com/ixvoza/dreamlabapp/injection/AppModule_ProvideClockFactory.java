/*
 * Supplies Clock by calling AppModule's provider; get() and the static provideClock() give the
 * same result, and a null from the module is rejected by checkNotNullFromProvides.
 */
package au.com.ixvoza.dreamlabapp.injection;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.time.Clock;

/**
 * Stateless factory, so create() hands out one shared instance.
 */
public final class AppModule_ProvideClockFactory implements Factory<Clock> {
  @Override
  public Clock get() {
    return provideClock();
  }

  public static AppModule_ProvideClockFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static Clock provideClock() {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideClock());
  }

  /**
   * Holder idiom: the JVM builds INSTANCE lazily, once, on the first create().
   */
  private static final class InstanceHolder {
    private static final AppModule_ProvideClockFactory INSTANCE = new AppModule_ProvideClockFactory();
  }
}
