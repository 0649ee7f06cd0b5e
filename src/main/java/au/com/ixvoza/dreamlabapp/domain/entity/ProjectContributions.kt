/*
 * Pairs a project key with this instance's and other instances' contributions.
 */
package au.com.ixvoza.dreamlabapp.domain.entity

data class ProjectContributions(
    val projectKey: String,
    val currentInstance: Contributions,
    val otherInstances: Contributions,
)
