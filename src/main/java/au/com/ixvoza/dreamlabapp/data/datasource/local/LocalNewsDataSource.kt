/*
 * Reads, clears and bulk-saves news rows through a ContentResolver at NewsDbContract.URI, running
 * each call on the IO dispatcher. Rows become News objects and back through two private converters
 * that share seven column names, so a column renamed in one must be renamed in the other. Sync
 * state sits beside the table as properties: the last country and modified time go through
 * Research, and the updated flag goes through Preferences.
 */
package au.com.ixvoza.dreamlabapp.data.datasource.local

import android.content.ContentResolver
import android.content.ContentValues
import android.database.Cursor

import au.com.ixvoza.dreamlabapp.data.model.Research
import au.com.ixvoza.dreamlabapp.domain.entity.News
import au.com.ixvoza.dreamlabapp.util.Preferences

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class LocalNewsDataSource @Inject constructor(
    private val contentResolver: ContentResolver,
    private val preferences: Preferences
) {

    suspend fun loadNewsList(): List<News> {
        return withContext(Dispatchers.IO) {
            val newsList = mutableListOf<News>()
            // Rows come back newest first. If the query returns a null cursor, the list stays
            // empty. The use call closes the cursor even if mapping throws.
            contentResolver.query(NewsDbContract.URI, null, null, null, "timestamp DESC")?.use {
                while (it.moveToNext()) {
                    newsList.add(it.toNews())
                }
            }
            newsList
        }
    }

    /**
     * Reset the table
     */
    suspend fun clear(): Int {
        return withContext(Dispatchers.IO) {
            // A null selection deletes every row, and the result is the count of rows the provider
            // reports as removed.
            contentResolver.delete(NewsDbContract.URI, null, null)
        }
    }

    suspend fun saveNewsList(list: List<News>) {
        withContext(Dispatchers.IO) {
            // Any row count that bulkInsert returns is thrown away.
            contentResolver.bulkInsert(NewsDbContract.URI, list.map { it.toContentValues() }.toTypedArray())
        }
    }

    var newsLastCountry: String?
        get() = Research.getNewsLastCountry()
        set(value) = Research.setNewsLastCountry(value)

    var newsModifiedTime: Long
        get() = Research.getNewsModifiedAt()
        set(value) = Research.setNewsModifiedAt(value)

    var isNewsListUpdated: Boolean
        get() = preferences.isNewsListUpdated
        set(value) {
            preferences.isNewsListUpdated = value
        }

    /**
     * Maps only the row the cursor is on now, and the caller moves the cursor.
     */
    private fun Cursor.toNews(): News {
        return News(
            id = getInt(getColumnIndex("id")),
            title = getString(getColumnIndex("title")),
            link = getString(getColumnIndex("link")),
            imageUrl = getString(getColumnIndex("image")),
            type = getString(getColumnIndex("type")),
            timeStamp = getLong(getColumnIndex("timestamp")),
            modTimeStamp = getLong(getColumnIndex("modtimestamp"))
        )
    }

    private fun News.toContentValues(): ContentValues {
        return ContentValues().apply {
            put("id", id)
            put("title", title)
            put("link", link)
            put("image", imageUrl)
            put("type", type)
            put("timestamp", timeStamp)
            put("modtimestamp", modTimeStamp)
        }
    }
}
