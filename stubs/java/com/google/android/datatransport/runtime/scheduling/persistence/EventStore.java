// Stand-in for DataTransport's EventStore (transport-runtime, not served here): the members the
// app's R8-merged callbacks call. No events are ever stored here.
package com.google.android.datatransport.runtime.scheduling.persistence;

public interface EventStore {
    int cleanUp();

    void recordFailure(Iterable<?> events);
}
