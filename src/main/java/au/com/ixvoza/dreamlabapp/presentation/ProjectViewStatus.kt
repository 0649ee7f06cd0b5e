/*
 * Pairs an Action with optional payload data, which is null unless given.
 */
package au.com.ixvoza.dreamlabapp.presentation

data class ProjectViewStatus(
  val action: Action,
  val projectViewStatusData: ProjectViewStatusData? = null
)
