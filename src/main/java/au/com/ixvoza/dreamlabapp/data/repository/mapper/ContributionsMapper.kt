/*
 * Converts contribution figures between data-layer models and domain entities. Project
 * contributions convert both ways: each direction keeps the project key and rebuilds the current
 * and other instance figures field by field. A single Contributions and TotalContributions convert
 * only toward the domain. The functions hold no state, so they can be called in any order.
 */
package au.com.ixvoza.dreamlabapp.data.repository.mapper

import au.com.ixvoza.dreamlabapp.data.model.Contributions
import au.com.ixvoza.dreamlabapp.data.model.ProjectContributions
import au.com.ixvoza.dreamlabapp.data.model.TotalContributions
import au.com.ixvoza.dreamlabapp.domain.entity.ProfileContributions
import au.com.ixvoza.dreamlabapp.domain.entity.Contributions as DomainContributions
import au.com.ixvoza.dreamlabapp.domain.entity.ProjectContributions as DomainProjectContributions

/**
 * Domain project contributions become the data model. The domain duration field feeds the data
 * model's first constructor parameter by position.
 */
fun DomainProjectContributions.toProjectContribution() = ProjectContributions(
    projectKey = projectKey,
    currentInstance = Contributions(currentInstance.duration, currentInstance.completedCalculations),
    otherInstances = Contributions(otherInstances.duration, otherInstances.completedCalculations)
)

/**
 * Reverse of the domain-to-data mapping. Duration and calculation counts pass positionally, so
 * they must stay in the domain constructor's parameter order.
 */
fun ProjectContributions.toDomainProjectContribution() = DomainProjectContributions(
    projectKey = projectKey,
    currentInstance = DomainContributions(
        currentInstance.durationInMillis,
        currentInstance.completedCalculations
    ),
    otherInstances = DomainContributions(
        otherInstances.durationInMillis,
        otherInstances.completedCalculations
    )
)

/**
 * Copies the duration and calculation count unchanged and in constructor order. A zero duration or
 * count stays zero.
 */
fun Contributions.toDomainContribution() = DomainContributions(
    durationInMillis, completedCalculations
)

/**
 * Total contributions carry no per-instance figures, so currentDevice is always zero and profile
 * contributions and calculations fill otherDevices.
 */
fun TotalContributions.toDomainProfileContributions() = ProfileContributions(
    numberOfDevices = numberOfDevices,
    currentDevice = DomainContributions(0, 0),
    otherDevices = DomainContributions(
        profileContributions, calculations
    )
)
