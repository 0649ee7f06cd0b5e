/*
 * Supplies LocalDetailsDataSource to Dagger. Each get() call takes a Preferences object from the
 * stored provider and passes it to newInstance, which calls the constructor. The create method
 * only stores the provider and resolves nothing.
 */
package au.com.ixvoza.dreamlabapp.data.datasource.local;

import au.com.ixvoza.dreamlabapp.util.Preferences;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class LocalDetailsDataSource_Factory implements Factory<LocalDetailsDataSource> {
  private final Provider<Preferences> preferencesProvider;

  public LocalDetailsDataSource_Factory(Provider<Preferences> preferencesProvider) {
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public LocalDetailsDataSource get() {
    return newInstance(preferencesProvider.get());
  }

  public static LocalDetailsDataSource_Factory create(Provider<Preferences> preferencesProvider) {
    return new LocalDetailsDataSource_Factory(preferencesProvider);
  }

  // Static path for callers that already hold a Preferences object.
  public static LocalDetailsDataSource newInstance(Preferences preferences) {
    return new LocalDetailsDataSource(preferences);
  }
}
