package base

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import resource.Progress
import java.util.concurrent.atomic.AtomicInteger

/**
 * A view model with the shared error and progress holders the screens observe.
 */
abstract class BaseViewModel : ViewModel() {

    val errorLiveData = MutableLiveData<Throwable>()
    /** How many requests are running; 0 before the first one (the screens read it as a number). */
    val loadingCount = MutableLiveData(0)
    val loadingLiveData: LiveData<Int> get() = loadingCount
    val requestProgressLiveData: LiveData<Int?> get() = loadingCount
    val requestErrorLiveData: LiveData<Throwable> get() = errorLiveData

    fun handleFailure(error: Throwable) = handleError(error)

    fun handleError(error: Throwable) {
        errorLiveData.postValue(error)
    }

    // The detail screens read the same holders under these names, and hand over a use case's
    // Progress events: Loading adds one to loadingCount, Completed takes one off (0 hides the bar).
    private val running = AtomicInteger()
    val loading: LiveData<Int> get() = loadingCount
    val progress: LiveData<Int> get() = loadingCount
    val loadingProgress: LiveData<Int> get() = loadingCount
    val error: LiveData<Throwable> get() = errorLiveData

    fun handleErrorEvent(event: Progress) {
        val count = if (event is Progress.Loading) running.incrementAndGet()
        else running.updateAndGet { if (it > 0) it - 1 else 0 }
        loadingCount.postValue(count)
    }

    fun handleEvent(event: Progress) = handleErrorEvent(event)
    fun onErrorEvent(event: Progress) = handleErrorEvent(event)
    fun onFailure(throwable: Throwable) = handleFailure(throwable)

    /** One-off events for the screen (collected with util.collectFlow). */
    val events: SharedFlow<Any> = MutableSharedFlow()

    /** Puts the screen's settings back to their defaults; nothing to reset unless overridden. */
    open fun reset() {}
}
