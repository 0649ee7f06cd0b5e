/*
 * Sets the workflowManager field of a PowerReceiver through Dagger: the provider passed to create
 * or the constructor is stored, and each injectMembers call asks it for a WorkflowManager and
 * assigns the result through injectWorkflowManager.
 */
package au.com.ixvoza.dreamlabapp.workflow.receiver;

import au.com.ixvoza.dreamlabapp.workflow.WorkflowManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PowerReceiver_MembersInjector implements MembersInjector<PowerReceiver> {
    private final Provider<WorkflowManager> workflowManagerProvider;

    public PowerReceiver_MembersInjector(Provider<WorkflowManager> workflowManagerProvider) {
        this.workflowManagerProvider = workflowManagerProvider;
    }

    public static MembersInjector<PowerReceiver> create(
            Provider<WorkflowManager> workflowManagerProvider) {
        return new PowerReceiver_MembersInjector(workflowManagerProvider);
    }

    @Override
    public void injectMembers(PowerReceiver instance) {
        injectWorkflowManager(instance, workflowManagerProvider.get());
    }

    public static void injectWorkflowManager(
            PowerReceiver instance, WorkflowManager workflowManager) {
        // Writes the field directly, so PowerReceiver must keep workflowManager visible within
        // this package.
        instance.workflowManager = workflowManager;
    }
}
