/*
 * Supplies a Picasso image loader by passing an Android Context from its provider to
 * AppModule.providePicasso, with a null result rejected by Preconditions. The factory keeps only
 * the Context provider, so the module method runs on every get() call and any single shared
 * Picasso must come from the module or an outer scope.
 */
package au.com.ixvoza.dreamlabapp.injection;

import android.content.Context;

import com.squareup.picasso.Picasso;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvidePicassoFactory implements Factory<Picasso> {
  private final Provider<Context> contextProvider;

  public AppModule_ProvidePicassoFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public Picasso get() {
    return providePicasso(contextProvider.get());
  }

  public static AppModule_ProvidePicassoFactory create(Provider<Context> contextProvider) {
    return new AppModule_ProvidePicassoFactory(contextProvider);
  }

  public static Picasso providePicasso(Context context) {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.providePicasso(context));
  }
}
