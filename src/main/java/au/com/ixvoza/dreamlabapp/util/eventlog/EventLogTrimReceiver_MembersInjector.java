/*
 * Fills the workflowEventLog field of an existing EventLogTrimReceiver through Dagger members
 * injection. injectMembers takes one value from the provider and passes it to the static setter,
 * which callers can also use directly.
 */
package au.com.ixvoza.dreamlabapp.util.eventlog;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EventLogTrimReceiver_MembersInjector implements MembersInjector<EventLogTrimReceiver> {
  private final Provider<WorkflowEventLog> workflowEventLogProvider;

  public EventLogTrimReceiver_MembersInjector(Provider<WorkflowEventLog> workflowEventLogProvider) {
    this.workflowEventLogProvider = workflowEventLogProvider;
  }

  public static MembersInjector<EventLogTrimReceiver> create(
      Provider<WorkflowEventLog> workflowEventLogProvider) {
    return new EventLogTrimReceiver_MembersInjector(workflowEventLogProvider);
  }

  @Override
  public void injectMembers(EventLogTrimReceiver instance) {
    // get() runs on every injection, so whether receivers share one WorkflowEventLog depends on
    // the provider.
    injectWorkflowEventLog(instance, workflowEventLogProvider.get());
  }

  public static void injectWorkflowEventLog(EventLogTrimReceiver instance,
      WorkflowEventLog workflowEventLog) {
    // Direct field assignment, so the field must be visible from this package.
    instance.workflowEventLog = workflowEventLog;
  }
}
