/*
 * Injects a ViewModelProvider.Factory into a DataUsageActivity's factory field. injectMembers
 * resolves the provider once per call and delegates to the static injectFactory, which does a
 * plain field write and so needs that field to be reachable within this package. create() builds
 * the injector from a provider.
 */
package au.com.ixvoza.dreamlabapp.presentation.dataUsage;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DataUsageActivity_MembersInjector implements MembersInjector<DataUsageActivity> {
  private final Provider<ViewModelProvider.Factory> factoryProvider;

  public DataUsageActivity_MembersInjector(
      Provider<ViewModelProvider.Factory> factoryProvider) {
    this.factoryProvider = factoryProvider;
  }

  public static MembersInjector<DataUsageActivity> create(
      Provider<ViewModelProvider.Factory> factoryProvider) {
    return new DataUsageActivity_MembersInjector(factoryProvider);
  }

  @Override
  public void injectMembers(DataUsageActivity instance) {
    injectFactory(instance, factoryProvider.get());
  }

  public static void injectFactory(DataUsageActivity instance,
                                   ViewModelProvider.Factory factory) {
    instance.factory = factory;
  }
}
