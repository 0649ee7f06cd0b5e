/*
 * Display data for a project's progress row, built by projectProgressViewState: color resource
 * ids, the bar value, the percent text, and an optional status text or completed drawable.
 */
package au.com.ixvoza.dreamlabapp.presentation.shared

import android.view.View

data class ProjectProgressViewState(
    val progressBarVisibility: Boolean = true,
    val progressBackgroundColor: Int,
    val progressIndicatorColor: Int,
    val progressBarColor: Int,
    val textColor: Int,
    val progress: Int,
    val progressPercent: String,
    val statusText: Int? = null,
    val completedDrawable: Int? = null,
    val visibility: Int = View.VISIBLE
)
