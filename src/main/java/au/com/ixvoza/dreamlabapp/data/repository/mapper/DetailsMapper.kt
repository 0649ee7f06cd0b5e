package au.com.ixvoza.dreamlabapp.data.repository.mapper

import au.com.ixvoza.dreamlabapp.domain.entity.Details
import au.com.ixvoza.dreamlabapp.data.model.Details as VodafoneDetails

/**
 * Each LastModifiedDate field is filled from the copyLocation of the matching copy entry, not from
 * a date field.
 */
fun VodafoneDetails.toDomainDetails(): Details = Details(
    countryShareUrl = countryShareUrl,
    mobileDataFree = mobileDataFree,
    feedbackEmail = feedbackEmail,
    settingsDataUsage = settingsDataUsage,
    totalDreamers = totalDreamers,
    newsModifiedAt = newsModifiedAt,
    newsAddedAt = newsAddedAt,
    projects = projects.toDomainProjects(),
    vodafoneLogo = vodafoneLogo.toDomainImageMode(),
    aboutCopyLastModifiedDate = copy.aboutCopy.copyLocation,
    faqCopyLastModifiedDate = copy.faqCopy.copyLocation,
    privacyCopyLastModifiedDate = copy.privacyCopy.copyLocation,
    tcsCopyLastModifiedDate = copy.tcsCopy.copyLocation,
)
