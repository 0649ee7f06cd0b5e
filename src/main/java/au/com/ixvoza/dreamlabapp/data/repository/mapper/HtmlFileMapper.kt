/*
 * Maps each domain HTML file type onto its data-layer counterpart.
 */
package au.com.ixvoza.dreamlabapp.data.repository.mapper

import au.com.ixvoza.dreamlabapp.domain.entity.HtmlFileType
import au.com.ixvoza.dreamlabapp.data.model.HtmlFileType as DataHtmlFileType

fun HtmlFileType.toHtmlFileType() = when (this) {
    HtmlFileType.FAQ -> DataHtmlFileType.FAQ
    // The names differ here: the domain TNC becomes the data TCS.
    HtmlFileType.TNC -> DataHtmlFileType.TCS
    HtmlFileType.ABOUT -> DataHtmlFileType.ABOUT
    HtmlFileType.PRIVACY -> DataHtmlFileType.PRIVACY
}
