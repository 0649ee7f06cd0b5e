package au.com.ixvoza.dreamlabapp.presentation.util

import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.compose.animation.animateColorAsState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.semantics.SemanticsPropertyKey
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.unit.TextUnit
import androidx.lifecycle.compose.collectAsStateWithLifecycle as collectWithLifecycle
import kotlinx.coroutines.flow.StateFlow

/** A dimension resource as a text size that follows the user's font scale. */
@Composable
fun scaledDimensionResource(@DimenRes id: Int): TextUnit =
    with(LocalDensity.current) { dimensionResource(id).toSp() }

/** Applies [modifier] only when [condition] holds. */
fun Modifier.conditional(condition: Boolean, modifier: Modifier.() -> Modifier): Modifier =
    if (condition) modifier() else this

/** The colour of this colour resource, animated when the resource changes. */
@Composable
fun @receiver:ColorRes Int.animateColorResource(): Color = animateColorAsState(colorResource(this)).value

/** Collects the flow while the lifecycle of the composition is at least started. */
@Composable
fun <T> StateFlow<T>.collectAsStateWithLifecycle(): State<T> =
    collectWithLifecycle()

/** The URL an image loads, in the semantics tree so it can be found when it has no description. */
val ImageUrl = SemanticsPropertyKey<String>("ImageUrl")

/**
 * Puts the URL in the node's semantics, so tests can find an image by URL when it has no content
 * description.
 */
fun SemanticsPropertyReceiver.setImageUrl(url: String) = set(ImageUrl, url)
