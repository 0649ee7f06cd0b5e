/*
 * Turns two callback-based backend requests into suspend functions. fetchApiKey enqueues a
 * GetApiKeyRequest on the shared RequestHelper. It resumes with the key decrypted using the
 * configured password, or fails when no key arrives or the request errors. registerDevice gathers
 * the OS release and SDK level, the installed version name and the user UUID, and passes them with
 * country and language to RegisterDeviceRequest.create. It resumes with the returned contributions
 * list or the Volley error.
 */
package au.com.ixvoza.dreamlabapp.data.datasource.remote

import android.content.Context
import android.os.Build
import android.content.pm.PackageManager
import au.com.ixvoza.dreamlabapp.config.Config
import au.com.ixvoza.dreamlabapp.data.UserDetails
import au.com.ixvoza.dreamlabapp.data.model.ProjectContributions
import au.com.ixvoza.dreamlabapp.util.decode
import au.com.ixvoza.dreamlabapp.util.decrypt
import com.android.volley.Response
import com.android.volley.VolleyError
import java.io.IOException
import javax.inject.Inject
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine
import timber.log.Timber

/**
 * Fetches the API key and registers the device with the backend server.
 */
class RemoteDeviceRegistrationDataSource @Inject constructor(
    private val context: Context,
    private val config: Config
) {
    suspend fun fetchApiKey() = suspendCoroutine<String> { continuation ->
        RequestHelper.getInstance(context).addToRequestQueue(
            GetApiKeyRequest(
                context,
                object : GetApiKeyRequest.Callback {
                    // Set as soon as onResponse runs, so that onRequestComplete cannot resume the
                    // same continuation a second time; resuming a continuation twice throws
                    // IllegalStateException.
                    private var answered = false

                    override fun onResponse(encryptedApiKey: String?) {
                        answered = true
                        if (encryptedApiKey != null) {
                            continuation.resume(decrypt(encryptedApiKey, config.apiKeyPassword.decode()))
                        } else {
                            // A null body is treated as a failure, so a caller never receives a
                            // null key.
                            continuation.resumeWithException(Exception("Error fetching api key"))
                        }
                    }

                    // A response was already delivered through onResponse; only a request that
                    // failed before any response (network or parse error) resumes here.
                    override fun onRequestComplete(error: Exception?) {
                        if (!answered && error != null) continuation.resumeWithException(error)
                    }
                }
            )
        )
    }

    @Throws(PackageManager.NameNotFoundException::class, IOException::class)
    suspend fun registerDevice() = suspendCoroutine<List<ProjectContributions?>> { continuation ->
        val osVersion: String =
            Build.VERSION.RELEASE + " (" + Build.VERSION.SDK_INT + ")"
        // If the package lookup throws, it does so before any request is built, so the coroutine
        // fails without a network call.
        val versionName: String = context.packageManager
            .getPackageInfo(context.packageName, 0).versionName
        val userUUID = UserDetails.getAppUUID()

        RegisterDeviceRequest.create(
            RequestHelper.getInstance(context),
            config.countryCode,
            config.language,
            "Android",
            osVersion,
            versionName,
            userUUID,
            { response -> continuation.resume(response) },
            object : Response.ErrorListener {
                override fun onErrorResponse(error: VolleyError) {
                    // The error is logged here and also thrown to the caller through the
                    // continuation.
                    Timber.e(error, "Device registration failed")
                    continuation.resumeWithException(error)
                }
            }
        )
    }
}
