/*
 * Supplies the device API key and the device registration result as Results, turning exceptions
 * into failures through map. The key is read locally first and fetched remotely only when none is
 * stored.
 */
package au.com.ixvoza.dreamlabapp.data.repository

import au.com.ixvoza.dreamlabapp.data.map
import au.com.ixvoza.dreamlabapp.data.datasource.local.LocalDeviceRegistrationDataSource
import au.com.ixvoza.dreamlabapp.data.datasource.remote.RemoteDeviceRegistrationDataSource
import au.com.ixvoza.dreamlabapp.data.repository.mapper.toDomainProjectContribution
import au.com.ixvoza.dreamlabapp.domain.Result
import au.com.ixvoza.dreamlabapp.domain.contract.DeviceRegistrationRepository
import au.com.ixvoza.dreamlabapp.domain.entity.ProjectContributions

import javax.inject.Inject

/**
 * Implementation of [DeviceRegistrationRepository].
 */
class DeviceRegistrationRepositoryImpl @Inject constructor(
    private val remote: RemoteDeviceRegistrationDataSource,
    private val local: LocalDeviceRegistrationDataSource,
) : DeviceRegistrationRepository {

    override suspend fun fetchApiKey(): Result<String> {
        return try {
            // An empty stored key triggers a remote fetch whose key is saved, so later calls
            // return it without the network; a non-empty stored key skips the remote call
            // entirely.
            val apiKey = local.fetchApiKey().ifEmpty {
                remote.fetchApiKey().also { key -> local.saveApiKey(key) }
            }
            Result.success(apiKey)
        } catch (e: Exception) {
            Result.failure(map(e))
        }
    }

    override suspend fun registerDevice(): Result<List<ProjectContributions>> {
        return try {
            // Null entries in the remote list are dropped, so a response of [a, null, b] yields
            // two contributions.
            val contributions = remote.registerDevice().mapNotNull { it?.toDomainProjectContribution() }
            Result.success(contributions)
        } catch (e: Exception) {
            Result.failure(map(e))
        }
    }
}
