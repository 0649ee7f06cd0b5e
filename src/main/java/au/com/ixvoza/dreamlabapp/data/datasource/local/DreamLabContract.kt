/*
 * Holds the content provider authority from which local table URIs, such as the contributions URI,
 * are built.
 */
package au.com.ixvoza.dreamlabapp.data.datasource.local

const val PROVIDER_NAME = "au.com.ixvoza.dreamlab.database"
