/*
 * Draws an empty, full-width rounded card in the dark purple theme colour with a fixed-height
 * body. It shows no text and takes no state, only an optional modifier.
 */
package au.com.ixvoza.dreamlabapp.presentation.contributions.components

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import au.com.ixvoza.dreamlabapp.presentation.theme.DreamLabTheme
import au.com.ixvoza.dreamlabapp.presentation.theme.DreamlabColors

@Composable
fun LoadingCard(
    modifier: Modifier = Modifier
) {
    Card(
        modifier = modifier.fillMaxWidth(),
        shape = RoundedCornerShape(8.dp),
        backgroundColor = DreamlabColors.purpleDark,
    ) {
        // The empty Box alone sets the card's height: padding is applied before height, so 16dp on
        // each side plus 86dp gives a 118dp-tall card.
        Box(
            modifier = Modifier
                .padding(16.dp)
                .height(86.dp)
                .fillMaxWidth()
        )
    }
}

@Composable
@Preview
private fun LoadingCardPreview() {
    DreamLabTheme {
        LoadingCard()
    }
}
