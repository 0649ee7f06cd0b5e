/*
 * Supplies the File that AppModule.provideInternalFilesDir derives from an Android Context taken
 * from its provider on each get() call. The static provideInternalFilesDir does the work and
 * throws a NullPointerException through Preconditions when the module yields null, so callers
 * never receive a null directory.
 */
package au.com.ixvoza.dreamlabapp.injection;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.io.File;

import javax.inject.Provider;

public final class AppModule_ProvideInternalFilesDirFactory implements Factory<File> {
  private final Provider<Context> contextProvider;

  public AppModule_ProvideInternalFilesDirFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public File get() {
    return provideInternalFilesDir(contextProvider.get());
  }

  public static AppModule_ProvideInternalFilesDirFactory create(Provider<Context> contextProvider) {
    return new AppModule_ProvideInternalFilesDirFactory(contextProvider);
  }

  public static File provideInternalFilesDir(Context context) {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideInternalFilesDir(context));
  }
}
