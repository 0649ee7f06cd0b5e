package au.com.ixvoza.dreamlabapp.data.repository.mapper

import au.com.ixvoza.dreamlabapp.domain.entity.Details
import au.com.ixvoza.dreamlabapp.data.model.Details as VodafoneDetails

/**
 * Each copy field is filled from the copyLocation (the page URL) of the matching copy entry.
 */
fun VodafoneDetails.toDomainDetails(): Details = Details(
    shareUrl = countryShareUrl,
    freeDataUsageMessage = mobileDataFree,
    feedbackEmail = feedbackEmail,
    dataUsageSettingsMessage = settingsDataUsage,
    totalDreamers = totalDreamers,
    newsModifiedTime = newsModifiedAt,
    newsAddedTime = newsAddedAt,
    projects = projects.toDomainProjects(),
    vodafoneLogo = vodafoneLogo.toDomainImageMode(),
    aboutCopy = copy.aboutCopy.copyLocation,
    faqCopy = copy.faqCopy.copyLocation,
    privacyCopy = copy.privacyCopy.copyLocation,
    tcsCopy = copy.tcsCopy.copyLocation,
)
