/*
 * Constraint block that pins a composable between the parent start and the start of imageRef. It
 * sits 32 dp above the top of progressBarRef and has a stretched width.
 */
package au.com.ixvoza.dreamlabapp.presentation.project

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

private class ProjectDetailsHeaderImageConstraints(
    private val imageRef: ConstrainedLayoutReference,
    private val progressBarRef: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) = with(constrainAs) {
        linkTo(
            start = parent.start,
            end = imageRef.start,
            startMargin = 16.dp
        )
        bottom.linkTo(progressBarRef.top, margin = 32.dp)
        // Width fills the span from the parent start plus 16 dp up to imageRef's start, rather
        // than wrapping content.
        width = Dimension.fillToConstraints
    }
}
