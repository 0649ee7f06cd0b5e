/*
 * Runs the onboarding walkthrough as a swipeable pager whose page count and replay mode come from
 * an injected WalkthroughViewModel. Each page the user lands on goes to the view model through
 * onPageSelected. The view model answers through pageEvent, which either moves the pager to
 * another page or ends the walkthrough. Injection has to run before the view model is first read,
 * because the lazy viewModels delegate uses the injected factory.
 */
package au.com.ixvoza.dreamlabapp.presentation.walkthrough

import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager.widget.ViewPager
import au.com.ixvoza.dreamlabapp.R
import au.com.ixvoza.dreamlabapp.databinding.WalkthroughActivityBinding
import au.com.ixvoza.dreamlabapp.presentation.auth.SignInSplashActivity
import au.com.ixvoza.dreamlabapp.presentation.navigation.NavigationActivity
import au.com.ixvoza.dreamlabapp.util.getApp
import au.com.ixvoza.dreamlabapp.util.ui.Event
import javax.inject.Inject

class WalkthroughActivity : AppCompatActivity(), ViewPager.OnPageChangeListener {

    @Inject
    lateinit var factory: ViewModelProvider.Factory

    private val viewModel: WalkthroughViewModel by viewModels { factory }

    private lateinit var binding: WalkthroughActivityBinding

    /**
     * Skip and Done both end the walkthrough in the same way, while Change scrolls the pager, with
     * animation, to the page index the view model asked for.
     */
    private val pageEventObserver = Event.Observer<WalkthroughViewModel.PageAction> {
        when (it) {
            WalkthroughViewModel.PageAction.Skip, WalkthroughViewModel.PageAction.Done -> done()
            is WalkthroughViewModel.PageAction.Change -> {
                binding.walkthroughPager.setCurrentItem(it.page, true)
            }
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        getApp().appComponent.inject(this)
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.walkthrough_activity)
        binding.lifecycleOwner = this
        binding.viewModel = viewModel
        viewModel.pageEvent.observe(this, pageEventObserver)
        // The adapter copies replay and pages once, so later changes in the view model do not
        // alter the page count or what page 3 shows.
        binding.walkthroughPager.adapter = WalkthroughPagerAdapter(supportFragmentManager, replay = viewModel.replay, pages = viewModel.pages)
        binding.walkthroughPager.addOnPageChangeListener(this)
        binding.walkthroughPagerIndicator.setupWithViewPager(binding.walkthroughPager)
    }

    /**
     * The walkthrough is marked complete before any navigation. In replay mode no new screen is
     * started, so finish just returns to the screen that opened this one.
     */
    private fun done() {
        viewModel.completeWalkthrough()
        if (!viewModel.replay) {
            // showSocialSplash picks the sign-in splash over the main navigation screen, and both
            // open with a fade transition.
            if (viewModel.showSocialSplash) {
                startActivity(Intent(this, SignInSplashActivity::class.java))
            } else startActivity(Intent(this, NavigationActivity::class.java))
            overridePendingTransition(R.anim.fade_in, R.anim.fade_out)
        }
        finish()
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        // In replay, back does the default back action. Otherwise the activity finishes without
        // completeWalkthrough, so the walkthrough is not marked done.
        val replay = viewModel.replay
        if (replay) {
            super.onBackPressed()
        } else if (!replay) {
            finish()
        }
    }

    class WalkthroughPagerAdapter(fm: FragmentManager, private val replay: Boolean, private val pages: Int) : FragmentStatePagerAdapter(fm) {

        /**
         * Position 3 is the thanks page in replay and the data-selection page otherwise. For
         * example, replay with pages = 4 ends on thanks at index 3. Any position outside 0 to 4
         * throws, so pages must not exceed 5.
         */
        override fun getItem(position: Int): Fragment = when (position) {
            0 -> WalkthroughWelcomeFragment()
            1 -> WalkthroughResearchFragment()
            2 -> WalkthroughPowerFragment()
            3 -> if (replay) WalkthroughThanksFragment() else WalkthroughDataSelectionFragment()
            4 -> WalkthroughThanksFragment()
            else -> throw IllegalArgumentException("No fragment at $position")
        }

        override fun getCount(): Int = pages

    }

    override fun onPageScrollStateChanged(state: Int) {
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
    }

    /**
     * Every settled page, swiped or set through Change, is reported so the view model can follow
     * the current position.
     */
    override fun onPageSelected(position: Int) {
        viewModel.updatePage(position)
    }

}
