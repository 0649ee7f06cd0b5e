/*
 * Owns the single SQLite helper for the local database and keeps the whole schema as a list of
 * table definitions. On create, every table is made from that list. On any version change, missing
 * tables are created first. Then, in one transaction, pre-9 project counts are copied into
 * contributions and every table is rebuilt by renaming, recreating and, where flagged, copying
 * shared columns. The constructor stores itself as the shared instance, so getInstance builds it
 * once and returns the same object afterwards.
 */
package au.com.ixvoza.dreamlabapp.data.datasource.local

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import au.com.ixvoza.dreamlabapp.data.datasource.local.ContributionsDbContract as contribution
import org.jetbrains.anko.db.ManagedSQLiteOpenHelper
import org.jetbrains.anko.db.dropTable
import org.jetbrains.anko.db.select
import org.jetbrains.anko.db.transaction
import timber.log.Timber

class DatabaseHelper private constructor(context: Context)
    : ManagedSQLiteOpenHelper(context, NAME, version = VERSION) {
    companion object {
        /**
         * A higher value than the stored one makes the framework call onUpgrade, which rebuilds
         * all tables from the definitions below.
         */
        private const val VERSION = 16
        private const val NAME = "DreamLabDB"
        /**
         * Set by init and read by getInstance under its lock.
         */
        private var instance: DatabaseHelper? = null
        /**
         * Only contributions has migrateData set, so across an upgrade newProject and news come
         * back empty while contributions keeps its rows.
         */
        internal val tables = listOf(
            TableInfo(
                "newProject",
                """
                CREATE TABLE IF NOT EXISTS newProject (
                    _id INTEGER,
                    key TEXT PRIMARY KEY,
                    name TEXT DEFAULT '' NOT NULL,
                    type TEXT DEFAULT '' NOT NULL,
                    modified INTEGER DEFAULT 0 NOT NULL,
                    summary TEXT DEFAULT '' NOT NULL,
                    description TEXT DEFAULT '' NOT NULL,
                    projectOrder INTEGER DEFAULT NULL,
                    cancersSupported TEXT DEFAULT '' NOT NULL,
                    characterImageUrl TEXT DEFAULT '' NOT NULL,
                    heroImage TEXT DEFAULT '' NOT NULL,
                    heroImageDark TEXT DEFAULT '' NOT NULL,
                    heroImageThumb TEXT DEFAULT '' NOT NULL,
                    heroImageThumbDark TEXT DEFAULT '' NOT NULL,
                    country TEXT DEFAULT '' NOT NULL,
                    countryCode TEXT DEFAULT '' NOT NULL,
                    countryFlag TEXT DEFAULT '' NOT NULL,
                    partnerTitle TEXT DEFAULT '' NOT NULL,
                    partnerUrl TEXT DEFAULT '' NOT NULL,
                    partnerWebsiteUrl TEXT DEFAULT '' NOT NULL,
                    partnerLogoUrl TEXT DEFAULT '' NOT NULL,
                    partnerLogo TEXT DEFAULT '' NOT NULL,
                    partnerLogoDark TEXT DEFAULT '' NOT NULL,
                    algorithmType TEXT DEFAULT '' NOT NULL,
                    tasksPerJob INTEGER DEFAULT 0 NOT NULL,
                    algorithmHandled INTEGER DEFAULT 0 NOT NULL,
                    community INTEGER DEFAULT 0 NOT NULL,
                    totalProblems INTEGER DEFAULT 0 NOT NULL,
                    totalProblemsSolved INTEGER DEFAULT 0 NOT NULL,
                    percentCompleted REAL DEFAULT 0 NOT NULL,
                    estimatedDaysLeft REAL DEFAULT 0 NOT NULL,
                    estimatedDaysLeftIfUsersShared REAL DEFAULT 0 NOT NULL,
                    supercomputerComparisonRate REAL DEFAULT 0 NOT NULL,
                    regionComparisonRate REAL DEFAULT 0 NOT NULL,
                    status TEXT DEFAULT '' NOT NULL
                )
                """
            ),
            TableInfo(contribution.TABLE_NAME, contribution.CREATE_TABLE, true),
            TableInfo(
                "news",
                """
                CREATE TABLE IF NOT EXISTS news (
                    _id INTEGER,
                    id INTEGER PRIMARY KEY,
                    title TEXT DEFAULT '' NOT NULL,
                    link TEXT DEFAULT '' NOT NULL,
                    image REAL DEFAULT 0 NOT NULL,
                    timestamp INTEGER DEFAULT 0 NOT NULL,
                    modtimestamp INTEGER DEFAULT 0 NOT NULL,
                    type TEXT DEFAULT '' NOT NULL
                )
                """
            )
        )
        /**
         * Synchronized so two first calls cannot both construct a helper. The application context
         * is used so the helper does not hold an activity.
         */
        @JvmStatic
        @Synchronized
        fun getInstance(ctx: Context): DatabaseHelper {
            // The constructor registers itself as the shared instance
            return instance ?: DatabaseHelper(ctx.applicationContext)
        }
        /**
         * Reads the column list from the cursor of a one-row query, which the cursor provides even
         * when the table has no rows.
         */
        private fun columnNames(db: SQLiteDatabase, tableName: String) =
            db.select(tableName).limit(1)
                .exec { columnNames.asList() }

        /**
         * Pairs a table name with its CREATE statement. migrateData says whether rows are copied
         * during an upgrade.
         */
        data class TableInfo(
            val tableName: String,
            val createTable: String,
            val migrateData: Boolean = false
        )
    }
    /**
     * Each constructor call replaces the shared instance, and getInstance relies on this to cache
     * it.
     */
    init {
        DatabaseHelper.instance = this
    }
    val Context.database: DatabaseHelper
        get() = getInstance(this)
    override fun onCreate(db: SQLiteDatabase?) = createTables(db)
    override fun onUpgrade(db: SQLiteDatabase?, oldVersion: Int, newVersion: Int) {
        // Creating tables first means every listed table exists before migrateTables renames it,
        // since renaming a missing table would fail.
        createTables(db)
        try {
            requireNotNull(db).transaction {
                // Databases older than version 9 kept solved counts in newProject.problemsSolved.
                // These become current-instance calculations, with the other counters at 0. This
                // runs before migrateTables, so the rows then survive the contributions rebuild.
                if (oldVersion < 9) {
                    db.execSQL(
                        """
        INSERT INTO ${contribution.TABLE_NAME} (
            ${contribution.COLUMN_PROJECT_KEY},
            ${contribution.COLUMN_CURRENT_INSTANCE_CONTRIBUTED_CALCULATIONS}
        )
        SELECT 
            key AS ${contribution.COLUMN_PROJECT_KEY},
            problemsSolved AS ${contribution.COLUMN_CURRENT_INSTANCE_CONTRIBUTED_CALCULATIONS}
        FROM newProject
        """
                    )
                }
                // Shares the transaction with the copy above, so a failure in any rename, create
                // or insert rolls back all of them together.
                migrateTables()
            }
        } catch (e: Throwable) {
            // Rethrown after logging, so opening the database fails rather than continuing on a
            // half-migrated schema.
            Timber.e(e, "Database migration failed")
            throw e
        }
    }
    /**
     * Every CREATE uses IF NOT EXISTS, so on an existing database this only adds missing tables
     * and leaves existing data alone.
     */
    private fun createTables(db: SQLiteDatabase?) {
        try {
            requireNotNull(db).transaction {
                tables.forEach {
                    execSQL(it.createTable)
                }
            }
        } catch (e: Throwable) {
            Timber.e(e, "Database creation failed")
            throw e
        }
    }

    // Recreates every table, copying shared columns from the old table where requested
    internal fun SQLiteDatabase.migrateTables() {
        // For example, contributions is renamed to old_contributions, a fresh contributions is
        // created, shared columns are copied, and old_contributions is dropped.
        tables.forEach { (tableName, createTable, migrateData) ->
            val oldName = "old_$tableName"
            execSQL("ALTER TABLE $tableName RENAME TO $oldName")
            execSQL(createTable)
            if (migrateData) {
                // Only names present in both tables are copied. Columns that were removed are
                // lost, and new ones take their defaults.
                val columnNames =
                    columnNames(
                        this,
                        oldName
                    ).intersect(
                        columnNames(
                            this,
                            tableName
                        )
                    )
                // IFNULL replaces each NULL with an empty string, so copied values do not break
                // NOT NULL columns.
                execSQL(
                    """
                    INSERT INTO $tableName (${columnNames.joinToString()})
                    SELECT ${columnNames.joinToString { "IFNULL($it, '')" }}
                    FROM $oldName
                    """.trimIndent()
                )
            }
            // The drop stays inside the outer transaction, so the old copy remains if anything
            // later fails and the transaction rolls back.
            dropTable(oldName)
        }
    }
}
