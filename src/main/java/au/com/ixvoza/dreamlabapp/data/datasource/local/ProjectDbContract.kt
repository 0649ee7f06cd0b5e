/*
 * Holds the names, content URI and SQL for the local project table. Other code builds queries from
 * these constants, and CREATE_TABLE sets up the table. CREATE_TABLE writes every column name out
 * literally rather than using the COLUMN_ constants. Changing a constant's string therefore means
 * editing the matching line in CREATE_TABLE as well, and the reverse. The V9 statement copies one
 * value per project row into the contributions table.
 */
package au.com.ixvoza.dreamlabapp.data.datasource.local

import android.net.Uri
import android.provider.BaseColumns

/**
 * Implementing BaseColumns ties the _id column in CREATE_TABLE to the platform's standard row-id
 * name, but _id is not the primary key here; key is.
 */
object ProjectDbContract : BaseColumns {

    const val TABLE_NAME = "newProject"
    /**
     * The last path segment is TABLE_NAME, so renaming the table also changes this URI and
     * anything that matches on it.
     */
    val URI: Uri = Uri.parse("content://au.com.ixvoza.dreamlab.database/$TABLE_NAME")

    /**
     * key is the PRIMARY KEY. Inserting a second row with the same key string breaks the
     * uniqueness constraint instead of adding a row.
     */
    const val COLUMN_KEY = "key"
    const val COLUMN_NAME = "name"
    const val COLUMN_TYPE = "type"
    /**
     * Stored as INTEGER defaulting to 0, so a row inserted without this value reads as 0
     * milliseconds.
     */
    const val COLUMN_MODIFIED_MILLIS = "modified"
    const val COLUMN_SUMMARY = "summary"
    const val COLUMN_DESCRIPTION = "description"
    const val COLUMN_COMMUNITY = "community"
    /**
     * projectOrder is the only column besides _id and key that may hold NULL. It defaults to NULL,
     * while every other column defaults to '' or 0 and is NOT NULL.
     */
    const val COLUMN_ORDER = "projectOrder"
    const val COLUMN_CANCERS_SUPPORTED = "cancersSupported"

    const val COLUMN_CHARACTER_IMAGE_URL = "characterImageUrl"
    /**
     * The constant names do not always match the stored strings. For example,
     * COLUMN_HERO_IMAGE_LIGHT is "heroImage" and COLUMN_PARTNER_LOGO_LIGHT is "partnerLogo".
     * Queries use the strings.
     */
    const val COLUMN_HERO_IMAGE_LIGHT = "heroImage"
    const val COLUMN_HERO_IMAGE_DARK = "heroImageDark"
    const val COLUMN_HERO_IMAGE_THUMB_LIGHT = "heroImageThumb"
    const val COLUMN_HERO_IMAGE_THUMB_DARK = "heroImageThumbDark"

    const val COLUMN_PARTNER_TITLE = "partnerTitle"
    const val COLUMN_PARTNER_URL = "partnerUrl"
    const val COLUMN_PARTNER_WEBSITE_URL = "partnerWebsiteUrl"
    const val COLUMN_PARTNER_LOGO_URL = "partnerLogoUrl"
    const val COLUMN_PARTNER_LOGO_LIGHT = "partnerLogo"
    const val COLUMN_PARTNER_LOGO_DARK = "partnerLogoDark"

    const val COLUMN_COUNTRY = "country"
    const val COLUMN_COUNTRY_CODE = "countryCode"
    const val COLUMN_COUNTRY_FLAG = "countryFlag"

    const val COLUMN_STATUS = "status"
    const val COLUMN_ALGORITHM = "algorithmType"
    /**
     * The stored names differ from the constant names: COLUMN_SUPPORTED is "algorithmHandled" and
     * COLUMN_SUBTASKS is "tasksPerJob". Both are INTEGER with default 0.
     */
    const val COLUMN_SUPPORTED = "algorithmHandled"
    const val COLUMN_SUBTASKS = "tasksPerJob"

    /**
     * COLUMN_TOTAL_CALCULATIONS maps to "totalProblems". It and "totalProblemsSolved" are INTEGER,
     * while the percentage and estimate columns are REAL. All of these default to 0.
     */
    const val COLUMN_TOTAL_CALCULATIONS = "totalProblems"
    /**
     * Private and read only by V9_MIGRATE_SOLVED_CALCULATIONS. CREATE_TABLE does not define this
     * column, so that statement can run only against a newProject table that already has it.
     */
    private const val COLUMN_COMPLETED_CALCULATIONS = "problemsSolved"
    const val COLUMN_TOTAL_COMPLETED_CALCULATIONS = "totalProblemsSolved"
    const val COLUMN_COMPLETED_PERCENTAGE = "percentCompleted"

    const val COLUMN_ESTIMATED_DAYS_LEFT = "estimatedDaysLeft"
    const val COLUMN_ESTIMATED_DAYS_LEFT_IF_SHARED = "estimatedDaysLeftIfUsersShared"
    const val COLUMN_SUPER_COMPUTER_COMPARISON_RATE = "supercomputerComparisonRate"
    const val COLUMN_ENTIRE_REGION_COMPARISON_RATE = "regionComparisonRate"

    /**
     * IF NOT EXISTS makes a second run a no-op, so it never changes the columns of an existing
     * table.
     */
    const val CREATE_TABLE = "\n" +
            "                CREATE TABLE IF NOT EXISTS $TABLE_NAME (\n" +
            "                    _id INTEGER,\n" +
            "                    key TEXT PRIMARY KEY,\n" +
            "                    name TEXT DEFAULT '' NOT NULL,\n" +
            "                    type TEXT DEFAULT '' NOT NULL,\n" +
            "                    modified INTEGER DEFAULT 0 NOT NULL,\n" +
            "                    summary TEXT DEFAULT '' NOT NULL,\n" +
            "                    description TEXT DEFAULT '' NOT NULL,\n" +
            "                    projectOrder INTEGER DEFAULT NULL,\n" +
            "                    cancersSupported TEXT DEFAULT '' NOT NULL,\n" +
            "                    characterImageUrl TEXT DEFAULT '' NOT NULL,\n" +
            "                    heroImage TEXT DEFAULT '' NOT NULL,\n" +
            "                    heroImageDark TEXT DEFAULT '' NOT NULL,\n" +
            "                    heroImageThumb TEXT DEFAULT '' NOT NULL,\n" +
            "                    heroImageThumbDark TEXT DEFAULT '' NOT NULL,\n" +
            "                    country TEXT DEFAULT '' NOT NULL,\n" +
            "                    countryCode TEXT DEFAULT '' NOT NULL,\n" +
            "                    countryFlag TEXT DEFAULT '' NOT NULL,\n" +
            "                    partnerTitle TEXT DEFAULT '' NOT NULL,\n" +
            "                    partnerUrl TEXT DEFAULT '' NOT NULL,\n" +
            "                    partnerWebsiteUrl TEXT DEFAULT '' NOT NULL,\n" +
            "                    partnerLogoUrl TEXT DEFAULT '' NOT NULL,\n" +
            "                    partnerLogo TEXT DEFAULT '' NOT NULL,\n" +
            "                    partnerLogoDark TEXT DEFAULT '' NOT NULL,\n" +
            "                    algorithmType TEXT DEFAULT '' NOT NULL,\n" +
            "                    tasksPerJob INTEGER DEFAULT 0 NOT NULL,\n" +
            "                    algorithmHandled INTEGER DEFAULT 0 NOT NULL,\n" +
            "                    community INTEGER DEFAULT 0 NOT NULL,\n" +
            "                    totalProblems INTEGER DEFAULT 0 NOT NULL,\n" +
            "                    totalProblemsSolved INTEGER DEFAULT 0 NOT NULL,\n" +
            "                    percentCompleted REAL DEFAULT 0 NOT NULL,\n" +
            "                    estimatedDaysLeft REAL DEFAULT 0 NOT NULL,\n" +
            "                    estimatedDaysLeftIfUsersShared REAL DEFAULT 0 NOT NULL,\n" +
            "                    supercomputerComparisonRate REAL DEFAULT 0 NOT NULL,\n" +
            "                    regionComparisonRate REAL DEFAULT 0 NOT NULL,\n" +
            "                    status TEXT DEFAULT '' NOT NULL\n" +
            "                )\n" +
            "                "

    // Copies each project's solved calculation count into the contributions table.
    const val V9_MIGRATE_SOLVED_CALCULATIONS = "\n" +
            "        INSERT INTO contributions (\n" +
            "            projectKey,\n" +
            "            currentInstanceContributedCalculations\n" +
            "        )\n" +
            "        SELECT \n" +
            "            $COLUMN_KEY AS projectKey,\n" +
            "            $COLUMN_COMPLETED_CALCULATIONS AS currentInstanceContributedCalculations\n" +
            "        FROM $TABLE_NAME\n" +
            "        "
}
