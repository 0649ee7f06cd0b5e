/*
 * Keeps one project's contribution totals (duration in milliseconds and completed calculations),
 * split between the current device and other devices, and stores or reads them as rows through the
 * content resolver at ContributionsDbContract.URI. Instances are immutable: update builds a copy
 * with new current-device values and inserts that copy, so callers must keep the returned object.
 * load reads a single row back into this type, while loadAll reads every row into
 * ProjectContributions and accumulate folds those into one total. Parceling writes the key, then
 * the current-device pair, then the other-devices pair, and CREATOR reads them back in that same
 * order.
 */
package au.com.ixvoza.dreamlabapp.data.model

import android.annotation.SuppressLint
import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import au.com.ixvoza.dreamlabapp.data.datasource.local.ContributionsDbContract
import com.google.gson.annotations.SerializedName

/**
 * Holds the number of contributions to a project from the current device and other devices (for the same user profile)
 */
@Deprecated(
    message = "To be replaced by ProjectContributions, ContributionsRepositoryImpl " +
            "and LocalContributionsDataSource. " +
            "Note that most relevant code has already been moved to those classes",
    replaceWith = ReplaceWith("ContributionsRepositoryImpl", "au.com.ixvoza.dreamlabapp.data.repository.ContributionsRepositoryImpl"),
    level = DeprecationLevel.WARNING
)
data class ProjectContributionsOld(
    @SerializedName("project") val projectKey: String,
    @SerializedName("currentDevice") val currentInstance: ContributionsOld = ContributionsOld(0, 0),
    @SerializedName("otherDevices") val otherInstances: ContributionsOld = ContributionsOld(0, 0)
) : Parcelable {

    /**
     * Sum over both halves, e.g. 1000 ms on this device plus 2500 ms on others gives 3500.
     */
    val durationInMillis
        get() = currentInstance.durationInMillis + otherInstances.durationInMillis

    /**
     * The lock is on this instance; the new copy is inserted while this instance's lock is held.
     */
    @Synchronized
    fun update(
        context: Context,
        durationInMillis: Long = this.currentInstance.durationInMillis,
        completedCalculations: Long = this.currentInstance.completedCalculations
    ): ProjectContributionsOld {
        // Only currentInstance changes and otherInstances is carried over. The defaults keep the
        // current values, so update(context, durationInMillis = 5000) leaves completedCalculations
        // as it was.
        return copy(
            currentInstance = currentInstance.copy(
                durationInMillis = durationInMillis,
                completedCalculations = completedCalculations
            )
        ).also {
            // The Uri returned by insert is dropped; the caller gets the copy whether or not the
            // insert produced a row.
            it.insert(context)
        }
    }

    @Synchronized
    fun insert(context: Context): Uri? {
        // Returns whatever the resolver returns for the insert, which may be null.
        return context.contentResolver.insert(ContributionsDbContract.URI, toContentValues())
    }

    /**
     * These five column names must match the names read in toProjectContribution and
     * toProjectContributionOld.
     */
    private fun toContentValues(): ContentValues {
        val values = ContentValues()

        values.put("projectKey", projectKey)
        values.put("currentInstanceContributedDurationMillis", currentInstance.durationInMillis)
        values.put("currentInstanceContributedCalculations", currentInstance.completedCalculations)
        values.put("otherInstancesContributedDurationMillis", otherInstances.durationInMillis)
        values.put("otherInstancesContributedCalculations", otherInstances.completedCalculations)

        return values
    }

    /**
     * One pair of running totals, used for both the current device and other devices.
     */
    data class ContributionsOld(
        @SerializedName("durationInMillis") val durationInMillis: Long,
        @SerializedName("completedCalculations") val completedCalculations: Long
    ) : Parcelable {

        override fun describeContents() = 0

        /**
         * Two longs in a fixed order that createFromParcel reads back in the same order.
         */
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeLong(durationInMillis)
            out.writeLong(completedCalculations)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<ContributionsOld> = object : Parcelable.Creator<ContributionsOld> {
                override fun createFromParcel(parcel: Parcel) = ContributionsOld(
                    parcel.readLong(),
                    parcel.readLong()
                )

                override fun newArray(size: Int) = arrayOfNulls<ContributionsOld>(size)
            }
        }

    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<ProjectContributionsOld> = object : Parcelable.Creator<ProjectContributionsOld> {
            // Reads the key, then two ContributionsOld, mirroring writeToParcel; the !! throws if
            // the parcel holds a null key.
            override fun createFromParcel(parcel: Parcel) = ProjectContributionsOld(
                parcel.readString()!!,
                ContributionsOld.CREATOR.createFromParcel(parcel),
                ContributionsOld.CREATOR.createFromParcel(parcel)
            )

            override fun newArray(size: Int) = arrayOfNulls<ProjectContributionsOld>(size)
        }

        /**
         * Filters rows by a bound projectKey argument and maps only the first match. Returns null
         * when the query returns no cursor or no rows.
         */
        @JvmStatic
        fun load(context: Context, projectKey: String): ProjectContributionsOld? {
            context.contentResolver.query(
                ContributionsDbContract.URI, null, "projectKey = ?", arrayOf(projectKey), null, null
            )
                ?.use {
                    // Returning from inside use still closes the cursor before the method exits.
                    if (it.moveToFirst()) {
                        return toProjectContributionOld(it)
                    }
                }

            return null
        }

        /**
         * Returns the newer ProjectContributions type, not this class. A fresh cursor starts
         * before the first row, so moveToNext visits every row. Gives an empty list if the query
         * returns null.
         */
        @JvmStatic
        fun loadAll(context: Context): List<ProjectContributions> {
            context.contentResolver.query(ContributionsDbContract.URI, null, null, null, null)
                ?.use {
                    val result = mutableListOf<ProjectContributions>()
                    while (it.moveToNext()) {
                        result += toProjectContribution(it)
                    }
                    return result
                }

            return emptyList()
        }

        /**
         * Total contributions of the app for the current user profile, across all projects and devices
         */
        @JvmStatic
        fun accumulate(context: Context): Contributions {
            // Starts at zero and adds both halves of each project. Example: projects with (1000 +
            // 500 ms, 3 + 2 calcs) and (200 + 0 ms, 1 + 0 calcs) sum to 1700 ms and 6
            // calculations. No rows gives (0, 0).
            return loadAll(context)
                .fold(Contributions(0, 0)) { accumulatedContributions, projectContributions ->
                    accumulatedContributions.copy(
                        durationInMillis = accumulatedContributions.durationInMillis + projectContributions.durationInMillis(),
                        completedCalculations = accumulatedContributions.completedCalculations + projectContributions.solvedCalculations()
                    )
                }
        }

        /**
         * Same sum as the durationInMillis property, but for the newer type.
         */
        private fun ProjectContributions.durationInMillis() =
            currentInstance.durationInMillis + otherInstances.durationInMillis

        private fun ProjectContributions.solvedCalculations() =
            currentInstance.completedCalculations + otherInstances.completedCalculations

        /**
         * Lint's Range check is suppressed because getColumnIndex is used directly on the column
         * names written by toContentValues.
         */
        @SuppressLint("Range")
        private fun toProjectContribution(cursor: Cursor) =
            ProjectContributions(
                projectKey = cursor.getString(cursor.getColumnIndex("projectKey")),
                currentInstance = Contributions(
                    durationInMillis = cursor.getLong(cursor.getColumnIndex("currentInstanceContributedDurationMillis")),
                    completedCalculations = cursor.getLong(cursor.getColumnIndex("currentInstanceContributedCalculations"))
                ),
                otherInstances = Contributions(
                    durationInMillis = cursor.getLong(cursor.getColumnIndex("otherInstancesContributedDurationMillis")),
                    completedCalculations = cursor.getLong(cursor.getColumnIndex("otherInstancesContributedCalculations"))
                )
            )

        /**
         * Same column mapping as toProjectContribution, but it builds this class, for load.
         */
        @SuppressLint("Range")
        private fun toProjectContributionOld(cursor: Cursor) =
            ProjectContributionsOld(
                projectKey = cursor.getString(cursor.getColumnIndex("projectKey")),
                currentInstance = ContributionsOld(
                    durationInMillis = cursor.getLong(cursor.getColumnIndex("currentInstanceContributedDurationMillis")),
                    completedCalculations = cursor.getLong(cursor.getColumnIndex("currentInstanceContributedCalculations"))
                ),
                otherInstances = ContributionsOld(
                    durationInMillis = cursor.getLong(cursor.getColumnIndex("otherInstancesContributedDurationMillis")),
                    completedCalculations = cursor.getLong(cursor.getColumnIndex("otherInstancesContributedCalculations"))
                )
            )

    }

    override fun describeContents() = 0

    /**
     * Write order has to match CREATOR.createFromParcel: key first, then current, then other.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(projectKey)
        currentInstance.writeToParcel(out, flags)
        otherInstances.writeToParcel(out, flags)
    }

}
