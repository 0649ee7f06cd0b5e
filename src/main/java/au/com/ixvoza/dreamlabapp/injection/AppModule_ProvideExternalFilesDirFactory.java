/*
 * Supplies the File that AppModule.provideExternalFilesDir derives from an Android Context taken
 * from its provider on each get() call. A null File from the module is not passed on:
 * checkNotNullFromProvides throws instead, so injection fails at the point of provision.
 */
package au.com.ixvoza.dreamlabapp.injection;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.io.File;

import javax.inject.Provider;

public final class AppModule_ProvideExternalFilesDirFactory implements Factory<File> {
  private final Provider<Context> contextProvider;

  public AppModule_ProvideExternalFilesDirFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public File get() {
    return provideExternalFilesDir(contextProvider.get());
  }

  public static AppModule_ProvideExternalFilesDirFactory create(Provider<Context> contextProvider) {
    return new AppModule_ProvideExternalFilesDirFactory(contextProvider);
  }

  public static File provideExternalFilesDir(Context context) {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideExternalFilesDir(context));
  }
}
