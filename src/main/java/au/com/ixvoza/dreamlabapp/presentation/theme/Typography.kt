/*
 * Defines a base Material type scale and a font family from bundled font resources. It also adds
 * composable extension styles that copy Material text slots and override color and size from
 * Android resources. Sizes go through a scaling helper, so these styles can only be read inside
 * composition. The accent style derives from the subtitle style and changes only its color.
 */
package au.com.ixvoza.dreamlabapp.presentation.theme

import androidx.compose.material.Typography
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

import au.com.ixvoza.dreamlabapp.R
import au.com.ixvoza.dreamlabapp.presentation.util.scaledDimensionResource

val Typography = Typography(
    body1 = TextStyle(
        fontSize = 16.sp,
        fontWeight = FontWeight.Normal,
        fontFamily = FontFamily.Default
    )
)

/**
 * Maps the two bundled fonts to weights 400 and 700, so a request for another weight resolves to
 * the closest of the two.
 */
val VodafoneFontFamily = FontFamily(
    Font(R.font.vodafone_regular, weight = FontWeight.W400, style = FontStyle.Normal),
    Font(R.font.vodafone_bold, weight = FontWeight.W700, style = FontStyle.Normal)
)

val Typography.dreamLabBodyPrimary: TextStyle
    @Composable get() = body1.copy(
        color = colorResource(id = R.color.textColorPrimary),
        fontSize = scaledDimensionResource(id = R.dimen.body_text_size),
        fontFamily = FontFamily.SansSerif
    )

val Typography.dreamLabSubtitle: TextStyle
    @Composable get() = subtitle1.copy(
        color = colorResource(id = R.color.textColorSecondary),
        fontSize = scaledDimensionResource(id = R.dimen.subtitle_text_size),
        fontFamily = FontFamily.SansSerif
    )

val Typography.dreamLabSubtitleAccent: TextStyle
    @Composable get() = dreamLabSubtitle.copy(
        color = colorResource(id = R.color.colorAccent)
    )
