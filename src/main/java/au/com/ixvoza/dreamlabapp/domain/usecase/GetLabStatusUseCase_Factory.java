/*
 * Builds GetLabStatusUseCase for Dagger from four providers that supply network, power, data-usage
 * and workflow dependencies. The factory keeps the providers. Each call to get() pulls a value
 * from every provider and hands the values to newInstance, which calls the constructor directly.
 * create is the static way to make the factory, and newInstance also serves callers that already
 * hold the dependencies.
 */
package au.com.ixvoza.dreamlabapp.domain.usecase;

import au.com.ixvoza.dreamlabapp.domain.contract.DataUsageRepository;
import au.com.ixvoza.dreamlabapp.util.NetworkManager;
import au.com.ixvoza.dreamlabapp.util.PowerManager;
import au.com.ixvoza.dreamlabapp.workflow.WorkflowManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetLabStatusUseCase_Factory implements Factory<GetLabStatusUseCase> {
  private final Provider<NetworkManager> networkManagerProvider;

  private final Provider<PowerManager> powerManagerProvider;

  private final Provider<DataUsageRepository> dataUsageRepositoryProvider;

  private final Provider<WorkflowManager> workflowManagerProvider;

  public GetLabStatusUseCase_Factory(Provider<NetworkManager> networkManagerProvider,
      Provider<PowerManager> powerManagerProvider,
      Provider<DataUsageRepository> dataUsageRepositoryProvider,
      Provider<WorkflowManager> workflowManagerProvider) {
    this.networkManagerProvider = networkManagerProvider;
    this.powerManagerProvider = powerManagerProvider;
    this.dataUsageRepositoryProvider = dataUsageRepositoryProvider;
    this.workflowManagerProvider = workflowManagerProvider;
  }

  @Override
  public GetLabStatusUseCase get() {
    // The providers are asked in constructor parameter order on every call, so each get() builds a
    // new use case from whatever the providers return at that moment.
    return newInstance(networkManagerProvider.get(), powerManagerProvider.get(), dataUsageRepositoryProvider.get(), workflowManagerProvider.get());
  }

  public static GetLabStatusUseCase_Factory create(Provider<NetworkManager> networkManagerProvider,
      Provider<PowerManager> powerManagerProvider,
      Provider<DataUsageRepository> dataUsageRepositoryProvider,
      Provider<WorkflowManager> workflowManagerProvider) {
    return new GetLabStatusUseCase_Factory(networkManagerProvider, powerManagerProvider, dataUsageRepositoryProvider, workflowManagerProvider);
  }

  public static GetLabStatusUseCase newInstance(NetworkManager networkManager,
      PowerManager powerManager, DataUsageRepository dataUsageRepository,
      WorkflowManager workflowManager) {
    // The arguments are not checked; each one goes straight into the constructor.
    return new GetLabStatusUseCase(networkManager, powerManager, dataUsageRepository, workflowManager);
  }
}
