package au.com.ixvoza.dreamlabapp.domain.entity

/**
 * Represents the app details.
 *
 * @property shareUrl a link to share the app.
 * @property freeDataUsageMessage message about free data usage.
 * @property feedbackEmail email address for feedback.
 * @property dataUsageSettingsMessage message for the data usage settings.
 * @property totalDreamers total number of dreamers.
 * @property newsModifiedTime time stamp for the last time news articles were modified.
 * @property newsAddedTime time stamp for the last time a news article was added.
 * @property projects list of projects.
 * @property vodafoneLogo images of the Vodafone logo.
 * @property aboutCopy copy for the about section.
 * @property faqCopy copy for the FAQ section.
 * @property privacyCopy copy for the privacy policy section.
 * @property tcsCopy copy for the terms and conditions section.
 */
data class Details(
    val shareUrl: String,
    val freeDataUsageMessage: String,
    val feedbackEmail: String,
    val dataUsageSettingsMessage: String,
    val totalDreamers: Long,
    val newsModifiedTime: Long,
    val newsAddedTime: Long,
    val projects: List<Project>,
    val vodafoneLogo: ImageMode,
    val aboutCopy: String,
    val faqCopy: String,
    val privacyCopy: String,
    val tcsCopy: String
)
