/*
 * Saves and reads the API key through UserDetails.
 */
package au.com.ixvoza.dreamlabapp.data.datasource.local

import au.com.ixvoza.dreamlabapp.data.UserDetails
import java.io.IOException
import javax.inject.Inject

class LocalDeviceRegistrationDataSource @Inject constructor() {
    @Throws(IOException::class)
    fun saveApiKey(apiKey: String) = UserDetails.setApiKey(apiKey)

    fun fetchApiKey(): String {
        // A missing key becomes an empty string, so callers test for emptiness, not null.
        return UserDetails.getApiKey() ?: ""
    }
}
