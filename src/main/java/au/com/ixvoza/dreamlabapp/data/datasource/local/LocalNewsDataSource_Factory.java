/*
 * Supplies LocalNewsDataSource to Dagger. The factory keeps a ContentResolver provider and a
 * Preferences provider. Each get() call resolves the two in that order and passes them to
 * newInstance, which calls the constructor. The create method only stores the providers, so
 * nothing is fetched until get() runs.
 */
package au.com.ixvoza.dreamlabapp.data.datasource.local;

import android.content.ContentResolver;

import au.com.ixvoza.dreamlabapp.util.Preferences;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class LocalNewsDataSource_Factory implements Factory<LocalNewsDataSource> {
  private final Provider<ContentResolver> contentResolverProvider;

  private final Provider<Preferences> preferencesProvider;

  public LocalNewsDataSource_Factory(Provider<ContentResolver> contentResolverProvider,
      Provider<Preferences> preferencesProvider) {
    this.contentResolverProvider = contentResolverProvider;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public LocalNewsDataSource get() {
    return newInstance(contentResolverProvider.get(), preferencesProvider.get());
  }

  public static LocalNewsDataSource_Factory create(
      Provider<ContentResolver> contentResolverProvider,
      Provider<Preferences> preferencesProvider) {
    return new LocalNewsDataSource_Factory(contentResolverProvider, preferencesProvider);
  }

  // Static path for callers that already hold both objects and need no providers.
  public static LocalNewsDataSource newInstance(ContentResolver contentResolver,
      Preferences preferences) {
    return new LocalNewsDataSource(contentResolver, preferences);
  }
}
