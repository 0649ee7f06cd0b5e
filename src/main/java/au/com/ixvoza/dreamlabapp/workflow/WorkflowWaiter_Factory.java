/*
 * Dagger factory that builds a WorkflowWaiter around a PowerEligibilityValidator. Each get()
 * fetches the validator from its provider and wraps it through newInstance, so every call returns
 * a new waiter. create stores the provider without calling it.
 */
package au.com.ixvoza.dreamlabapp.workflow;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class WorkflowWaiter_Factory implements Factory<WorkflowWaiter> {
  private final Provider<PowerEligibilityValidator> powerEligibilityValidatorProvider;

  public WorkflowWaiter_Factory(Provider<PowerEligibilityValidator> powerEligibilityValidatorProvider) {
    this.powerEligibilityValidatorProvider = powerEligibilityValidatorProvider;
  }

  @Override
  public WorkflowWaiter get() {
    return newInstance(powerEligibilityValidatorProvider.get());
  }

  public static WorkflowWaiter_Factory create(
      Provider<PowerEligibilityValidator> powerEligibilityValidatorProvider) {
    return new WorkflowWaiter_Factory(powerEligibilityValidatorProvider);
  }

  public static WorkflowWaiter newInstance(
      PowerEligibilityValidator powerEligibilityValidator) {
    // Direct constructor path for callers that already hold a validator.
    return new WorkflowWaiter(powerEligibilityValidator);
  }
}
