/*
 * Enumerates four kinds of HTML content: FAQ, TNC, ABOUT and PRIVACY.
 */
package au.com.ixvoza.dreamlabapp.domain.entity

enum class HtmlFileType {
    FAQ,
    TNC,
    ABOUT,
    PRIVACY
}
