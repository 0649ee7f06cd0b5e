/*
 * Fills the two injected fields of a NetworkReceiver from Dagger providers: create or the
 * constructor stores one provider per dependency, and injectMembers then calls get on each
 * provider and passes the result to the matching static setter.
 */
package au.com.ixvoza.dreamlabapp.workflow.receiver;

import au.com.ixvoza.dreamlabapp.util.NetworkManager;
import au.com.ixvoza.dreamlabapp.workflow.WorkflowManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NetworkReceiver_MembersInjector implements MembersInjector<NetworkReceiver> {
    private final Provider<WorkflowManager> workflowManagerProvider;

    private final Provider<NetworkManager> networkManagerProvider;

    public NetworkReceiver_MembersInjector(
            Provider<WorkflowManager> workflowManagerProvider,
            Provider<NetworkManager> networkManagerProvider) {
        this.workflowManagerProvider = workflowManagerProvider;
        this.networkManagerProvider = networkManagerProvider;
    }

    public static MembersInjector<NetworkReceiver> create(
            Provider<WorkflowManager> workflowManagerProvider,
            Provider<NetworkManager> networkManagerProvider) {
        return new NetworkReceiver_MembersInjector(workflowManagerProvider, networkManagerProvider);
    }

    @Override
    public void injectMembers(NetworkReceiver instance) {
        // get is called on both providers each time injectMembers runs, and the workflow manager
        // is assigned before the network manager.
        injectWorkflowManager(instance, workflowManagerProvider.get());
        injectNetworkManager(instance, networkManagerProvider.get());
    }

    public static void injectWorkflowManager(
            NetworkReceiver instance, WorkflowManager workflowManager) {
        // Writes the field directly, so NetworkReceiver must keep workflowManager and
        // networkManager visible within this package.
        instance.workflowManager = workflowManager;
    }

    public static void injectNetworkManager(
            NetworkReceiver instance, NetworkManager networkManager) {
        instance.networkManager = networkManager;
    }
}
