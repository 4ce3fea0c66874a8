/*
 * Serves as one callback object for four interfaces, casting first and second to whatever that
 * interface needs, so a wrong pairing fails with ClassCastException. As an Observer it forwards a
 * value only when it clears a SingleLiveEvent's pending flag. As an EventStore operation it reads
 * a batch of events and attaches their metadata. As a ListenerGroup action it calls playback
 * listener methods chosen by kind, and as a task listener it launches an in-app review dialog.
 */
package app.events

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.database.sqlite.SQLiteDatabase
import androidx.lifecycle.Observer
import com.prisator.MultiplexCallback
import com.dorroro.player.ReviewCompleteListener
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.gms.tasks.Tasks
import com.google.android.play.core.common.PlayCoreDialogWrapperActivity
import delivery.DeliveryPriority
import dispatch.ListenerGroup
import listeners.PlaybackEventListener
import persistence.EventStore
import persistence.PersistedEvent
import persistence.StoredEvent
import review.InAppReviewClient
import review.ReviewDetails
import review.ReviewResultCallback
import transport.TransportTarget

// Shared callback object; the meaning of first and second depends on the interface being called.
class DispatchHandler(
    val kind: Int,
    val first: Any,
    val second: Any
) : Observer<Any?>, OnCompleteListener<Any?>, EventStore.Operation, ListenerGroup.Action {

    /**
     * Same once-only rule as SingleLiveEvent.observe: only the callback that flips pending from
     * true to false forwards the value.
     */
    override fun onChanged(value: Any?) {
        val event = first as SingleLiveEvent<*>
        val observer = second as Observer<Any?>
        if (event.pending.compareAndSet(true, false)) {
            observer.onChanged(value)
        }
    }

    override fun apply(input: Any?): Any? {
        val store = first as EventStore
        val target = second as TransportTarget
        val database = input as SQLiteDatabase
        val config = store.config
        // The target's own priority is queried first and may fill the whole batch of maxBatchSize
        // events.
        val list = store.queryEvents(database, target, config.maxBatchSize())
        val types = DeliveryPriority.values()
        var i = 0
        // Fill the rest of the batch with events of the other priorities.
        for (type in types) {
            if (type != target.priority()) {
                // With maxBatchSize 100 and 70 events of the target priority, 30 remain for the
                // next priority; once the batch is full the loop stops early.
                val remaining = config.maxBatchSize() - list.size
                if (remaining <= 0) {
                    break
                }
                list.addAll(store.queryEvents(database, target.withPriority(type), remaining))
            }
        }
        val map = HashMap<Any, Any>()
        // Ids are joined by commas, so ids 5, 7 and 9 give event_id IN (5,7,9).
        val builder = StringBuilder("event_id IN (")
        while (i < list.size) {
            builder.append((list[i] as PersistedEvent).id())
            if (i < list.size - 1) {
                builder.append(',')
            }
            i++
        }
        val clause = builder.append(')')
        // The metadata rows are collected into map, which the loop below reads as event id to a
        // Set of EventStore.Metadata.
        EventStore.readCursor(
            database.query(
                "event_metadata", arrayOf("event_id", "name", "value"), clause.toString(), null,
                null, null, null
            ),
            MultiplexCallback(map, 8)
        )
        // iterator.set replaces entries in place and keeps batch order; events with no metadata
        // rows stay as the original PersistedEvent objects.
        val iterator = list.listIterator()
        while (iterator.hasNext()) {
            val item = iterator.next() as PersistedEvent
            if (!map.containsKey(item.id())) {
                continue
            }
            // Metadata goes into a builder made from the payload, and a new StoredEvent then
            // replaces the item.
            val sink = item.payload().toBuilder()
            for (entry in map.get(item.id()) as Set<EventStore.Metadata>) {
                sink.addMetadata(entry.name, entry.value)
            }
            val id = item.id()
            val meta = item.target()
            val result = sink.build()
            iterator.set(StoredEvent(id, meta, result))
        }
        return list
    }

    /**
     * Kind 3 calls onReleased, kind 4 calls onLoaded, and any other kind calls onStarted followed
     * by onUpdated.
     */
    override fun invoke(listener: Any?) {
        when (kind) {
            3 -> (listener as PlaybackEventListener).onReleased()
            4 -> (listener as PlaybackEventListener).onLoaded()
            else -> {
                val eventListener = listener as PlaybackEventListener
                eventListener.onStarted()
                eventListener.onUpdated()
            }
        }
    }

    override fun onComplete(task: Task<Any?>) {
        val client = first as InAppReviewClient
        val context = second as Context
        // A failed review-info task is dropped without any callback.
        if (task.isSuccessful) {
            val result = task.result as ReviewDetails
            val activity = context as Activity
            // A no-op result skips the dialog and uses an already completed task with a null
            // result.
            val launchTask = if (result.isNoOp()) {
                Tasks.forResult<Any?>(null)
            } else {
                val intent = Intent(activity, PlayCoreDialogWrapperActivity::class.java)
                intent.putExtra("confirmation_intent", result.getPendingIntent())
                intent.putExtra("window_flags", activity.window.decorView.windowSystemUiVisibility)
                val source = TaskCompletionSource<Any?>()
                // ReviewResultCallback is handed the TaskCompletionSource behind the task returned
                // from this branch.
                intent.putExtra("result_receiver", ReviewResultCallback(client.handler, source))
                activity.startActivity(intent)
                source.task
            }
            // Both paths end by attaching the same ReviewCompleteListener.
            launchTask.addOnCompleteListener(ReviewCompleteListener(0))
        }
    }
}
