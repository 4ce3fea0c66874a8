package base

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import resource.Progress
import java.util.concurrent.atomic.AtomicInteger

/**
 * Base of the screens' view models: [loading] counts the loads running (Progress.Loading adds
 * one, Progress.Completed takes one off; 0 hides the progress bar), [error] carries the last
 * failure. Callers reach the two handlers under the names they were written with.
 */
abstract class BaseViewModel : ViewModel() {

    private val running = AtomicInteger()

    private val _loading = MutableLiveData(0)
    val loading: LiveData<Int> get() = _loading
    val progress: LiveData<Int> get() = _loading
    val loadingProgress: LiveData<Int> get() = _loading

    private val _error = MutableLiveData<Throwable>()
    val error: LiveData<Throwable> get() = _error

    fun handleErrorEvent(event: Progress) {
        val count = if (event is Progress.Loading) running.incrementAndGet()
        else running.updateAndGet { if (it > 0) it - 1 else 0 }
        _loading.postValue(count)
    }

    fun handleFailure(throwable: Throwable) {
        _error.postValue(throwable)
    }

    fun handleEvent(event: Progress) = handleErrorEvent(event)
    fun onErrorEvent(event: Progress) = handleErrorEvent(event)
    fun handleError(throwable: Throwable) = handleFailure(throwable)
    fun onFailure(throwable: Throwable) = handleFailure(throwable)
}
