// Stand-in for DataTransport's TransportContext (transport-runtime, not served here): a name only,
// as AccountDialogCallback's event-store query passes it on.
package com.google.android.datatransport.runtime;

public abstract class TransportContext {
}
