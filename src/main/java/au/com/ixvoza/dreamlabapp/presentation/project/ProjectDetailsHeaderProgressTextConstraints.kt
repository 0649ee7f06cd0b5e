/*
 * Constraint block that stretches a composable across the parent with 16 dp side margins. It sits
 * 8 dp above the referenced progress text.
 */
package au.com.ixvoza.dreamlabapp.presentation.project

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

private class ProjectDetailsHeaderProgressTextConstraints(
    private val progressTextRef: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) = with(constrainAs) {
        linkTo(
            start = parent.start,
            end = parent.end,
            startMargin = 16.dp,
            endMargin = 16.dp
        )
        bottom.linkTo(progressTextRef.top, margin = 8.dp)
        // Fills the width between the two 16 dp margins instead of wrapping content.
        width = Dimension.fillToConstraints
    }
}
