// Stand-in for DataTransport's Uploader (transport-runtime, not served here): the event store
// AccountDialogCallback's R8-merged callback records failures in. Nothing creates one in this app.
package com.google.android.datatransport.runtime.scheduling.jobscheduling;

import com.google.android.datatransport.runtime.scheduling.persistence.EventStore;

public abstract class Uploader {
    public EventStore eventStore;
}
