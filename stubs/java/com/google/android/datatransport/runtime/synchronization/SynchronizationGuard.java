// Stand-in for DataTransport's SynchronizationGuard (transport-runtime, not served here): only the
// critical-section callback that the app's R8-merged callbacks (AccountActionCallback,
// AccountDialogCallback) implement. Nothing here schedules or sends anything.
package com.google.android.datatransport.runtime.synchronization;

public interface SynchronizationGuard {
    interface CriticalSection<T> {
        T execute();
    }
}
