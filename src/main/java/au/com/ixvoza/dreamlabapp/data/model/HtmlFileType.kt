/*
 * Enumerates four HTML document kinds, each with a string value; only FAQ's value differs from its
 * lowercased name.
 */
package au.com.ixvoza.dreamlabapp.data.model

enum class HtmlFileType(val value: String) {
    FAQ("and_faq"),
    TCS("tcs"),
    ABOUT("about"),
    PRIVACY("privacy")
}
