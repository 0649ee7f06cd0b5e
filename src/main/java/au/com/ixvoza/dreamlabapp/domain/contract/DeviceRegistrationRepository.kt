package au.com.ixvoza.dreamlabapp.domain.contract

import au.com.ixvoza.dreamlabapp.domain.Result
import au.com.ixvoza.dreamlabapp.domain.entity.ProjectContributions

interface DeviceRegistrationRepository {
    /**
     * Suspends, and a failure to get the key comes back in the Result.
     */
    suspend fun fetchApiKey(): Result<String>

    /** Registers this device; succeeds with the contributions the server holds for it. */
    suspend fun registerDevice(): Result<List<ProjectContributions>>
}
