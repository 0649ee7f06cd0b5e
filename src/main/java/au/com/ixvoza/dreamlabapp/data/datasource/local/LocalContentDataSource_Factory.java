/*
 * Supplies LocalContentDataSource to Dagger. Each get() call takes the files directory from its
 * provider and passes it to newInstance, which calls the constructor. The create method only
 * stores the provider.
 */
package au.com.ixvoza.dreamlabapp.data.datasource.local;

import dagger.internal.Factory;

import java.io.File;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class LocalContentDataSource_Factory implements Factory<LocalContentDataSource> {
  private final Provider<File> filesDirProvider;

  public LocalContentDataSource_Factory(Provider<File> filesDirProvider) {
    this.filesDirProvider = filesDirProvider;
  }

  @Override
  public LocalContentDataSource get() {
    return newInstance(filesDirProvider.get());
  }

  public static LocalContentDataSource_Factory create(Provider<File> filesDirProvider) {
    return new LocalContentDataSource_Factory(filesDirProvider);
  }

  // Lets callers that already hold the directory build the data source without a provider.
  public static LocalContentDataSource newInstance(File filesDir) {
    return new LocalContentDataSource(filesDir);
  }
}
