/*
 * Stand-in for datatransport's SQLite event store: its database, clocks and limits, and a
 * transaction wrapper. Plain: it records no drops and looks up no stored contexts.
 */
package unnamed;

import android.database.sqlite.SQLiteDatabase;

public final class SQLiteEventStore {
    public static final PayloadEncoding DEFAULT_ENCODING = new PayloadEncoding("proto");

    public final Clock clock, uptimeClock;
    public final EventStoreConfig config;
    public final EventDatabaseHelper helper;
    public final Provider packageNameSupplier;

    public SQLiteEventStore(Clock clock, Clock uptimeClock, EventStoreConfig config, EventDatabaseHelper helper, Provider packageNameSupplier) {
        this.clock = clock;
        this.uptimeClock = uptimeClock;
        this.config = config;
        this.helper = helper;
        this.packageNameSupplier = packageNameSupplier;
    }

    public SQLiteDatabase getDatabase() {
        return helper.getWritableDatabase();
    }

    /** Runs the work on the database inside one transaction and returns its result. */
    public Object inTransaction(Executable work) {
        SQLiteDatabase database = getDatabase();
        database.beginTransaction();
        try {
            Object result = work.apply(database);
            database.setTransactionSuccessful();
            return result;
        } finally {
            database.endTransaction();
        }
    }

    public void recordLogEventDropped(long count, DropReason reason, String source) {
    }

    public static Long getTransportContextId(SQLiteDatabase database, Object transportContext) {
        return null;
    }
}
