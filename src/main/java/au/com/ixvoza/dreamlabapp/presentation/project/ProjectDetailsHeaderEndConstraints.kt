/*
 * Constrains a composable to the parent's bottom-end corner, for use as a ConstraintLayout
 * constrainAs block.
 */
package au.com.ixvoza.dreamlabapp.presentation.project

import androidx.constraintlayout.compose.ConstrainScope

private object ProjectDetailsHeaderEndConstraints : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) = with(constrainAs) {
        end.linkTo(parent.end)
        bottom.linkTo(parent.bottom)
    }
}
