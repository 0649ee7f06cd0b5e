/*
 * Pairs a duration with a count of completed calculations as one immutable value.
 */
package au.com.ixvoza.dreamlabapp.domain.entity

data class Contributions(val duration: Long, val completedCalculations: Long)
