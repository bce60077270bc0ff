/*
 * Puts either an SQLiteDatabase (kind 0) or an SQLiteProgram (any other kind) behind one class.
 * Transaction and SQL methods cast the target to SQLiteDatabase, while bind methods cast it to
 * SQLiteProgram, so calling the wrong group on a wrapper throws ClassCastException. Queries pass
 * no string arguments; instead a SqliteCursorFactory has the query bind its own values when the
 * cursor is created. close picks the cast by kind.
 */
package app.sqlite;

import android.database.Cursor;
import android.database.sqlite.SQLiteClosable;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteProgram;

import androidx.emoji2.text.r_2;

import java.io.Closeable;

import db.SqliteQuery;

public class SqliteWrapper implements Closeable {

    /**
     * A single shared empty array, passed as selection arguments so binding is left entirely to
     * the factory.
     */
    public static final String[] NO_ARGS = new String[0];
    public final int kind; // 0 wraps a database, any other value a program
    public final SQLiteClosable target;

    public SqliteWrapper(SQLiteClosable closable, int kind) {
        this.kind = kind;
        this.target = closable;
    }

    public void beginTransaction2() {
        ((SQLiteDatabase) this.target).beginTransaction();
    }

    public void bindBlob2(int i, byte[] bytes) {
        ((SQLiteProgram) this.target).bindBlob(i, bytes);
    }

    @Override
    public final void close() {
        // Kind decides which close runs; every nonzero kind is treated as a program.
        switch (this.kind) {
            case 0:
                ((SQLiteDatabase) this.target).close();
                return;
            default:
                ((SQLiteProgram) this.target).close();
                return;
        }
    }

    public void bindDouble2(int i, double d) {
        ((SQLiteProgram) this.target).bindDouble(i, d);
    }

    public void bindLong2(int i, long j) {
        ((SQLiteProgram) this.target).bindLong(i, j);
    }

    public void bindNull2(int i) {
        ((SQLiteProgram) this.target).bindNull(i);
    }

    /**
     * The string comes first here, the reverse of SQLiteProgram.bindString and the other bind
     * methods.
     */
    public void bindString2(String str, int i) {
        ((SQLiteProgram) this.target).bindString(i, str);
    }

    public void endTransaction2() {
        ((SQLiteDatabase) this.target).endTransaction();
    }

    public void execSql(String str) {
        ((SQLiteDatabase) this.target).execSQL(str);
    }

    public Cursor rawQuery(String str) {
        // Wraps the raw SQL text in an r_2 so it can go through the same factory-based query path.
        return query(new r_2(str, 5));
    }

    public Cursor query(SqliteQuery query) {
        String[] args = NO_ARGS;

        SqliteCursorFactory factory = new SqliteCursorFactory(query);
        String sql = query.getSql();

        // The null is the edit table; the empty args array means only the factory's bindTo
        // supplies values.
        return ((SQLiteDatabase) this.target).rawQueryWithFactory(factory, sql, args, null);
    }

    public void setTransactionSuccessful2() {
        ((SQLiteDatabase) this.target).setTransactionSuccessful();
    }
}
