// Stand-in for DataTransport's SQLiteEventStore (transport-runtime, not served here): the members
// AccountDialogCallback's R8-merged query calls (private in the library, reached by R8), working
// on the given database as the library does. Nothing creates one in this app.
package com.google.android.datatransport.runtime.scheduling.persistence;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import com.google.android.datatransport.runtime.TransportContext;

public abstract class SQLiteEventStore implements EventStore {
    public interface Function<T, U> {
        U apply(T input);
    }

    public abstract SQLiteDatabase getDb();

    /** The row id of the context in transport_contexts, or null; the stand-in has no contexts. */
    public static Long getTransportContextId(SQLiteDatabase db, TransportContext transportContext) {
        return null;
    }

    public static <T> T tryWithCursor(Cursor c, Function<Cursor, T> function) {
        try {
            return function.apply(c);
        } finally {
            c.close();
        }
    }
}
