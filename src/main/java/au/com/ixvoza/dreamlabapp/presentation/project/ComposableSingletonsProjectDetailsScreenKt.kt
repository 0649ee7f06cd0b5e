/*
 * Holds four composable lambdas in mutable static fields. Each one calls a project-details
 * composable with fixed sample arguments: the full details screen, a calculations block, a header,
 * and partner details with an empty trailing lambda.
 */
package au.com.ixvoza.dreamlabapp.presentation.project

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection

@Suppress("EMPTY_BLOCK_STRUCTURE_WARNING")
internal object ComposableSingletonsProjectDetailsScreenKt {
  @JvmField
  var lambda1: @Composable() () -> Unit =
      @Composable {
    // The empty object literal keeps every NestedScrollConnection default, so it consumes no
    // scroll.
    ProjectDetailsScreen(object : NestedScrollConnection{}, detailsItem)
  }


  @JvmField
  var lambda2: @Composable() () -> Unit = @Composable {
    Calculations(title = "title", valueText = "string")
  }


  @JvmField
  var lambda3: @Composable() () -> Unit = @Composable {
    HeaderContent(backgroundColor = Color.Blue, imageUrl = "", toolTipText = "Germany", navigateBack = "Name")
  }


  @JvmField
  var lambda4: @Composable() () -> Unit = @Composable {
    PartnerDetails(partner = "Name", partnerWebsite = "https://example.com", partnerNumber = "", backgroundColor = Color.Blue) {
    }

  }

}
