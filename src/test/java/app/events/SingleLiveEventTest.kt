package app.events

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A value set on a SingleLiveEvent (a resolved stream, a subtitle download) is handled once. */
@RunWith(RobolectricTestRunner::class)
class SingleLiveEventTest {

    private class Owner : LifecycleOwner {
        val registry = LifecycleRegistry(this)
        override val lifecycle: Lifecycle get() = registry
    }

    @Test
    fun eachValueReachesOneObserverOnceAndIsNotReplayed() {
        val event = SingleLiveEvent<String?>()
        val owner = Owner().apply { registry.currentState = Lifecycle.State.RESUMED }
        val first = mutableListOf<String?>()
        val second = mutableListOf<String?>()
        event.observe(owner) { first.add(it) }
        event.observe(owner) { second.add(it) }

        event.value = "stream-1"
        event.value = null

        assertEquals(listOf("stream-1", null), first + second)

        // A screen that comes back (a new observer) does not get the old value again.
        val later = mutableListOf<String?>()
        event.observe(Owner().apply { registry.currentState = Lifecycle.State.RESUMED }) { later.add(it) }
        assertEquals(emptyList<String?>(), later)
    }
}
