/*
 * A dependency-injection factory for FeedbackUtil built from five providers: Config,
 * WorkflowEventLog, UserRepository, ContributionsRepository and Context. The get() method asks
 * every provider for a value and passes the values in constructor order to newInstance, which
 * calls the FeedbackUtil constructor. The static create method wraps the five providers into a new
 * factory, while newInstance lets a caller that already holds the values build the object without
 * going through any provider.
 */
package au.com.ixvoza.dreamlabapp.util;

import android.content.Context;

import au.com.ixvoza.dreamlabapp.config.Config;
import au.com.ixvoza.dreamlabapp.domain.contract.ContributionsRepository;
import au.com.ixvoza.dreamlabapp.domain.contract.UserRepository;
import au.com.ixvoza.dreamlabapp.util.eventlog.WorkflowEventLog;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FeedbackUtil_Factory implements Factory<FeedbackUtil> {
  private final Provider<Config> configProvider;

  private final Provider<WorkflowEventLog> workflowEventLogProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<ContributionsRepository> contributionsRepositoryProvider;

  private final Provider<Context> contextProvider;

  public FeedbackUtil_Factory(Provider<Config> configProvider,
      Provider<WorkflowEventLog> workflowEventLogProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<ContributionsRepository> contributionsRepositoryProvider,
      Provider<Context> contextProvider) {
    this.configProvider = configProvider;
    this.workflowEventLogProvider = workflowEventLogProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.contributionsRepositoryProvider = contributionsRepositoryProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public FeedbackUtil get() {
    // Nothing is cached here, so a second get() asks all five providers again and builds another
    // FeedbackUtil. Whether the dependencies are shared between those instances depends only on
    // what each provider returns.
    return newInstance(configProvider.get(), workflowEventLogProvider.get(),
        userRepositoryProvider.get(), contributionsRepositoryProvider.get(),
        contextProvider.get());
  }

  public static FeedbackUtil_Factory create(Provider<Config> configProvider,
      Provider<WorkflowEventLog> workflowEventLogProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<ContributionsRepository> contributionsRepositoryProvider,
      Provider<Context> contextProvider) {
    return new FeedbackUtil_Factory(configProvider, workflowEventLogProvider, userRepositoryProvider, contributionsRepositoryProvider, contextProvider);
  }

  public static FeedbackUtil newInstance(Config config, WorkflowEventLog workflowEventLog,
      UserRepository userRepository, ContributionsRepository contributionsRepository,
      Context context) {
    // The argument order must match the FeedbackUtil constructor: config first and context last.
    return new FeedbackUtil(config, workflowEventLog, userRepository, contributionsRepository, context);
  }
}
