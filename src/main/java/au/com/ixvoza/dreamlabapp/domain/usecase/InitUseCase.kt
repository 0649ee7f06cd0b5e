package au.com.ixvoza.dreamlabapp.domain.usecase

import au.com.ixvoza.dreamlabapp.domain.Result
import au.com.ixvoza.dreamlabapp.domain.contract.ContributionsRepository
import au.com.ixvoza.dreamlabapp.domain.contract.DetailsRepository
import au.com.ixvoza.dreamlabapp.domain.contract.DeviceRegistrationRepository
import au.com.ixvoza.dreamlabapp.domain.contract.NewsRepository
import au.com.ixvoza.dreamlabapp.domain.entity.Details
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class InitUseCase @Inject constructor(
    private val deviceRegistrationRepository: DeviceRegistrationRepository,
    private val contributionsRepository: ContributionsRepository,
    private val detailsRepository: DetailsRepository,
    private val newsRepository: NewsRepository,
) {
    /**
     * Stops only if fetching the API key fails; registration and contribution upload failures are
     * ignored, and the details result is returned whatever happens to the news fetch.
     */
    suspend fun execute(
        country: String
    ): Result<Details> {
        val apiKeyResult = deviceRegistrationRepository.fetchApiKey()
        if (!apiKeyResult.isSuccess) {
            // A failed result always carries an exception here, so the non-null assertion relies
            // on that.
            return Result.failure(apiKeyResult.exceptionOrNull()!!)
        }

        // Register the device.
        val deviceResult = deviceRegistrationRepository.registerDevice()

        // Contributions are posted only when registration succeeded with a non-null value; a
        // failed or empty fetch posts nothing.
        if (deviceResult.isSuccess && deviceResult.getOrNull() != null) {
            // Device is registered, so push prior contributions
            val contributions = contributionsRepository.fetchContributionsForAllProjects().getOrNull()
            if (!contributions.isNullOrEmpty()) {
                contributionsRepository.postContributions(contributions)
            }
        }

        val detailsResult = detailsRepository.fetchDetails()
        // News is refreshed only from successfully fetched details, and its outcome never changes
        // the returned result.
        if (detailsResult.isSuccess) {
            //Fetch the News list
            detailsResult.getOrNull()?.let { fetchNewsList(country, it) }
        }
        return detailsResult
    }

    /**
     * The stored country and modified time advance only after a successful fetch, so a failed
     * fetch is retried on the next init.
     */
    private suspend fun fetchNewsList(
        currentCountry: String,
        details: Details
    ) {
        //Need to fetch the News list if one of the below conditions meets:
        //1. If the given country is different from NewsLastCountry
        //2. NewsModifiedTime in the fetched details is greater than NewsModifiedTime record locally
        val lastCountry = newsRepository.getNewsLastCountry()
        // Time values are compared numerically; an equal time counts as unchanged.
        val newsModifiedTimeUpdated = newsRepository.getNewsModifiedTime() < details.newsModifiedTime
        val countryChanged = lastCountry != currentCountry
        // Fetch the News list if any of the conditions are met
        if (countryChanged || newsModifiedTimeUpdated) {
            // Set News list updated flag as per newsModifiedTimeUpdated to know if the News list is modified or not
            newsRepository.setNewsListUpdated(newsModifiedTimeUpdated)
            // Fetch the News list
            if (newsRepository.fetchNewsList().isSuccess) {
                // When News fetch is success, update the newsModifiedTime and lastCountry reference in order to know next time
                newsRepository.setNewsModifiedTime(details.newsModifiedTime)
                newsRepository.setNewsLastCountry(currentCountry)
            }
        }
    }
}
