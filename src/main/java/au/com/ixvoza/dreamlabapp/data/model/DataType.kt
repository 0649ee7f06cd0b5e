/*
 * Each constant's string form is its field name, such as datasets, not the constant name.
 */
package au.com.ixvoza.dreamlabapp.data.model

enum class DataType(private val fieldName: String) {
    DATASET("datasets"),
    PACKAGE("packages"),
    RESULTS("results");

    override fun toString(): String {
        return fieldName
    }
}
