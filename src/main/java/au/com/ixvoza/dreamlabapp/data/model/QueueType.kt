/*
 * Two queue kinds whose toString gives "Dataset" or "Packages" rather than the constant name.
 */
package au.com.ixvoza.dreamlabapp.data.model

enum class QueueType(private val fieldName: String) {
    DATASET("Dataset"),
    PACKAGE("Packages");

    override fun toString() = fieldName

}
