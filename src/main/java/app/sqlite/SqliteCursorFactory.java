/*
 * Cursor factory that lets a SqliteQuery bind its own arguments to the native SQLiteQuery just
 * before each cursor is built.
 */
package app.sqlite;

import android.database.Cursor;
import android.database.sqlite.SQLiteCursor;
import android.database.sqlite.SQLiteCursorDriver;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQuery;

import db.SqliteQuery;

public final class SqliteCursorFactory implements SQLiteDatabase.CursorFactory {

    public final SqliteQuery query;

    public SqliteCursorFactory(SqliteQuery query) {
        this.query = query;
    }

    @Override
    public final Cursor newCursor(SQLiteDatabase database, SQLiteCursorDriver driver, String editTable, SQLiteQuery sqliteQuery) {
        // Wrapping with kind 1 makes the wrapper treat the query as a program, so the bind calls
        // reach SQLiteProgram.
        this.query.bindTo(new SqliteWrapper(sqliteQuery, 1));
        return new SQLiteCursor(driver, editTable, sqliteQuery);
    }
}
