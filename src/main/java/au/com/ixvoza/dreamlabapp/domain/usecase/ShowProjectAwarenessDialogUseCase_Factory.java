/*
 * Supplies ShowProjectAwarenessDialogUseCase instances by taking a Preferences value from the
 * stored provider on each get() call and passing it to newInstance, which invokes the constructor.
 */
package au.com.ixvoza.dreamlabapp.domain.usecase;

import au.com.ixvoza.dreamlabapp.util.Preferences;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ShowProjectAwarenessDialogUseCase_Factory implements Factory<ShowProjectAwarenessDialogUseCase> {
  private final Provider<Preferences> preferencesProvider;

  public ShowProjectAwarenessDialogUseCase_Factory(Provider<Preferences> preferencesProvider) {
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public ShowProjectAwarenessDialogUseCase get() {
    return newInstance(preferencesProvider.get());
  }

  public static ShowProjectAwarenessDialogUseCase_Factory create(
      Provider<Preferences> preferencesProvider) {
    return new ShowProjectAwarenessDialogUseCase_Factory(preferencesProvider);
  }

  /**
   * Static, so a caller already holding a Preferences object can build the use case without any
   * provider.
   */
  public static ShowProjectAwarenessDialogUseCase newInstance(Preferences preferences) {
    return new ShowProjectAwarenessDialogUseCase(preferences);
  }
}
