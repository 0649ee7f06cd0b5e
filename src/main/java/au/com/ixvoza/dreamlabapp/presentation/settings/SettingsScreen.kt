/*
 * Builds the settings screen in Compose. SettingsScreen collects the view model's state and turns
 * it into plain values: login icon, social label, logout visibility and avatar.
 * SettingsScreenContent draws these as a scrolling list of rows, and every row reports a
 * SettingsAction through a single callback. SettingsListeners sets up the Google sign-in result
 * launcher, a coroutine on the lifecycle owner and a ScreenLoad event. The analytics switch lives
 * in local state and reaches the view model through a snapshot flow, while all other actions go to
 * a remembered SettingsActionHandler. A debounced loading flag fades in a progress overlay that
 * absorbs taps.
 */
package au.com.ixvoza.dreamlabapp.presentation.settings

import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.Switch
import androidx.compose.material.SwitchDefaults
import androidx.compose.material.Text
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.ProvideTextStyle
import androidx.compose.material.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.produceState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import au.com.ixvoza.dreamlabapp.BuildConfig
import au.com.ixvoza.dreamlabapp.R
import au.com.ixvoza.dreamlabapp.config.Config
import au.com.ixvoza.dreamlabapp.data.UserDetails
import au.com.ixvoza.dreamlabapp.domain.Result
import au.com.ixvoza.dreamlabapp.domain.entity.AuthProvider
import au.com.ixvoza.dreamlabapp.presentation.theme.DreamLabTheme
import au.com.ixvoza.dreamlabapp.presentation.theme.VodafoneColors
import au.com.ixvoza.dreamlabapp.presentation.theme.dreamLabBodyPrimary
import au.com.ixvoza.dreamlabapp.presentation.theme.dreamLabSubtitle
import au.com.ixvoza.dreamlabapp.presentation.theme.dreamLabSubtitleAccent
import au.com.ixvoza.dreamlabapp.presentation.util.lifecycleListener
import au.com.ixvoza.dreamlabapp.presentation.util.collectAsStateWithLifecycle
import au.com.ixvoza.dreamlabapp.util.DataUsageHelper
import com.facebook.CallbackManager
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.common.api.ApiException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.UUID
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 *  SettingsScreen displays the Settings Screen
 */
@Composable
fun SettingsScreen(
    viewModel: SettingsViewModel,
    googleSignInClient: GoogleSignInClient,
    config: Config,
    callbackManager: CallbackManager,
    childFragmentManager: FragmentManager
) {
    // Emits no UI of its own; it registers the sign-in result launcher, the lifecycle coroutine
    // and the ScreenLoad event for this screen.
    SettingsListeners(
        viewModel = viewModel,
        callbackManager = callbackManager,
        childFragmentManager = childFragmentManager,
        googleSignInClient = googleSignInClient
    )
    val context = LocalContext.current
    // The State object itself is kept, not just its value, because the loading snapshot flow and
    // SettingsActionHandler are given it and read whatever state is current when they run. The
    // flow lookup is redone only when a different view model instance is passed.
    val viewStateDelegate = remember(viewModel) {
        viewModel.viewState
    }.collectAsStateWithLifecycle()
    val viewState by viewStateDelegate
    // The loading overlay follows viewState only after the debounce each state reports through
    // SettingsSplashDelay, so short loading phases never show it. The initial value comes
    // from the current state, so the overlay can still show on the very first frame.
    val isLoading by produceState(viewState.isLoading) {
        // snapshotFlow re-runs the provider whenever the delegate's value changes. debounce
        // forwards a value only once no newer one arrives within SettingsSplashDelay. For example,
        // if loading goes true and then false inside that window, only false is forwarded and the
        // overlay never appears.
        snapshotFlow(SettingsIsLoading(viewStateDelegate))
            .debounce(SettingsSplashDelay)
            .collect(LoadingStateEmitter(this))
    }
    // derivedStateOf reads viewState through the delegate, so the avatar is recomputed on each
    // state change even though the remember key is only the context. It is null when the user is
    // not logged in or has no profile image URI.
    val avatar by remember(context) {
        derivedStateOf {
            (viewState as? LoggedInViewState)?.profileImageUri
        }
    }
    val isLoggedIn = viewState is LoggedInViewState
    // The drawable id is passed on only while iconVisible is true. Otherwise it is null, so
    // SettingsItem skips the Image and its spacer.
    val loginButton = viewState.iconSrc.takeIf { viewState.iconVisible }
    val enableLogout = viewState.accountOptionsVisible
    // A logged-in state carries ready text, while other states carry a string resource id that is
    // resolved here during composition.
    val socialText = viewState.let {
        if (it is LoggedInViewState) {
            it.text
        } else {
            stringResource(it.labelText)
        }
    }
    // Seeded from the view model once per view model instance. The switch then reads and writes
    // this local state, so it moves at once without waiting for a new view state.
    val isAnalytics = remember(viewModel) {
        mutableStateOf(viewModel.isAnalyticsEnabled())
    }
    // drop(1) skips the value present when collection starts, so opening the screen does not write
    // the existing setting back. Only later toggles reach AnalyticsEnabledCollector. The Unit key
    // starts this collector once for the life of the composition.
    LaunchedEffect(Unit) {
        snapshotFlow(AnalyticsEnabledProvider(isAnalytics))
            .drop(1)
            .collect(AnalyticsEnabledCollector(viewModel))
    }
    // Rebuilt only when the view model, context or config change. It receives the analytics state
    // and the view state delegate so it can read their current values at the moment an action
    // arrives.
    val settingsActionHandler = remember(viewModel, context, config) {
        SettingsActionHandler(viewModel, context, config, isAnalytics, viewStateDelegate)
    }
    Scaffold(topBar = {
        SettingsTopAppBar(
            avatar = avatar,
            isLoggedIn = isLoggedIn,
            onProfileClick = ProfileClickAction(viewModel)
        )
    }) { paddings ->
        Box(
            modifier = Modifier.padding(paddings),
            contentAlignment = Alignment.TopStart
        ) {
            // The cycle end date and the app UUID are forced non-null with !!, so a null from
            // either helper throws during composition. The build type check is remembered because
            // it cannot change while the app runs.
            SettingsScreenContent(
                dataCycleEndDate = DataUsageHelper.getCurrentCycleEndDate()!!,
                socialMediaIcon = loginButton?.let { painterResource(id = it) },
                socialMediaLabel = socialText,
                enableLogout = enableLogout,
                deviceId = UserDetails.getAppUUID()!!,
                isAnalyticsEnabled = isAnalytics.value,
                isDebug = remember { arrayOf("debug", "stage").contains(BuildConfig.BUILD_TYPE) },
                onSettingsAction = { action ->
                    if (action is SettingsAction.SetAnalytics) {
                        // SetAnalytics is handled here by writing the local state. That recomposes
                        // the switch and, through the snapshot flow above, forwards the new value
                        // to the view model. Every other action goes to the handler.
                        isAnalytics.value = action.enabled
                    } else {
                        settingsActionHandler(action)
                    }
                },
            )
            // Placed after the content inside the Box, so the overlay is drawn on top of the list
            // while visible.
            AnimatedVisibility(visible = isLoading, enter = fadeIn(), exit = fadeOut()) {
                ProgressIndicator()
            }
        }
    }
}

/**
 * Holds no state of its own that callers see. Each listener it installs reads the view model
 * through updated state, so a view model swap reaches callbacks that were registered earlier.
 */
@Composable
private fun SettingsListeners(
    viewModel: SettingsViewModel,
    callbackManager: CallbackManager,
    childFragmentManager: FragmentManager,
    googleSignInClient: GoogleSignInClient
) {
    val context = LocalContext.current
    val lifecycleOwner = LocalLifecycleOwner.current
    // The launcher callback is registered once, so it reads the view model through this updated
    // State to call whichever instance is current when sign-in returns.
    val updatedViewModelState = rememberUpdatedState(newValue = viewModel)
    val updatedViewModel by updatedViewModelState
    // getResult throws ApiException when sign-in failed or was cancelled, and that is turned into
    // a failure Result. Only ApiException is caught, so a missing id token (the !!) throws out of
    // the callback instead. Both outcomes are sent to the view model as TokenLoaded tagged GOOGLE.
    val authGoogleResult =
        rememberLauncherForActivityResult(contract = ActivityResultContracts.StartActivityForResult()){
            val task = GoogleSignIn.getSignedInAccountFromIntent(it.data)
            val result = try {
                val account = task.getResult(ApiException::class.java)
                Result.success(account.idToken!!)
            } catch (e: ApiException) {
                Timber.w("Google sign in failed", e)
                Result.failure(e)
            }
            updatedViewModel.processEvent(
                ViewEvent.TokenLoaded(
                    result,
                    AuthProvider.GOOGLE
                )
            )
        }
    // Re-runs when the lifecycle owner or view model changes. The coroutine belongs to the owner's
    // lifecycleScope, not to this effect. The value returned by SettingsCallbackDisposable serves
    // as the effect's dispose result, run on key change or when the composable leaves composition.
    DisposableEffect(lifecycleOwner, viewModel) {
        lifecycleOwner.lifecycleScope.launch(
            block = SettingsLifecycleAction(
                lifecycleOwner = lifecycleOwner,
                viewModel = viewModel,
                childFragmentManager = childFragmentManager,
                context = context,
                authGoogleResult = authGoogleResult,
                googleSignInClient = googleSignInClient,
                callbackManager = callbackManager,
                updatedViewModelDelegate = updatedViewModelState
            )
        )
        SettingsCallbackDisposable(callbackManager)
    }
    // The onCreate callback sends ScreenLoad through the updated view model reference, so it
    // reaches the current instance.
    lifecycleListener(onCreate = {
        updatedViewModel.processEvent(ViewEvent.ScreenLoad)
    })
}

/**
 * Convenience overload for a plain-text subtitle. The row gets a fixed height: the small dimension
 * when there is no subtitle, the medium one when there is. It then delegates to the slot overload.
 */
@Composable
private fun SettingsItem(
    modifier: Modifier = Modifier,
    title: String,
    icon: Painter? = null,
    subtitle: String? = null,
    actions: @Composable RowScope.() -> Unit = {},
    onClick: () -> Unit
) {
    SettingsItem(
        modifier = modifier.height(
            height = dimensionResource(
                id = if (subtitle == null) {
                    R.dimen.settings_row_height_sm
                } else {
                    R.dimen.settings_row_height_md
                }
            )
        ),
        title = title,
        icon = icon,
        subtitle = {if (subtitle!=null) Text(text = subtitle)},
        actions = actions,
        onClick = onClick
    )
}

/**
 * Modifier order matters here. fillMaxWidth comes first, then the caller's modifier (height), then
 * clickable, then padding. Because padding comes after clickable, the tappable area includes the
 * horizontal padding.
 */
@Composable
private fun SettingsItem(
    modifier: Modifier = Modifier,
    title: String,
    icon: Painter? = null,
    subtitle: @Composable () -> Unit,
    actions: @Composable RowScope.() -> Unit = {},
    onClick: () -> Unit
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .then(modifier)
            .clickable(onClick = onClick)
            .padding(
                horizontal = dimensionResource(id = R.dimen.new_padding_md),
                vertical = 0.dp
            ),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The icon and its trailing spacer are both skipped when icon is null, so text starts at
        // the row padding.
        if (icon != null) {
            Image(
                painter = icon,
                contentDescription = null,
                modifier = Modifier.size(dimensionResource(id = R.dimen.icon_size))
            )
            Spacer(modifier = Modifier.width(dimensionResource(id = R.dimen.new_margin_md)))
        }
        // weight(1f) gives the text column all width left over after the icon and actions, which
        // pushes the actions to the trailing edge.
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Text(
                text = title,
                style = MaterialTheme.typography.dreamLabBodyPrimary
            )
            // Subtitle texts that set no style of their own get the subtitle typography from here.
            ProvideTextStyle(value = MaterialTheme.typography.dreamLabSubtitle) {
                subtitle()
            }
        }
        actions()
    }
}

/**
 * Draws a one-dp, full-width divider line in the gray level 4 color.
 */
@Composable
private fun SectionSeparator(modifier: Modifier = Modifier) {
    Box(
        modifier = modifier
            .height(1.dp)
            .fillMaxWidth()
            .background(color = colorResource(id = R.color.gray_level_4))
    )
}

/**
 * Header text uses the same horizontal padding as the rows, so labels line up with row titles.
 */
@Composable
private fun SettingsItemHeader(modifier: Modifier = Modifier, title: String) {
    Text(
        text = title,
        modifier = modifier.padding(
            horizontal = dimensionResource(id = R.dimen.new_padding_md),
            vertical = 0.dp
        ),
        style = MaterialTheme.typography.dreamLabSubtitleAccent
    )
}

/**
 * The title slot is empty, so the bar shows only the profile avatar button as its action.
 */
@Composable
fun SettingsTopAppBar(
    modifier: Modifier = Modifier,
    avatar: String?,
    isLoggedIn: Boolean,
    onProfileClick: () -> Unit,
) {
    TopAppBar(
        title = { },
        modifier = modifier,
        actions = {
            IconButton(onClick = onProfileClick) {
                ProfileAvatar(isLoggedIn = isLoggedIn, avatar = avatar)
            }
        },
        backgroundColor = colorResource(id = R.color.appbar)
    )
}

/**
 * Full-screen overlay. The no-op clickable consumes taps, so rows underneath cannot be pressed
 * while loading is shown.
 */
@Composable
private fun ProgressIndicator(modifier: Modifier = Modifier) {
    Column(
        modifier = modifier
            .fillMaxSize()
            .background(colorResource(id = R.color.loading_overlay_color))
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null, // disables ripple
                onClick = ProgressIndicatorNoOpAction
            ),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        CircularProgressIndicator()
        Spacer(Modifier.height(8.dp))
        Text(text = stringResource(id = R.string.shared_loading))
    }
}

/**
 * Stateless: every value arrives as a parameter and every tap leaves through onSettingsAction,
 * which is why the preview can render it with fixed data.
 */
@Composable
private fun SettingsScreenContent(
    dataCycleEndDate: Date,
    socialMediaIcon: Painter?,
    socialMediaLabel: String,
    enableLogout: Boolean,
    deviceId: String,
    isAnalyticsEnabled: Boolean,
    isDebug: Boolean,
    onSettingsAction: (SettingsAction) -> Unit,
) {
    val padding = dimensionResource(id = R.dimen.new_padding_md)
    Column(
        modifier = Modifier
            .verticalScroll(rememberScrollState())
            .padding(vertical = padding),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        SettingsItemHeader(title = stringResource(id = R.string.settings_network_settings))
        // Pattern "d MMM" in the default locale. For example, a cycle ending on the fifth of March
        // prints as "5 Mar" in English and is inserted into the settings_resets_on string.
        val datePattern = SimpleDateFormat("d MMM", Locale.getDefault())
        val datePlaceholderArg = arrayOf(datePattern.format(dataCycleEndDate))
        SettingsItem(
            title = stringResource(id = R.string.data_usage),
            subtitle = stringResource(id = R.string.settings_resets_on, *datePlaceholderArg),
            onClick = {
                onSettingsAction(SettingsAction.DataUsage)
            }
        )
        SectionSeparator()
        Spacer(modifier = Modifier.height(padding))
        SettingsItemHeader(title = stringResource(id = R.string.settings_linked_social_account_title))
        SettingsItem(
            title = socialMediaLabel,
            icon = socialMediaIcon,
            actions = {
                if (enableLogout) {
                    Spacer(modifier = Modifier.width(dimensionResource(id = R.dimen.new_margin_sm)))
                    Text(
                        text = stringResource(
                            id = R.string.social_account_logout
                        ),
                        style = MaterialTheme.typography.dreamLabBodyPrimary,
                    )
                }
            },
            onClick = {
                onSettingsAction(SettingsAction.Social)
            }
        )
        SectionSeparator()
        Spacer(modifier = Modifier.height(padding))
        SettingsItemHeader(title = stringResource(id = R.string.settings_about_dreamlab))
        SettingsItem(
            title = stringResource(id = R.string.settings_about),
            onClick = {
                onSettingsAction(SettingsAction.About)
            }
        )
        SettingsItem(
            title = stringResource(id = R.string.settings_walkthrough),
            onClick = {
                onSettingsAction(SettingsAction.ReplayWalkthrough)
            }
        )
        SettingsItem(
            title = stringResource(id = R.string.share_with_friend),
            onClick = {
                onSettingsAction(SettingsAction.ShareWithAFriend)
            }
        )
        SettingsItem(
            title = stringResource(id = R.string.settings_faqs),

            onClick = {
                onSettingsAction(SettingsAction.FAQ)
            }
        )
        SettingsItem(
            title = stringResource(R.string.settings_rate_this_app),
            onClick = {
                onSettingsAction(SettingsAction.RateThisApp)
            }
        )
        SettingsItem(
            title = stringResource(R.string.settings_send_feedback),
            onClick = {
                onSettingsAction(SettingsAction.SendFeedback)
            }
        )
        SettingsItem(
            title = stringResource(R.string.settings_terms_conditions),
            onClick = {
                onSettingsAction(SettingsAction.TermsAndConditions)
            }
        )
        SettingsItem(
            title = stringResource(R.string.settings_privacy),
            onClick = {
                onSettingsAction(SettingsAction.PrivacyStatement)
            }
        )
        SettingsItem(
            title = stringResource(R.string.settings_licenses),
            onClick = {
                onSettingsAction(SettingsAction.ThirdPartyLicenses)
            }
        )
        // Delete linked account row exists only while account options are visible, matching the
        // logout label above.
        if (enableLogout) {
            SettingsItem(
                title = stringResource(id = R.string.settings_delete_social_account),
                onClick = {
                    onSettingsAction(SettingsAction.DeleteLinkedSocial)
                }
            )
        }
        Spacer(modifier = Modifier.height(padding))
        SectionSeparator()
        Spacer(modifier = Modifier.height(padding))
        SettingsItemHeader(title = stringResource(id = R.string.settings_about_dreamlab))

        // Tapping the row sends the negation of the current value, and the switch handler also
        // sends SetAnalytics. Either way the change is applied by the local state in
        // SettingsScreen.
        SettingsItem(
            title = stringResource(R.string.settings_analytics_reporting),
            actions = {
                Spacer(modifier = Modifier.width(dimensionResource(id = R.dimen.new_margin_sm)))
                Switch(
                    checked = isAnalyticsEnabled,
                    onCheckedChange = AnalyticsToggleHandler(onSettingsAction),
                    colors = SwitchDefaults.colors(
                        checkedThumbColor = VodafoneColors.purple
                    )
                )
            },
            onClick = {
                onSettingsAction(SettingsAction.SetAnalytics(!isAnalyticsEnabled))
            }
        )

        // The switch reflects the theme reported by isSystemInDarkTheme, not a stored value.
        // Toggling only sends SetDarkMode, and the switch moves once the reported theme changes.
        val isDarkMode = isSystemInDarkTheme()
        SettingsItem(
            title = stringResource(R.string.settings_dark_mode),
            actions = {
                Spacer(modifier = Modifier.width(dimensionResource(id = R.dimen.new_margin_sm)))
                Switch(
                    checked = isDarkMode,
                    onCheckedChange = DarkModeToggleHandler(onSettingsAction),
                    colors = SwitchDefaults.colors(
                        checkedThumbColor = VodafoneColors.purple
                    )
                )
            },
            onClick = {
                onSettingsAction(SettingsAction.SetDarkMode(!isDarkMode))
            }
        )
        // Uses a minimum height rather than the fixed height of the string overload, because in
        // debug builds the subtitle grows to four lines. Each line is limited to one line with an
        // ellipsis.
        SettingsItem(
            modifier = Modifier.heightIn(min = 72.dp),
            title = stringResource(R.string.settings_app_version),
            subtitle = {
                Column(
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    Text(
                        text = stringResource(id = R.string.app_version),
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1
                    )
                    if (isDebug) {
                        Text(
                            text = stringResource(id = R.string.git_branch_and_commit),
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1
                        )
                        Text(
                            text = stringResource(id = R.string.base_url),
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1
                        )
                        Text(
                            text = deviceId,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1
                        )
                    }
                }
            },
            onClick = {
                onSettingsAction(SettingsAction.DebugConfig)
            }
        )
        // Extra row shown only for the debug and stage build types.
        if (isDebug) {
            SettingsItem(
                title = "DEBUG: Replay Splash screen",
                onClick = {
                    onSettingsAction(SettingsAction.ReplaySplashScreen)
                }
            )
        }
    }
}

/**
 * Renders the loading overlay alone inside the app theme.
 */
@Preview
@Composable
private fun ProgressIndicatorPreview() {
    DreamLabTheme {
        ProgressIndicator()
    }
}

/**
 * Renders the list with sample data: logout visible, debug rows shown, analytics off and actions
 * ignored.
 */
@Preview
@Composable
private fun SettingsContentPreview() {
    DreamLabTheme {
        SettingsScreenContent(
            dataCycleEndDate = Date(System.currentTimeMillis()),
            socialMediaIcon = painterResource(id = R.drawable.ic_logo),
            socialMediaLabel = "jane.doe@mail.example",
            enableLogout = true,
            deviceId = UUID.randomUUID().toString(),
            isAnalyticsEnabled = false,
            isDebug = true,
            onSettingsAction = {}
        )
    }
}

/**
 * Shows the logged-in avatar variant with a sample image URL.
 */
@Preview
@Composable
private fun SettingsTopAppBarPreview() {
    DreamLabTheme {
        SettingsTopAppBar(avatar = "https://images.example/avatar.jpg", isLoggedIn = true, onProfileClick = {})
    }
}

/**
 * Shows the string overload with no subtitle, so the small row height applies.
 */
@Preview
@Composable
private fun SettingsItemPreview() {
    DreamLabTheme {
        SettingsItem(title = "About", onClick = {})
    }
}
