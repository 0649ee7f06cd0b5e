/*
 * Loads the news list from the repository and turns each entry into a display item with its
 * timestamp formatted as a long date. It exposes the result as LiveData. Clicks on items come back
 * as events that carry the item id.
 */
package au.com.ixvoza.dreamlabapp.presentation.news

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import au.com.ixvoza.dreamlabapp.domain.contract.NewsRepository
import au.com.ixvoza.dreamlabapp.util.defaultZone
import au.com.ixvoza.dreamlabapp.util.longDateFormatter
import au.com.ixvoza.dreamlabapp.util.ui.Event
import java.time.Instant
import javax.inject.Inject

/**
 * ViewModel for the news screen.
 */
class NewsViewModel @Inject constructor(repository: NewsRepository) : ViewModel() {

  data class Item(
      val id: Int,
      val imageUrl: String,
      val date: String,
      val title: String
  )

  /**
   * The liveData builder runs this block when the LiveData first gets an active observer. If the
   * load fails, nothing is emitted, so observers get no value rather than an empty list.
   */
  val items: LiveData<List<Item>> = liveData {
    val newsList = repository.loadNewsList().getOrNull()
    if (newsList != null) {
      val newsItems = newsList.map {
        Item(it.id, it.imageUrl, it.timeStamp.formattedDate, it.title)
      }
      emit(newsItems)
    }
  }

  private val _openItemEvent = MutableLiveData<Event<Int>>()
  val openItemEvent: LiveData<Event<Int>> = _openItemEvent

  /**
   * Signals that the user has clicked a news item.
   */
  fun openItem(id: Int) {
    // Setting value must happen on the main thread. Each call replaces the previous event.
    _openItemEvent.value = Event(id)
  }

  // Epoch seconds rendered as a long date in the default zone.
  private val Long.formattedDate: String
    get() = Instant.ofEpochSecond(this).atZone(defaultZone).format(longDateFormatter)
}
