/*
 * Supplies LocalContributionsDataSource to Dagger. Each get() call takes a ContentResolver from
 * the stored provider and hands it to newInstance, which calls the constructor. The create method
 * wraps the provider without resolving it, so no resolver is fetched until get() runs.
 */
package au.com.ixvoza.dreamlabapp.data.datasource.local;

import android.content.ContentResolver;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class LocalContributionsDataSource_Factory implements Factory<LocalContributionsDataSource> {
  private final Provider<ContentResolver> contentResolverProvider;

  public LocalContributionsDataSource_Factory(Provider<ContentResolver> contentResolverProvider) {
    this.contentResolverProvider = contentResolverProvider;
  }

  @Override
  public LocalContributionsDataSource get() {
    return newInstance(contentResolverProvider.get());
  }

  public static LocalContributionsDataSource_Factory create(
      Provider<ContentResolver> contentResolverProvider) {
    return new LocalContributionsDataSource_Factory(contentResolverProvider);
  }

  // Static path for callers that already hold a ContentResolver.
  public static LocalContributionsDataSource newInstance(ContentResolver contentResolver) {
    return new LocalContributionsDataSource(contentResolver);
  }
}
