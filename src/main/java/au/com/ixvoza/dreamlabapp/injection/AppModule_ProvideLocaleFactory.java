/*
 * Supplies a java.util.Locale by giving a provided Android Context to AppModule.provideLocale. The
 * module method runs on every get() call, so this factory stores no Locale of its own; a null
 * Locale from the module triggers an exception.
 */
package au.com.ixvoza.dreamlabapp.injection;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.Locale;

import javax.inject.Provider;

public final class AppModule_ProvideLocaleFactory implements Factory<Locale> {
  private final Provider<Context> contextProvider;

  public AppModule_ProvideLocaleFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public Locale get() {
    return provideLocale(contextProvider.get());
  }

  public static AppModule_ProvideLocaleFactory create(Provider<Context> contextProvider) {
    return new AppModule_ProvideLocaleFactory(contextProvider);
  }

  public static Locale provideLocale(Context context) {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideLocale(context));
  }
}
