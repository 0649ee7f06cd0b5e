package au.com.ixvoza.dreamlabapp.presentation.theLab.compose

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import au.com.ixvoza.dreamlabapp.R

/**
 * Preview of the idle screen on a small portrait phone, with onboarding shown and data saver
 * turning on. All callbacks do nothing.
 */
@Preview(device = "spec:id=reference_smallphone,orientation=portrait")
@Composable
fun IdleScreenPreview() {
    IdleScreen(
        headerLogoUrl = "",
        headerBackgroundImage = painterResource(R.drawable.the_lab_background_health_idle),
        preferredProjectTitle = "Demystify",
        showIdleScreenOnboarding = true,
        turningOnDataSaverMode = true,
        launchCallToRun = {},
        onSeeDetailsDismissed = {},
        onLearnMoreClick = {}
    )
}
