/*
 * Root Dagger graph for the app, built from AppModule, ViewModelModule and ConfigModule and
 * created through its Factory with a Context. Classes that Android instantiates itself, such as
 * activities, fragments, receivers and the Application, pass themselves to an inject method to
 * have their @Inject fields filled. Provision methods hand graph objects to code that cannot use
 * injection. configComponent opens a child graph that can see these bindings.
 */
package au.com.ixvoza.dreamlabapp.injection

import android.content.Context
import au.com.ixvoza.dreamlabapp.DreamLabApp
import au.com.ixvoza.dreamlabapp.config.Config
import au.com.ixvoza.dreamlabapp.domain.contract.ProjectRepository
import au.com.ixvoza.dreamlabapp.domain.usecase.GetLabStatusUseCase
import au.com.ixvoza.dreamlabapp.domain.usecase.GetProjectStatusUseCase
import au.com.ixvoza.dreamlabapp.domain.usecase.InitUseCase
import au.com.ixvoza.dreamlabapp.presentation.auth.SignInSplashFragment
import au.com.ixvoza.dreamlabapp.presentation.contributions.ContributionsFragment
import au.com.ixvoza.dreamlabapp.presentation.dataUsage.DataUsageActivity
import au.com.ixvoza.dreamlabapp.presentation.launcher.LauncherScreenActivity
import au.com.ixvoza.dreamlabapp.presentation.navigation.NavigationActivity
import au.com.ixvoza.dreamlabapp.presentation.news.NewsDetailsActivity
import au.com.ixvoza.dreamlabapp.presentation.news.NewsFragment
import au.com.ixvoza.dreamlabapp.presentation.project.ProjectDetailsActivity
import au.com.ixvoza.dreamlabapp.presentation.project.ProjectListFragment
import au.com.ixvoza.dreamlabapp.presentation.settings.SettingsFragment
import au.com.ixvoza.dreamlabapp.presentation.theLab.TheLabFragment
import au.com.ixvoza.dreamlabapp.presentation.walkthrough.WalkthroughActivity
import au.com.ixvoza.dreamlabapp.presentation.walkthrough.WalkthroughDataSelectionFragment
import au.com.ixvoza.dreamlabapp.presentation.walkthrough.WalkthroughThanksFragment
import au.com.ixvoza.dreamlabapp.presentation.walkthrough.WalkthroughWelcomeFragment
import au.com.ixvoza.dreamlabapp.util.Preferences
import au.com.ixvoza.dreamlabapp.util.eventlog.EventLogTrimReceiver
import au.com.ixvoza.dreamlabapp.workflow.PowerEligibilityValidator
import au.com.ixvoza.dreamlabapp.workflow.WorkflowManager
import au.com.ixvoza.dreamlabapp.workflow.receiver.NetworkReceiver
import au.com.ixvoza.dreamlabapp.workflow.receiver.PowerReceiver
import com.facebook.CallbackManager
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.squareup.picasso.Picasso
import dagger.BindsInstance
import dagger.Component
import javax.inject.Singleton

/**
 * Singleton-scoped bindings get one instance per AppComponent instance, so the app must keep a
 * single component for them to be shared.
 */
@Singleton
@Component(
    modules = [AppModule::class, ViewModelModule::class, ConfigModule::class]
)
interface AppComponent {

    fun config(): Config
    /**
     * Members injection follows the declared parameter type, so a subclass passed here gets only
     * the fields of that type and its supertypes; each class that needs injection needs its own
     * method.
     */
    fun inject(navigationActivity: NavigationActivity)
    fun inject(newsDetailsActivity: NewsDetailsActivity)
    fun inject(walkthroughActivity: WalkthroughActivity)
    fun inject(launcherScreenActivity: LauncherScreenActivity)
    fun inject(signInSplashFragment: SignInSplashFragment)
    fun inject(settingsFragment: SettingsFragment)
    fun inject(newsFragment: NewsFragment)
    fun inject(theLabFragment: TheLabFragment)
    fun inject(contributionsFragment: ContributionsFragment)
    fun inject(walkthroughWelcomeFragment: WalkthroughWelcomeFragment)
    fun inject(walkthroughDataSelectionFragment: WalkthroughDataSelectionFragment)
    fun inject(walkthroughThanksFragment: WalkthroughThanksFragment)
    fun inject(dreamLabApp: DreamLabApp)
    fun inject(projectListFragment: ProjectListFragment)
    fun inject(projectDetailsActivity: ProjectDetailsActivity)
    fun inject(dataUsageActivity: DataUsageActivity)
    /**
     * Receivers are instantiated by the system, not by Dagger, so they reach their dependencies
     * only through these calls.
     */
    fun inject(networkReceiver: NetworkReceiver)
    fun inject(powerReceiver: PowerReceiver)
    fun inject(eventLogTrimReceiver: EventLogTrimReceiver)
    /**
     * Provision methods return whatever the modules bind for each type, under the scope those
     * bindings declare.
     */
    fun googleSignInClient(): GoogleSignInClient
    fun callbackManager(): CallbackManager
    fun picasso(): Picasso
    fun preferences(): Preferences
    fun projectRepository(): ProjectRepository
    fun powerEligibilityValidator(): PowerEligibilityValidator
    fun getProjectStateUseCase(): GetProjectStatusUseCase
    fun getLabStatusUseCase(): GetLabStatusUseCase
    fun initUseCase(): InitUseCase
    fun workflowManager(): WorkflowManager

    /**
     * Because it is declared here, ConfigComponent is a child of this graph and can use its
     * bindings.
     */
    fun configComponent(): ConfigComponent

    @Component.Factory
    interface Factory {
        fun create(@BindsInstance context: Context): AppComponent
    }
}
