package au.com.ixvoza.dreamlabapp.presentation.theLab.compose

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import au.com.ixvoza.dreamlabapp.R

/**
 * Preview of the idle screen on a small portrait phone, with the battery optimisation prompt
 * shown and the start button enabled. All callbacks do nothing.
 */
@Preview(device = "spec:id=reference_smallphone,orientation=portrait")
@Composable
fun IdleScreenPreview() {
    IdleScreen(
        logoUrl = "",
        backgroundImage = painterResource(R.drawable.the_lab_background_health_idle),
        currentProjectTitle = "Demystify",
        showBatteryOptimisationPrompt = true,
        enableStartSessionButton = true,
        onStartSession = {},
        onBatteryOptimisationClick = {},
        onProjectClick = {}
    )
}
