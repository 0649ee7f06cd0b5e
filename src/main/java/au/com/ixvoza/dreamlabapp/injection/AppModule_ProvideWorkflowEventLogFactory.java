/*
 * Supplies a WorkflowEventLog built by AppModule.provideWorkflowEventLog from an Android Context
 * taken from its provider. get() delegates to the static method, which throws a
 * NullPointerException via Preconditions if the module returns null.
 */
package au.com.ixvoza.dreamlabapp.injection;

import android.content.Context;

import au.com.ixvoza.dreamlabapp.util.eventlog.WorkflowEventLog;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideWorkflowEventLogFactory implements Factory<WorkflowEventLog> {
  private final Provider<Context> contextProvider;

  public AppModule_ProvideWorkflowEventLogFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public WorkflowEventLog get() {
    return provideWorkflowEventLog(contextProvider.get());
  }

  public static AppModule_ProvideWorkflowEventLogFactory create(
      Provider<Context> contextProvider) {
    return new AppModule_ProvideWorkflowEventLogFactory(contextProvider);
  }

  /**
   * Callers holding a Context can use this directly and skip the provider.
   */
  public static WorkflowEventLog provideWorkflowEventLog(Context context) {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideWorkflowEventLog(context));
  }
}
