/*
 * Holds a Long community value, a project name and an optional next project name.
 */
package au.com.ixvoza.dreamlabapp.presentation

data class ProjectCompleteData(
  val community: Long,
  val projectName: String,
  val nextProjectName: String?
) : ProjectViewStatusData()
