/*
 * Builds GetProjectSharingEligibilityUseCase for Dagger. The use case needs no dependencies, so
 * create returns one shared factory held in a nested class that is initialised on first use. get
 * still makes a new use case on each call.
 */
package au.com.ixvoza.dreamlabapp.domain.usecase;

import dagger.internal.Factory;

public final class GetProjectSharingEligibilityUseCase_Factory implements Factory<GetProjectSharingEligibilityUseCase> {
  @Override
  public GetProjectSharingEligibilityUseCase get() {
    return newInstance();
  }

  public static GetProjectSharingEligibilityUseCase_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static GetProjectSharingEligibilityUseCase newInstance() {
    return new GetProjectSharingEligibilityUseCase();
  }

  private static final class InstanceHolder {
    private static final GetProjectSharingEligibilityUseCase_Factory INSTANCE = new GetProjectSharingEligibilityUseCase_Factory();
  }
}
