/*
 * Supplies platform services, third-party clients and repository bindings to the Dagger graph.
 * Providers marked @Singleton are built once per graph; the others run again on each injection and
 * read the Context anew. The singletons are Picasso, the Google sign-in client, the Facebook
 * callback manager and the workflow event log. The last group only exposes each Impl class under
 * its domain interface, so the graph must be able to supply every Impl itself, and swapping an
 * implementation changes just its binding here.
 */
package au.com.ixvoza.dreamlabapp.injection

import android.content.ContentResolver
import android.content.Context
import android.content.SharedPreferences
import android.content.res.Resources
import android.net.ConnectivityManager
import android.preference.PreferenceManager
import android.telephony.TelephonyManager
import au.com.ixvoza.dreamlabapp.R
import au.com.ixvoza.dreamlabapp.data.datasource.remote.RequestHelper
import au.com.ixvoza.dreamlabapp.data.repository.ContributionsRepositoryImpl
import au.com.ixvoza.dreamlabapp.data.repository.DataUsageRepositoryImpl
import au.com.ixvoza.dreamlabapp.data.repository.DetailsRepositoryImpl
import au.com.ixvoza.dreamlabapp.data.repository.DeviceRegistrationRepositoryImpl
import au.com.ixvoza.dreamlabapp.data.repository.NewsRepositoryImpl
import au.com.ixvoza.dreamlabapp.data.repository.ProjectRepositoryImpl
import au.com.ixvoza.dreamlabapp.data.repository.UserRepositoryImpl
import au.com.ixvoza.dreamlabapp.domain.contract.ContributionsRepository
import au.com.ixvoza.dreamlabapp.domain.contract.DataUsageRepository
import au.com.ixvoza.dreamlabapp.domain.contract.DetailsRepository
import au.com.ixvoza.dreamlabapp.domain.contract.DeviceRegistrationRepository
import au.com.ixvoza.dreamlabapp.domain.contract.NewsRepository
import au.com.ixvoza.dreamlabapp.domain.contract.ProjectRepository
import au.com.ixvoza.dreamlabapp.domain.contract.UserRepository
import au.com.ixvoza.dreamlabapp.util.eventlog.WorkflowEventLog
import au.com.ixvoza.dreamlabapp.util.getLocale
import au.com.ixvoza.dreamlabapp.util.ui.PicassoInterceptor
import au.com.ixvoza.dreamlabapp.workflow.WorkflowManager
import au.com.ixvoza.dreamlabapp.workflow.WorkflowManagerImpl
import com.facebook.AccessToken
import com.facebook.CallbackManager
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.squareup.picasso.OkHttp3Downloader
import com.squareup.picasso.Picasso
import dagger.Module
import dagger.Provides
import okhttp3.OkHttpClient
import java.io.File
import java.time.Clock
import java.util.Locale
import javax.inject.Singleton

/**
 * The app-wide bindings; an object, so the generated AppModule_*Factory classes call it through
 * AppModule.INSTANCE. Internal, as NewsRepositoryImpl is.
 */
@Module
internal object AppModule {

    /**
     * Every image download goes through an OkHttp client carrying PicassoInterceptor, and the
     * singleton scope lets all callers share this one Picasso and its client.
     */
    @Provides
    @Singleton
    fun providePicasso(context: Context): Picasso =
        Picasso.Builder(context)
            .downloader(OkHttp3Downloader(OkHttpClient.Builder().addInterceptor(PicassoInterceptor()).build()))
            .build()

    /**
     * Asks for the ID token that the sign-in splash hands to the user repository.
     */
    @Provides
    @Singleton
    fun provideGoogleSignInClient(context: Context): GoogleSignInClient =
        GoogleSignIn.getClient(
            context,
            GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken(context.getString(R.string.default_web_client_id))
                .requestEmail()
                .build()
        )

    /**
     * Singleton so every injection site gets the same CallbackManager; callbacks registered on one
     * instance only hear the results passed to that instance.
     */
    @Provides
    @Singleton
    fun provideCallbackManager(): CallbackManager = CallbackManager.Factory.create()

    /**
     * Unscoped, so the service is looked up on each injection; a null from getSystemService fails
     * the non-null cast.
     */
    @Provides
    fun provideTelephonyManager(context: Context): TelephonyManager =
        context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager

    /**
     * Same lookup and cast rule as the telephony service above.
     */
    @Provides
    fun provideConnectivityManager(context: Context): ConnectivityManager =
        context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

    @Provides
    fun provideContentResolver(context: Context): ContentResolver = context.contentResolver

    @Provides
    fun provideResources(context: Context): Resources = context.resources

    /**
     * The default preferences, the store that StorageUtil and UserDetails share with Preferences.
     */
    @Provides
    @Suppress("DEPRECATION")
    fun provideSharedPreferences(context: Context): SharedPreferences =
        PreferenceManager.getDefaultSharedPreferences(context)

    /**
     * Resolved by getLocale on each injection; objects already holding a Locale keep the one they
     * were given.
     */
    @Provides
    fun provideLocale(context: Context): Locale = getLocale(context)

    /**
     * Each injection gets a clock in whatever zone is the system default at that moment.
     */
    @Provides
    fun provideClock(): Clock = Clock.systemDefaultZone()

    /**
     * Null while nobody is signed in with Facebook.
     */
    @Provides
    fun provideFacebookToken(): String? = AccessToken.getCurrentAccessToken()?.token

    /**
     * The graph calls getInstance on each injection, so any sharing of the helper is left to
     * RequestHelper.
     */
    @Provides
    fun provideRequestHelper(context: Context): RequestHelper = RequestHelper.getInstance(context)

    /**
     * One event log per graph, built from the injected Context.
     */
    @Provides
    @Singleton
    fun provideWorkflowEventLog(context: Context): WorkflowEventLog = WorkflowEventLog(context)

    /**
     * Nullable, because getExternalFilesDir returns null while shared storage is unavailable, so
     * every user must check; the qualifier keeps this binding apart from the internal File.
     */
    @Provides
    @ExternalFilesDir
    fun provideExternalFilesDir(context: Context): File? = context.getExternalFilesDir(null)

    /**
     * Unlike the external directory this is not null; the distinct qualifier is what lets Dagger
     * tell the two File bindings apart.
     */
    @Provides
    @InternalFilesDir
    fun provideInternalFilesDir(context: Context): File = context.filesDir

    /**
     * Unscoped here, so whether one WorkflowManager is shared depends on how WorkflowManagerImpl
     * itself is scoped.
     */
    @Provides
    fun provideWorkflowManager(workflowManager: WorkflowManagerImpl): WorkflowManager = workflowManager

    /**
     * Like the other repository bindings below, this adds no scope, so the instance count follows
     * the Impl class's own scoping.
     */
    @Provides
    fun provideProjectListRepository(projectRepository: ProjectRepositoryImpl): ProjectRepository = projectRepository

    @Provides
    fun provideUserRepository(userRepository: UserRepositoryImpl): UserRepository = userRepository

    @Provides
    fun provideNewsRepository(newsRepository: NewsRepositoryImpl): NewsRepository = newsRepository

    @Provides
    fun provideDetailsRepository(detailsRepository: DetailsRepositoryImpl): DetailsRepository = detailsRepository

    @Provides
    fun provideContributionsRepository(contributionsRepository: ContributionsRepositoryImpl): ContributionsRepository =
        contributionsRepository

    @Provides
    fun provideDataUsageRepository(dataUsageRepository: DataUsageRepositoryImpl): DataUsageRepository = dataUsageRepository

    @Provides
    fun provideDeviceRegistrationRepository(
        deviceRegistrationRepository: DeviceRegistrationRepositoryImpl
    ): DeviceRegistrationRepository = deviceRegistrationRepository
}
