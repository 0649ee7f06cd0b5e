/*
 * Wires ViewModels into Dagger by binding ViewModelFactory as ViewModelProvider.Factory and
 * contributing each screen's ViewModel to the Map of class to Provider<ViewModel> that the factory
 * receives. These @Binds methods are abstract, so Dagger generates the wiring and nothing here
 * runs. Each bound ViewModel must itself be constructible by Dagger, or the graph fails to build.
 */
package au.com.ixvoza.dreamlabapp.injection

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import au.com.ixvoza.dreamlabapp.presentation.auth.SignInSplashViewModel
import au.com.ixvoza.dreamlabapp.presentation.contributions.ContributionsViewModel
import au.com.ixvoza.dreamlabapp.presentation.dataUsage.DataUsageViewModel
import au.com.ixvoza.dreamlabapp.presentation.navigation.NavigationViewModel
import au.com.ixvoza.dreamlabapp.presentation.news.NewsViewModel
import au.com.ixvoza.dreamlabapp.presentation.project.ProjectListViewModel
import au.com.ixvoza.dreamlabapp.presentation.settings.SettingsViewModel
import au.com.ixvoza.dreamlabapp.presentation.theLab.TheLabViewModel
import au.com.ixvoza.dreamlabapp.presentation.walkthrough.WalkthroughViewModel
import dagger.Binds
import dagger.Module
import dagger.Reusable
import dagger.multibindings.IntoMap

@Module
abstract class ViewModelModule {

    @Binds
    @Reusable
    abstract fun bindViewModelFactory(factory: ViewModelFactory): ViewModelProvider.Factory

    /**
     * Each ViewModelKey class must be unique, since two entries with the same key make Dagger fail
     * at build time. A ViewModel missing from this map makes ViewModelFactory throw unless some
     * entry's key is a subclass of it.
     */
    @Binds
    @IntoMap
    @ViewModelKey(SignInSplashViewModel::class)
    abstract fun bindSignInSplashViewModel(viewModel: SignInSplashViewModel): ViewModel
    @Binds
    @IntoMap
    @ViewModelKey(SettingsViewModel::class)
    abstract fun bindSettingsViewModel(viewModel: SettingsViewModel): ViewModel
    @Binds
    @IntoMap
    @ViewModelKey(NewsViewModel::class)
    abstract fun bindNewsViewModel(viewModel: NewsViewModel): ViewModel
    @Binds
    @IntoMap
    @ViewModelKey(TheLabViewModel::class)
    abstract fun bindTheLabViewModel(viewModel: TheLabViewModel): ViewModel
    @Binds
    @IntoMap
    @ViewModelKey(ContributionsViewModel::class)
    abstract fun bindContributionsViewModel(viewModel: ContributionsViewModel): ViewModel
    @Binds
    @IntoMap
    @ViewModelKey(NavigationViewModel::class)
    abstract fun bindNavigationViewModel(viewModel: NavigationViewModel): ViewModel
    @Binds
    @IntoMap
    @ViewModelKey(WalkthroughViewModel::class)
    abstract fun bindWalkthroughViewModel(viewModel: WalkthroughViewModel): ViewModel
    @Binds
    @IntoMap
    @ViewModelKey(ProjectListViewModel::class)
    abstract fun bindProjectListViewModel(viewModel: ProjectListViewModel): ViewModel
    /**
     * A new screen's ViewModel needs another method in this same form before ViewModelFactory can
     * create it.
     */
    @Binds
    @IntoMap
    @ViewModelKey(DataUsageViewModel::class)
    abstract fun bindDataUsageViewModel(viewModel: DataUsageViewModel): ViewModel

}
