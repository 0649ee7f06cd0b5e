/*
 * Shows the sign-in splash screen and turns each user action into a ViewEvent sent to
 * SignInSplashViewModel. That includes the Google and Facebook sign-in buttons, close, skip, back,
 * and the legal links. Results come back through viewEffect, which the fragment collects while its
 * view is started. Each effect becomes navigation to the lab, a web view activity, or an error
 * dialog. The view model's factory comes from injection in onAttach, so the injected fields must
 * be set before viewModel is first read.
 */
package au.com.ixvoza.dreamlabapp.presentation.auth

import android.content.Context
import android.content.Intent
import android.graphics.Paint
import android.net.Uri
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.CharacterStyle
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.activity.OnBackPressedCallback
import androidx.annotation.StringRes
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.ViewModelProvider

import au.com.ixvoza.dreamlabapp.R
import au.com.ixvoza.dreamlabapp.databinding.SplashLoginFragmentBinding
import au.com.ixvoza.dreamlabapp.domain.entity.AuthProvider
import au.com.ixvoza.dreamlabapp.domain.entity.HtmlFileType
import au.com.ixvoza.dreamlabapp.presentation.settings.SettingsWebviewActivity
import au.com.ixvoza.dreamlabapp.util.showNoConnectionDialog
import au.com.ixvoza.dreamlabapp.util.getApp

import com.facebook.CallbackManager
import com.google.android.gms.auth.api.signin.GoogleSignInClient

import javax.inject.Inject

import kotlinx.coroutines.launch

import timber.log.Timber

class SignInSplashFragment : Fragment() {

    /**
     * Filled by the app component in onAttach; reading any of these lateinit fields earlier throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var callbackManager: CallbackManager
    @Inject
    lateinit var googleSignInClient: GoogleSignInClient
    @Inject
    lateinit var factory: ViewModelProvider.Factory

    /**
     * The lazy delegate reads factory only on first access, which happens after onAttach has
     * injected it.
     */
    internal val viewModel: SignInSplashViewModel by viewModels { factory }

    /**
     * Built as a property initializer, so the listener exists from construction. The lambda reads
     * viewModel only when a token arrives, well after injection.
     */
    private val authGoogleResult = registerGoogleSignInListener { idToken ->
        viewModel.processEvent(SignInSplashViewModel.ViewEvent.TokenLoaded(idToken, AuthProvider.GOOGLE))
    }

    lateinit var binding: SplashLoginFragmentBinding

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Injection runs after super.onAttach and before onCreate, so every later lifecycle step
        // sees populated fields.
        getApp().appComponent.inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Tied to this fragment's lifecycle so the callback goes away with it. Because it is
        // enabled, system back sends Close to the view model instead of the default back handling.
        activity?.onBackPressedDispatcher?.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                viewModel.processEvent(SignInSplashViewModel.ViewEvent.Close)
            }
        })
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(
            inflater, R.layout.splash_login_fragment, container, false
        )

        binding.viewModel = this.viewModel
        // Use the view's lifecycle owner as the lifecycle owner of the binding.
        binding.lifecycleOwner = viewLifecycleOwner

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Builds the clickable legal text before the click listeners are wired.
        setSpanView()

        binding.signinGoogleButton.setOnClickListener {
            authGoogleResult.triggerGoogleSignIn(googleSignInClient)
        }

        binding.signinFacebookButton.setOnClickListener {
            // The Facebook token is tagged with AuthProvider.FACEBOOK so the view model can tell
            // it from the Google path, which sends the same TokenLoaded event.
            triggerFacebookSignIn(callbackManager) { accessToken ->
                viewModel.processEvent(
                    SignInSplashViewModel.ViewEvent.TokenLoaded(accessToken, AuthProvider.FACEBOOK)
                )
            }
        }

        binding.closeBtn.setOnClickListener {
            viewModel.processEvent(SignInSplashViewModel.ViewEvent.Close)
        }

        // The bitwise or adds the underline while keeping the paint flags already set on the view.
        binding.signinSkip.paintFlags = binding.signinSkip.paintFlags or Paint.UNDERLINE_TEXT_FLAG
        binding.signinSkip.setOnClickListener {
            viewModel.processEvent(SignInSplashViewModel.ViewEvent.SkipForNow)
        }

        observeViewEffect()
    }

    /**
     * Observe the effects from the [viewModel] while the view is started
     */
    private fun observeViewEffect() {
        // Collection is cancelled whenever the view drops below STARTED and restarts on each
        // return to STARTED, so effects are never handled while the view is stopped.
        lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.viewEffect.collect {
                    // Effects arrive wrapped, and content yields the effect itself; anything
                    // unmatched is only logged.
                    when (val event = it.content) {
                        is SignInSplashViewModel.ViewEffect.NavToHome -> navigateToLab()
                        is SignInSplashViewModel.ViewEffect.LaunchWebView -> openWebview(event.title, event.url)
                        is SignInSplashViewModel.ViewEffect.ShowErrorDialog -> showErrorDialog(event.error)
                        else -> Timber.d("Received unrecognised effect $event")
                    }
                }
            }
        }
    }

    private fun showErrorDialog(error: Throwable) {
        // The error detail goes only to the log; the same no-connection dialog is shown whatever
        // the error is, with empty lambdas for its callbacks.
        Timber.e("Splash error is $error")
        context?.showNoConnectionDialog({}, {}, {})
    }

    /**
     * Update span for Terms and Condition and Privacy Policy texts
     */
    private fun setSpanView() {
        val agreementBuilder = SpannableStringBuilder(
            getString(R.string.social_login_splash_legal)
        )
        val termSpanner = object : ClickableSpan() {
            override fun onClick(widget: View) {
                viewModel.processEvent(SignInSplashViewModel.ViewEvent.OpenWebView(HtmlFileType.TNC))
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                // Keeps the link colouring from super but removes the underline.
                ds.isUnderlineText = false
            }
        }

        setTextLink(
            builder = agreementBuilder,
            span = termSpanner,
            text = getString(R.string.social_login_terms_and_conditions)
        )

        val privacySpanner = object : ClickableSpan() {
            override fun onClick(widget: View) {
                viewModel.processEvent(SignInSplashViewModel.ViewEvent.OpenWebView(HtmlFileType.PRIVACY))
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.isUnderlineText = false
            }
        }

        setTextLink(
            builder = agreementBuilder,
            span = privacySpanner,
            text = getString(R.string.social_login_privacy_policy)
        )

        // Without LinkMovementMethod the TextView would not dispatch taps to the ClickableSpan
        // onClick handlers.
        binding.signinTerms.movementMethod = LinkMovementMethod.getInstance()
        binding.signinTerms.text = agreementBuilder
    }

    /**
     * Util function to add span for some part of text
     * @param [builder] the text builder
     * @param [span] the span to be added
     * @param [text] the text which the span added to
     */
    private fun setTextLink(
        builder: SpannableStringBuilder,
        span: CharacterStyle,
        text: String
    ) {
        // Case-insensitive search from the start, so only the first match gets the span. For
        // example, "terms and conditions" still matches "Terms and Conditions" in the legal
        // string. With no match the text stays plain and only an error is logged.
        val index = builder.indexOf(text, 0, true)
        if (index != -1) {
            // The span covers index up to index plus text length, exclusive. The inclusive flags
            // matter only if the builder is edited at the edges, which does not happen after this.
            builder.setSpan(
                span,
                index,
                index + text.length,
                Spannable.SPAN_INCLUSIVE_INCLUSIVE
            )
        } else Timber.e("Unable to set span for $text")
    }

    /**
     * Open a specific URL in a WebView Activity
     */
    private fun openWebview(@StringRes title: Int, url: String) {
        val titleStr = getString(title)
        val intent = Intent(context, SettingsWebviewActivity::class.java)
        // SettingsWebviewActivity receives the resolved title string under the "title" extra and
        // the page address as the intent data.
        intent.putExtra("title", titleStr)
        intent.data = Uri.parse(url)
        startActivity(intent)
    }

    /**
     * Called when the [SignInSplashViewModel] emits the effect to navigate to the Lab
     */
    private fun navigateToLab() {
        (activity as SignInSplashActivity).done()
    }
}
