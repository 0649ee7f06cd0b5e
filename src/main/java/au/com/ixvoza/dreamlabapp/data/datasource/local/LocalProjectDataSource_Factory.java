/*
 * Supplies LocalProjectDataSource to Dagger. Each get() call takes a ContentResolver from the
 * stored provider and passes it to newInstance, which calls the constructor. The create method
 * wraps the provider without resolving it.
 */
package au.com.ixvoza.dreamlabapp.data.datasource.local;

import android.content.ContentResolver;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class LocalProjectDataSource_Factory implements Factory<LocalProjectDataSource> {
  private final Provider<ContentResolver> contentResolverProvider;

  public LocalProjectDataSource_Factory(Provider<ContentResolver> contentResolverProvider) {
    this.contentResolverProvider = contentResolverProvider;
  }

  @Override
  public LocalProjectDataSource get() {
    return newInstance(contentResolverProvider.get());
  }

  public static LocalProjectDataSource_Factory create(
      Provider<ContentResolver> contentResolverProvider) {
    return new LocalProjectDataSource_Factory(contentResolverProvider);
  }

  // Static path for callers that already hold a ContentResolver.
  public static LocalProjectDataSource newInstance(ContentResolver contentResolver) {
    return new LocalProjectDataSource(contentResolver);
  }
}
