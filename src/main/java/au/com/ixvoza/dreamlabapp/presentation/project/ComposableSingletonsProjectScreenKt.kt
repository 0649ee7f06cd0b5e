/*
 * Holds a single composable lambda in a mutable static field that renders ProjectCard for
 * listItem.
 */
package au.com.ixvoza.dreamlabapp.presentation.project

import androidx.compose.runtime.Composable

internal object ComposableSingletonsProjectScreenKt {
  @JvmField
  var lambda1: @Composable() () -> Unit =
      @Composable
      {
        ProjectCard(listItem)
      }


}
