/*
 * Constraint block that places a composable in the parent's bottom-left area, 16 dp above the
 * bottom. It ends 4 dp before the start of the referenced image.
 */
package au.com.ixvoza.dreamlabapp.presentation.project

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

private class ProjectDetailsHeaderImageTextConstraints(
    private val imageRef: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) = with(constrainAs) {
        linkTo(
            start = parent.start,
            end = imageRef.start,
            startMargin = 16.dp,
            endMargin = 4.dp
        )
        bottom.linkTo(parent.bottom, margin = 16.dp)
        // Stretches across the horizontal span left after both margins, rather than wrapping its
        // content.
        width = Dimension.fillToConstraints
    }
}
