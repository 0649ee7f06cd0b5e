/*
 * Supplies PushNotificationManager objects, which need no dependencies; the factory itself is one
 * lazily created instance held in InstanceHolder, while get() still builds a new manager on each
 * call.
 */
package au.com.ixvoza.dreamlabapp.util;

import dagger.internal.Factory;

public final class PushNotificationManager_Factory implements Factory<PushNotificationManager> {
  @Override
  public PushNotificationManager get() {
    return newInstance();
  }

  public static PushNotificationManager_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static PushNotificationManager newInstance() {
    return new PushNotificationManager();
  }

  private static final class InstanceHolder {
    private static final PushNotificationManager_Factory INSTANCE = new PushNotificationManager_Factory();
  }
}
