/*
 * Supplies Preferences objects to Dagger from a SharedPreferences provider: get() fetches the
 * current SharedPreferences and wraps it through newInstance(), so every call yields a new
 * Preferences, and create() just stores the provider.
 */
package au.com.ixvoza.dreamlabapp.util;

import android.content.SharedPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class Preferences_Factory implements Factory<Preferences> {
  private final Provider<SharedPreferences> prefsProvider;

  public Preferences_Factory(Provider<SharedPreferences> prefsProvider) {
    this.prefsProvider = prefsProvider;
  }

  @Override
  public Preferences get() {
    return newInstance(prefsProvider.get());
  }

  public static Preferences_Factory create(Provider<SharedPreferences> prefsProvider) {
    return new Preferences_Factory(prefsProvider);
  }

  public static Preferences newInstance(SharedPreferences prefs) {
    return new Preferences(prefs);
  }
}
