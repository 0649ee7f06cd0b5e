/*
 * Fetches an encrypted API key, decrypts it with a password from the app config and stores it in
 * UserDetails. On success, the callback gets onResponse with the encrypted value first and then
 * onRequestComplete. On a network error, the error listener calls only onRequestComplete.
 */
package au.com.ixvoza.dreamlabapp.data.datasource.remote

import android.content.Context

import au.com.ixvoza.dreamlabapp.R
import au.com.ixvoza.dreamlabapp.data.UserDetails
import au.com.ixvoza.dreamlabapp.util.decode
import au.com.ixvoza.dreamlabapp.util.decrypt
import au.com.ixvoza.dreamlabapp.util.getApp

import com.android.volley.Response
import com.google.gson.Gson
import com.google.gson.JsonObject

import java.io.IOException

import timber.log.Timber

class GetApiKeyRequest(context: Context, callback: Callback? = null) : BaseJsonRequest<String>(
    Method.GET,
    context.getString(R.string.endpoint_auth, context.getString(R.string.base_url)),
    null,
    ApiKeyResponseListener(callback, context),
    errorListener = Response.ErrorListener { error -> callback?.onRequestComplete(error) },
    5000,
    3


    ) {

    // Reads the "apikey" member of the response object as a string. The value is still encrypted
    // at this point.
    override fun parseResponse(jsonString: String): String {
        val apiKeyObject = Gson().fromJson(jsonString, JsonObject::class.java)
        return apiKeyObject.get("apikey").asString
    }

    class ApiKeyResponseListener(val callback: Callback? = null, val context: Context) : Response.Listener<String> {
        /**
         * onResponse is reported before any check, so it can receive null.
         */
        override fun onResponse(encryptedApiKey: String?) {
            callback?.onResponse(encryptedApiKey)
            if (encryptedApiKey == null) {
                callback?.onRequestComplete(IOException("API key request failed"))
                return
            }
            val apiKeyPassword = context.getApp().appComponent.config().apiKeyPassword.decode()
            val apiKey = decrypt(encryptedApiKey, apiKeyPassword)
            // A null error means the key was stored. An IOException from storage is passed to
            // onRequestComplete instead. Exceptions from decrypt are not caught here.
            val error = try {
                UserDetails.setApiKey(apiKey)
                null
            } catch (e: IOException) {
                Timber.e("Failed to store API key in shared prefs")
                e
            }
            callback?.onRequestComplete(error)
        }
    }

    // onResponse has a no-op default, so implementers need only onRequestComplete. With a null
    // callback, the key is still stored but nobody is told.
    interface Callback {
        fun onResponse(encryptedApiKey: String?) = Unit
        fun onRequestComplete(error: Exception? = null)
    }
}
