/*
 * Program-kind wrapper around a compiled SQLiteStatement that runs it as an update or delete and
 * ignores the row count.
 */
package app.sqlite;

import android.database.sqlite.SQLiteStatement;

public final class StatementWrapper extends SqliteWrapper {

    public final SQLiteStatement statement;

    public StatementWrapper(SQLiteStatement statement) {
        // Kind 1 makes the inherited close treat the statement as a program.
        super(statement, 1);
        this.statement = statement;
    }

    public final void executeUpdate() {
        this.statement.executeUpdateDelete();
    }
}
