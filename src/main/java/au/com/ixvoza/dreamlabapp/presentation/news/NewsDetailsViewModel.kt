/*
 * Loads one news item's details and exposes them to the screen as three streams derived from a
 * single source: a loading flag, the HTML Base64-encoded, and an error event. The Factory passes
 * the repository and its newsId into the view model, so newsId must hold the wanted id when create
 * runs. The source emits Loading first and then the fetched result, and each derived stream maps
 * that same pair of emissions.
 */
package au.com.ixvoza.dreamlabapp.presentation.news

import android.util.Base64
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.liveData
import androidx.lifecycle.map
import au.com.ixvoza.dreamlabapp.domain.contract.NewsRepository
import au.com.ixvoza.dreamlabapp.util.ui.Event
import au.com.ixvoza.dreamlabapp.util.ui.Resource
import au.com.ixvoza.dreamlabapp.util.ui.toResource
import javax.inject.Inject

class NewsDetailsViewModel(
    repository: NewsRepository,
    newsId: Int
) : ViewModel() {

    class Factory @Inject constructor(
        private val repository: NewsRepository
    ) : ViewModelProvider.Factory {

        // Must be set before the view model is requested
        var newsId: Int = 0

        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T =
            NewsDetailsViewModel(repository, newsId) as T
    }

    /**
     * The liveData block starts when this stream first gains an active observer, through any of
     * the derived streams.
     */
    private val newsDetails: LiveData<Resource<String>> = liveData {
        emit(Resource.Loading)
        emit(repository.fetchNewsDetails(newsId).toResource())
    }

    val loading = newsDetails.map { it == Resource.Loading }

    val htmlData = newsDetails.map { newsDetail ->
        when (newsDetail) {
            is Resource.Success -> {
                // The HTML string's bytes are encoded with trailing padding omitted.
                Base64.encodeToString(
                    newsDetail.data.toByteArray(),
                    Base64.NO_PADDING
                )
            }
            else -> {
                // Loading and Error both map to null, so observers get null until a success
                // arrives.
                null
            }
        }
    }

    val errorEvent = newsDetails.map { newsDetail ->
        if (newsDetail is Resource.Error) Event(Unit) else null
    }
}
