/*
 * Supplies the app's WorkflowManager by taking a WorkflowManagerImpl from a provider and passing
 * it through AppModule's provideWorkflowManager method. get() does this on each call and create()
 * builds the factory. The static provideWorkflowManager can also be called directly, without a
 * factory instance.
 */
package au.com.ixvoza.dreamlabapp.injection;

import au.com.ixvoza.dreamlabapp.workflow.WorkflowManager;
import au.com.ixvoza.dreamlabapp.workflow.WorkflowManagerImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideWorkflowManagerFactory implements Factory<WorkflowManager> {
  private final Provider<WorkflowManagerImpl> workflowManagerImplProvider;

  public AppModule_ProvideWorkflowManagerFactory(
      Provider<WorkflowManagerImpl> workflowManagerImplProvider) {
    this.workflowManagerImplProvider = workflowManagerImplProvider;
  }

  @Override
  public WorkflowManager get() {
    return provideWorkflowManager(workflowManagerImplProvider.get());
  }

  public static AppModule_ProvideWorkflowManagerFactory create(
      Provider<WorkflowManagerImpl> workflowManagerImplProvider) {
    return new AppModule_ProvideWorkflowManagerFactory(workflowManagerImplProvider);
  }

  public static WorkflowManager provideWorkflowManager(WorkflowManagerImpl workflowManagerImpl) {
    // checkNotNullFromProvides throws if the module method returns null, so a null binding fails
    // here, when the value is provided, rather than later when it is used.
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideWorkflowManager(workflowManagerImpl));
  }
}
