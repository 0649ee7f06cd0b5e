/*
 * Sealed root for ProjectViewStatus payloads, so subtypes like ProjectCompleteData form a closed
 * set.
 */
package au.com.ixvoza.dreamlabapp.presentation

sealed class ProjectViewStatusData
