/*
 * Upper-case invite-a-friend label; as a RowScope extension it can only be called inside a Row's
 * content lambda.
 */
package au.com.ixvoza.dreamlabapp.presentation.theLab.compose

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import au.com.ixvoza.dreamlabapp.R

@Composable
fun RowScope.ActiveScreenInviteLabel() {

    Text(
        text = stringResource(R.string.stats_invite_a_friend).uppercase(),
    )

}
