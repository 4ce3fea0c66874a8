package util

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer

/** Observes [liveData] while this owner is started, handing each value that is not null to [action]. */
fun <T> LifecycleOwner.observe(liveData: LiveData<T>, action: (T & Any) -> Unit) {
    liveData.observe(this, Observer { it?.let(action) })
}
