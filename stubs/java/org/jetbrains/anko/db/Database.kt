// Stand-in for Anko SQLite (org.jetbrains.anko.db, not served by the registry): only the members
// this app calls, written from its call sites, on Android's own SQLite API.
package org.jetbrains.anko.db

import android.content.Context
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper

/**
 * No use() or shared open counter here, unlike Anko's helper.
 */
abstract class ManagedSQLiteOpenHelper(
    ctx: Context,
    name: String?,
    factory: SQLiteDatabase.CursorFactory? = null,
    version: Int = 1
) : SQLiteOpenHelper(ctx, name, factory, version)

class SelectQueryBuilder(private val db: SQLiteDatabase, private val tableName: String) {
    private var limit: String? = null

    fun limit(count: Int): SelectQueryBuilder {
        limit = count.toString()
        return this
    }

    fun <T> exec(parser: Cursor.() -> T): T =
        db.query(tableName, null, null, null, null, null, null, limit).use { it.parser() }
}

fun SQLiteDatabase.select(tableName: String): SelectQueryBuilder = SelectQueryBuilder(this, tableName)

/** Runs [code] in a transaction that is committed only if it returns normally. */
fun SQLiteDatabase.transaction(code: SQLiteDatabase.() -> Unit) {
    beginTransaction()
    try {
        code()
        setTransactionSuccessful()
    } finally {
        endTransaction()
    }
}

fun SQLiteDatabase.dropTable(tableName: String, ifExists: Boolean = false) {
    execSQL("DROP TABLE ${if (ifExists) "IF EXISTS " else ""}`$tableName`")
}
