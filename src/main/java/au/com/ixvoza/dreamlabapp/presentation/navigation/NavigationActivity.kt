/*
 * Hosts the main tabs: selecting a bottom navigation item replaces the main content with that
 * tab's fragment, and the selected tab is saved and restored across recreation. Each start asks
 * the view model to refresh project status, and four status actions each show an alert and close
 * the activity. The news badge is shown at creation only when the view model enables it and
 * reports updated news, and is cleared when news is opened. Screens show, hide or retitle the
 * toolbar through setActionBar.
 */
package au.com.ixvoza.dreamlabapp.presentation.navigation

import android.os.Bundle
import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatActivity
import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import au.com.ixvoza.dreamlabapp.R
import au.com.ixvoza.dreamlabapp.data.UserDetails
import au.com.ixvoza.dreamlabapp.databinding.ActivityNavigationBinding
import au.com.ixvoza.dreamlabapp.presentation.Action
import au.com.ixvoza.dreamlabapp.presentation.ProjectCompleteData
import au.com.ixvoza.dreamlabapp.presentation.ProjectViewStatus
import au.com.ixvoza.dreamlabapp.presentation.contributions.ContributionsFragment
import au.com.ixvoza.dreamlabapp.presentation.news.NewsFragment
import au.com.ixvoza.dreamlabapp.presentation.project.ProjectListFragment
import au.com.ixvoza.dreamlabapp.presentation.settings.SettingsFragment
import au.com.ixvoza.dreamlabapp.presentation.theLab.TheLabFragment
import au.com.ixvoza.dreamlabapp.util.AnalyticsHelper
import au.com.ixvoza.dreamlabapp.util.getApp
import au.com.ixvoza.dreamlabapp.util.showAllProjectsCompleteAlert
import au.com.ixvoza.dreamlabapp.util.showAppUpdateAlert
import au.com.ixvoza.dreamlabapp.util.showGenericErrorAlert
import au.com.ixvoza.dreamlabapp.util.showProjectCompleteAlert
import au.com.ixvoza.dreamlabapp.util.ui.Event
import com.google.android.material.bottomnavigation.BottomNavigationView
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel

class NavigationActivity : AppCompatActivity(), ActionBarHolder, CoroutineScope by MainScope() {

    companion object {
        /**
         * Bundle key for the selected tab id.
         */
        private const val SELECTED_TAB = "selected tab"
    }

    @Inject
    lateinit var analyticsHelper: AnalyticsHelper

    private lateinit var binding: ActivityNavigationBinding

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    /**
     * Built by the injected factory, so injection must finish before first access.
     */
    private val viewModel: NavigationViewModel by viewModels { viewModelFactory }

    /**
     * Lazy because binding exists only after onCreate inflates it; the first menu item is the
     * default tab.
     */
    private val initialTabId by lazy {
        binding.navigationBar.menu.getItem(0).itemId
    }

    private val badge by lazy { binding.navigationBar.getOrCreateBadge(R.id.news) }

    private val onNavigationItemSelectedListener =
        BottomNavigationView.OnNavigationItemSelectedListener { item ->
            val fragment: Fragment? = when (item.itemId) {
                R.id.contributions -> ContributionsFragment()
                // Opening news hides the badge and tells the view model the list has been seen.
                R.id.news -> {
                    badge.isVisible = false
                    viewModel.setNewsListUpdated(false)
                    NewsFragment()
                }
                R.id.projects -> ProjectListFragment()
                R.id.settings -> SettingsFragment()
                R.id.the_lab -> TheLabFragment()
                else -> null
            }

            // True only when a fragment was committed; the == true check turns null into false.
            fragment?.let {
                // Replace keeps a single tab fragment in main_content; it fades in with no exit
                // animation.
                supportFragmentManager.beginTransaction()
                    .setCustomAnimations(android.R.anim.fade_in, 0)
                    .replace(R.id.main_content, it)
                    .commit()
                true
            } == true
        }

    /**
     * Only these four actions react; any other action or a null content does nothing.
     */
    private val viewStateObserver = Observer<Event<ProjectViewStatus>> {
        val content = it.content
        when {
            content?.action == Action.SHOW_PROJECT_COMPLETED -> {
                // SHOW_PROJECT_COMPLETED must carry ProjectCompleteData, or this cast throws.
                val data = content?.projectViewStatusData as ProjectCompleteData
                showProjectCompleteAlert(data)
                finish()
            }
            content?.action == Action.SHOW_ALL_PROJECTS_COMPLETED -> {
                showAllProjectsCompleteAlert()
                finish()
            }
            content?.action == Action.SHOW_APP_UPDATE_REQUIRED -> {
                showAppUpdateAlert()
                finish()
            }
            content?.action == Action.SHOW_NO_PROJECTS -> {
                showGenericErrorAlert()
                finish()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection
        getApp().appComponent.inject(this)
        super.onCreate(savedInstanceState)
        binding = ActivityNavigationBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setSupportActionBar(binding.navigationToolbar)
        // Set before selectedItemId so the assignment below fires it and loads a fragment: a fresh
        // start selects the first item, while after rotation the saved id is reselected.
        binding.navigationBar.setOnNavigationItemSelectedListener(onNavigationItemSelectedListener)
        binding.navigationBar.selectedItemId =
            savedInstanceState?.getInt(SELECTED_TAB, initialTabId) ?: initialTabId

        viewModel.projectStatusEvent.observe(this, viewStateObserver)
        // Both conditions must hold; either false hides the badge.
        badge.isVisible = viewModel.isNewsBadgeEnabled && viewModel.isNewsListUpdated()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        // Lets onCreate reselect the same tab after recreation.
        outState.putInt(SELECTED_TAB, binding.navigationBar.selectedItemId)
    }

    override fun onStart() {
        super.onStart()
        // Rechecks project status every time the activity becomes visible again.
        viewModel.refreshProjectStatus()
    }

    fun navigateTo(tab: Int) {
        // Goes through the item listener, so the fragment swaps as if tapped.
        binding.navigationBar.selectedItemId = tab
    }

    override fun onResume() {
        super.onResume()
        // Reapplies the analytics preference on every resume, picking up changes made elsewhere.
        analyticsHelper.toggleAnalytics(UserDetails.isReportingAnalyticsEnabled())
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancels the MainScope this activity delegates to, stopping its coroutines.
        cancel()
    }

    /**
     * Does nothing without a support action bar; a null title keeps the current one.
     */
    override fun setActionBar(visible: Boolean, @StringRes title: Int?) {
        supportActionBar?.apply {
            if (visible) this.show() else this.hide()

            title?.let {
                this.setTitle(it)
            }
        }
    }
}
