/*
 * Produces DataUsageViewModel instances from a data-usage repository, a NetworkManager and a
 * WorkflowManager, each held behind its own provider. get() resolves all three and forwards them
 * to the static newInstance, which calls the view model constructor. create() mirrors the
 * constructor for callers that need a factory object. Because WorkflowManager is requested as the
 * interface type, the instance comes from whatever binding supplies WorkflowManager rather than
 * from a concrete class.
 */
package au.com.ixvoza.dreamlabapp.presentation.dataUsage;

import au.com.ixvoza.dreamlabapp.domain.contract.DataUsageRepository;
import au.com.ixvoza.dreamlabapp.util.NetworkManager;
import au.com.ixvoza.dreamlabapp.workflow.WorkflowManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DataUsageViewModel_Factory implements Factory<DataUsageViewModel> {
  private final Provider<DataUsageRepository> repositoryProvider;

  private final Provider<NetworkManager> networkManagerProvider;

  private final Provider<WorkflowManager> workflowManagerProvider;


  public DataUsageViewModel_Factory(Provider<DataUsageRepository> repositoryProvider,
                                    Provider<NetworkManager> networkManagerProvider,
                                    Provider<WorkflowManager> workflowManagerProvider) {
    this.repositoryProvider = repositoryProvider;
    this.networkManagerProvider = networkManagerProvider;
    this.workflowManagerProvider = workflowManagerProvider;
  }

  @Override
  public DataUsageViewModel get() {
    // No provider result is stored, so each get() builds a separate view model from newly resolved
    // dependencies.
    return newInstance(repositoryProvider.get(), networkManagerProvider.get(), workflowManagerProvider.get());
  }

  public static DataUsageViewModel_Factory create(Provider<DataUsageRepository> repositoryProvider,
                                                 Provider<NetworkManager> networkManagerProvider,
                                                 Provider<WorkflowManager> workflowManagerProvider) {
    return new DataUsageViewModel_Factory(repositoryProvider, networkManagerProvider, workflowManagerProvider);
  }

  public static DataUsageViewModel newInstance(DataUsageRepository repository,
                                               NetworkManager networkManager,
                                               WorkflowManager workflowManager) {
    return new DataUsageViewModel(repository, networkManager, workflowManager);
  }
}
