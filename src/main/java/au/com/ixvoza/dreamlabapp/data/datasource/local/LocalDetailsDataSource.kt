/*
 * Copies server-supplied details into Research and Preferences storage, and reads back the HTML
 * page URLs and the total dreamer count.
 */
package au.com.ixvoza.dreamlabapp.data.datasource.local

import au.com.ixvoza.dreamlabapp.data.model.Research
import au.com.ixvoza.dreamlabapp.domain.entity.Details
import au.com.ixvoza.dreamlabapp.domain.entity.HtmlFileType
import au.com.ixvoza.dreamlabapp.util.Preferences
import java.io.IOException
import javax.inject.Inject

class LocalDetailsDataSource @Inject constructor(val preferences: Preferences) {

    /**
     * Values are written one after another with no rollback, so if a setter throws, the ones
     * already set remain.
     */
    @Throws(IOException::class)
    fun saveDetails(details: Details) {
        Research.setCountryShareUrl(details.shareUrl)
        Research.setTotalDreamers(details.totalDreamers)
        Research.setDataFreeString(details.freeDataUsageMessage)
        Research.setSettingDataUsage(details.dataUsageSettingsMessage)
        Research.setFeedbackEmail(details.feedbackEmail)
        // Logo URLs go to Preferences rather than Research, so they are read from there.
        preferences.vodafoneLightLogo = details.vodafoneLogo.lightImageUrl
        preferences.vodafoneDarkLogo = details.vodafoneLogo.darkImageUrl
        // One URL per HtmlFileType; fetchHtmlUrl reads them back by the same type.
        Research.setHtmlFileUrl(HtmlFileType.ABOUT, details.aboutCopy)
        Research.setHtmlFileUrl(HtmlFileType.FAQ, details.faqCopy)
        Research.setHtmlFileUrl(HtmlFileType.TNC, details.tcsCopy)
        Research.setHtmlFileUrl(HtmlFileType.PRIVACY, details.privacyCopy)
    }

    fun fetchHtmlUrl(htmlFileType: HtmlFileType): String = Research.getHtmlFileUrl(htmlFileType)

    /**
     * Evaluated on each access, so it reflects the latest saved count.
     */
    val loadTotalDreamers: Long
        get() = Research.getTotalDreamers()
}
