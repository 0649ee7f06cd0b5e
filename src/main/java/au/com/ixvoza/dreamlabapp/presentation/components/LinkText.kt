/*
 * Renders text in which each key of hyperLinks becomes a styled, tappable span that opens the URL
 * mapped to it. The composable builds an annotated string once per composition, marking each
 * link's range with both a style and a "URL" string annotation. A tap reads the annotation at the
 * tapped character and passes it to the platform URI handler.
 */
package au.com.ixvoza.dreamlabapp.presentation.components

import androidx.compose.foundation.text.ClickableText
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration

@Composable
fun LinkText(
    modifier: Modifier = Modifier,
    fullText: String,
    hyperLinks: Map<String, String>,
    style: TextStyle = TextStyle.Default,
    linkTextColor: Color = Color.Blue,
    linkTextFontWeight: FontWeight = FontWeight.Normal,
    linkTextDecoration: TextDecoration = TextDecoration.None
) {

    val annotatedString = buildAnnotatedString {
        append(fullText)
        hyperLinks.forEach {
            // Only the first occurrence of each key gets a link. For example, the key "terms" in
            // "Read terms" gives a start of 5 and an exclusive end of 10.
            val startIndex = fullText.indexOf(it.key)
            val endIndex = startIndex + it.key.length

            addStyle(
                    style = SpanStyle(linkTextColor, fontWeight = linkTextFontWeight, textDecoration = linkTextDecoration),
                    start = startIndex,
                    end = endIndex
            )

            // This tag must match the one queried in onClick, or taps find no annotation.
            addStringAnnotation(
                    tag = "URL", annotation = it.value, start = startIndex, end = endIndex
            )
        }
    }

    val uriHandler = LocalUriHandler.current
    // A tap on a character with no URL annotation does nothing. A tap on a linked character opens
    // the first matching annotation's URL.
    ClickableText(
            modifier = modifier,
            style = style,
            text = annotatedString,
            onClick = {
                annotatedString.getStringAnnotations(
                        tag = "URL", start = it, end = it
                ).firstOrNull()?.let { stringAnnotation ->
                    uriHandler.openUri(stringAnnotation.item)
                }
            }
    )
}
