/*
 * Project holds one project's details and can be built three ways: by Gson from JSON using the
 * SerializedName keys, from a content-provider cursor row, or from a Parcel. The companion object
 * queries ProjectDbContract.URI and turns each returned row into a Project through the Cursor
 * constructor. writeToParcel and the private Parcel constructor must handle fields in exactly the
 * same order and with the same types, because a Parcel carries no field names. getContributions
 * returns the stored ProjectContributionsOld for this key, or a new one if none is stored.
 */
package au.com.ixvoza.dreamlabapp.data.model

import android.content.Context
import android.database.Cursor
import android.os.Parcel
import android.os.Parcelable
import au.com.ixvoza.dreamlabapp.data.datasource.local.ProjectDbContract
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.parcelableCreator

data class Project constructor(
    @SerializedName("project") val key: String,
    @SerializedName("projectName") val name: String,
    @SerializedName("projectType") val type: Type,
    @SerializedName("detailsModified") val modifiedTimeMillis: Long,
    @SerializedName("summary") val summary: String,
    @SerializedName("description") val description: String,
    @SerializedName("order") val order: Int?,
    @SerializedName("cancersSupported") val cancersSupported: String,
    @SerializedName("characterImageUrl") val characterImageUrl: String,
    @SerializedName("heroImage") val heroImage: ImageMode,
    @SerializedName("thumb") val heroImageThumb: ImageMode,
    @SerializedName("country") val country: String,
    @SerializedName("countryCode") val countryCode: String,
    @SerializedName("countryFlagUri") val countryFlagUrl: String,
    @SerializedName("partnerTitle") val partnerTitle: String,
    @SerializedName("partnerUrl") val partnerUrl: String,
    @SerializedName("partnerWebsiteUrl") val partnerWebsiteUrl: String,
    @SerializedName("partnerLogoSquare") val partnerLogoUrl: String,
    @SerializedName("partnerLogo") val partnerLogo: ImageMode,
    @SerializedName("algorithm") val algorithm: String,
    @SerializedName("tasksPerJob") val subtasks: Int,
    @SerializedName("community") val community: Long,
    @SerializedName("totalProblems") val totalCalculations: Long,
    @SerializedName("totalCompleted") val completedCalculations: Long,
    @SerializedName("percentageCompleted") val completedPercentage: Float,
    @SerializedName("estimatedDaysLeft") val estimatedDaysLeft: Float,
    @SerializedName("estimatedDaysLeftIfUsersShared") val estimatedDaysLeftIfUsersShared: Float,
    @SerializedName("supercomputerComparisonRate") val supercomputerComparisonRate: Float,
    @SerializedName("entireRegionComparisonRate") val regionComparisonRate: Float,
    @SerializedName("status") val status: String
) : Parcelable {
    // JSON maps the strings "health" and "climate change" onto these constants, but the Parcel and
    // cursor paths call Type.valueOf, which needs the constant name itself (for example
    // "CLIMATE_CHANGE") and throws IllegalArgumentException for any other text.
    enum class Type { @SerializedName("health") HEALTH, @SerializedName("climate change") CLIMATE_CHANGE }

    // Passes the Parcel to the private constructor; newArray returns an array of the requested
    // size filled with nulls.
    class Creator : Parcelable.Creator<Project> {
        override fun createFromParcel(parcel: Parcel): Project = Project(parcel)
        override fun newArray(size: Int): Array<Project?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Project> = Creator()

        /**
         * Passes the key as a bound selection argument, so it is never spliced into the SQL text.
         * Returns the first matching row, or null when the query gives back no cursor or no rows;
         * use closes the cursor either way.
         */
        @JvmStatic fun load(context: Context, key: String): Project? = context.contentResolver.query(
            ProjectDbContract.URI, null, "key=?", arrayOf(key), null, null
        )?.use { cursor -> if (cursor.moveToFirst()) Project(cursor) else null }

        /**
         * Interpolating PROJECT_COMPLETED turns the selection into "(percentCompleted != 100.0)".
         * Only rows at exactly 100 are left out, and the rest are sorted highest first (87.5
         * before 12.0). A null cursor gives an empty list.
         */
        @JvmStatic fun loadAvailable(context: Context): List<Project> = context.contentResolver.query(
            ProjectDbContract.URI, null,
            "(percentCompleted != $PROJECT_COMPLETED)",
            null, "percentCompleted DESC"
        )?.use { cursor -> toList(cursor) } ?: emptyList()

        /**
         * Uses moveToNext, so a fresh cursor at position -1 yields every row, while a cursor that
         * has already moved loses the rows before its position. The cursor is not closed here; the
         * caller keeps that job. The result is a read-only copy.
         */
        @JvmStatic fun toList(cursor: Cursor): List<Project> =
            mutableListOf<Project>().apply { while (cursor.moveToNext()) add(Project(cursor)) }.toList()

        private const val PROJECT_COMPLETED = 100F
    }
    
    // Reads fields in the same order writeToParcel writes them. The order field reads a flag int
    // first and reads a value only when the flag is nonzero. Each !! throws if a string was stored
    // as null.
    private constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        Type.valueOf(parcel.readString()!!),
        parcel.readLong(),
        parcel.readString()!!,
        parcel.readString()!!,
        if (parcel.readInt() == 0) null else parcel.readInt(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcelableCreator<ImageMode>().createFromParcel(parcel),
        parcelableCreator<ImageMode>().createFromParcel(parcel),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcelableCreator<ImageMode>().createFromParcel(parcel),
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readLong(),
        parcel.readLong(),
        parcel.readLong(),
        parcel.readFloat(),
        parcel.readFloat(),
        parcel.readFloat(),
        parcel.readFloat(),
        parcel.readFloat(),
        parcel.readString()!!
    )

    // Looks up each column by name for every row; getColumnIndex returns -1 when a column is
    // absent. The order value comes from getInt, so a Project built from a cursor always has a
    // non-null order. Each ImageMode gets the light column first and the dark column second.
    constructor(cursor: Cursor) : this(
        cursor.getString(cursor.getColumnIndex("key")),
        cursor.getString(cursor.getColumnIndex("name")),
        Type.valueOf(cursor.getString(cursor.getColumnIndex("type"))!!),
        cursor.getLong(cursor.getColumnIndex("modified")),
        cursor.getString(cursor.getColumnIndex("summary")),
        cursor.getString(cursor.getColumnIndex("description")),
        cursor.getInt(cursor.getColumnIndex("projectOrder")),
        cursor.getString(cursor.getColumnIndex("cancersSupported")),
        cursor.getString(cursor.getColumnIndex("characterImageUrl")),
        ImageMode(
            cursor.getString(cursor.getColumnIndex("heroImage")),
            cursor.getString(cursor.getColumnIndex("heroImageDark")),
        ),
        ImageMode(
            cursor.getString(cursor.getColumnIndex("heroImageThumb")),
            cursor.getString(cursor.getColumnIndex("heroImageThumbDark"))
        ),
        cursor.getString(cursor.getColumnIndex("country")),
        cursor.getString(cursor.getColumnIndex("countryCode")),
        cursor.getString(cursor.getColumnIndex("countryFlag")),
        cursor.getString(cursor.getColumnIndex("partnerTitle")),
        cursor.getString(cursor.getColumnIndex("partnerUrl")),
        cursor.getString(cursor.getColumnIndex("partnerWebsiteUrl")),
        cursor.getString(cursor.getColumnIndex("partnerLogoUrl")),
        ImageMode(
            cursor.getString(cursor.getColumnIndex("partnerLogo")),
            cursor.getString(cursor.getColumnIndex("partnerLogoDark"))
        ),
        cursor.getString(cursor.getColumnIndex("algorithmType")),
        cursor.getInt(cursor.getColumnIndex("tasksPerJob")),
        cursor.getLong(cursor.getColumnIndex("community")),
        cursor.getLong(cursor.getColumnIndex("totalProblems")),
        cursor.getLong(cursor.getColumnIndex("totalProblemsSolved")),
        cursor.getFloat(cursor.getColumnIndex("percentCompleted")),
        cursor.getFloat(cursor.getColumnIndex("estimatedDaysLeft")),
        cursor.getFloat(cursor.getColumnIndex("estimatedDaysLeftIfUsersShared")),
        cursor.getFloat(cursor.getColumnIndex("supercomputerComparisonRate")),
        cursor.getFloat(cursor.getColumnIndex("regionComparisonRate")),
        cursor.getString(cursor.getColumnIndex("status"))
    )

    // Returns the dark logo variant when isDarkMode is true and the light one otherwise.
    fun getPartnerLogo(isDarkMode: Boolean) =  if (isDarkMode) { partnerLogo.dark } else { partnerLogo.light }

    // @Synchronized locks on this Project instance only, so two separate Project objects with the
    // same key do not block each other. When load returns null, a new ProjectContributionsOld is
    // created for this key.
    @Synchronized fun getContributions(context: Context): ProjectContributionsOld = ProjectContributionsOld.load(
        context, key
    ) ?: ProjectContributionsOld(key)

    // Returns 0 because no file descriptors are written.
    override fun describeContents() = 0
    // Any field added or moved here must be changed at the same position in the private Parcel
    // constructor, or every later field will be read from the wrong bytes.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(key)
        parcel.writeString(name)
        parcel.writeString(type.name)
        parcel.writeLong(modifiedTimeMillis)
        parcel.writeString(summary)
        parcel.writeString(description)
        // A null order is written as a single 0; otherwise a 1 flag is followed by the value
        if (order == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(order)
        }
        parcel.writeString(cancersSupported)
        parcel.writeString(characterImageUrl)
        // Each ImageMode writes its own fields inline at this point, and
        // parcelableCreator<ImageMode>() reads them back at the matching point in the constructor.
        heroImage.writeToParcel(parcel, flags)
        heroImageThumb.writeToParcel(parcel, flags)
        parcel.writeString(country)
        parcel.writeString(countryCode)
        parcel.writeString(countryFlagUrl)
        parcel.writeString(partnerTitle)
        parcel.writeString(partnerUrl)
        parcel.writeString(partnerWebsiteUrl)
        parcel.writeString(partnerLogoUrl)
        partnerLogo.writeToParcel(parcel, flags)
        parcel.writeString(algorithm)
        parcel.writeInt(subtasks)
        parcel.writeLong(community)
        parcel.writeLong(totalCalculations)
        parcel.writeLong(completedCalculations)
        parcel.writeFloat(completedPercentage)
        parcel.writeFloat(estimatedDaysLeft)
        parcel.writeFloat(estimatedDaysLeftIfUsersShared)
        parcel.writeFloat(supercomputerComparisonRate)
        parcel.writeFloat(regionComparisonRate)
        parcel.writeString(status)
    }
}
