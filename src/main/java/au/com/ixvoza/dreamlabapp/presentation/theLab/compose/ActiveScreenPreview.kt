/*
 * Renders ActiveScreen in the IDE preview on a small portrait phone, with two stats carousel
 * pages, data saver toggles enabled and click handlers that do nothing. Each page reads its values
 * from liveData builders, so the preview needs no ViewModel or running session.
 */
package au.com.ixvoza.dreamlabapp.presentation.theLab.compose

import android.os.SystemClock
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.lifecycle.liveData
import au.com.ixvoza.dreamlabapp.R
import au.com.ixvoza.dreamlabapp.presentation.theLab.CarouselPage

@Preview(device = "spec:id=reference_smallphone,orientation=portrait")
@Composable
fun ActiveScreenPreview() {
    ActiveScreen(
        headerBackgroundImage = painterResource(R.drawable.the_lab_background_active),
        climateAnimationRaw = R.raw.dreamlab_lab_climate_animation,
        carouselPages = listOf(
            CarouselPage.StatsPage(
                title = "Demystify",
                sessionUptimeSeconds = liveData { emit(SystemClock.elapsedRealtime()) },
                sessionCalculations = liveData { emit("23 Calculations") }
            ),
            CarouselPage.StatsPage(
                title = "Proj",
                sessionUptimeSeconds = liveData { emit(SystemClock.elapsedRealtime()) },
                sessionCalculations = liveData { emit("23 Calculations") }
            ),
        ),
        dataSaverModeToggles = true,
        onActiveClick = {},
        onStopClick = {},
    )
}
