package base

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * A view model with the shared error and progress holders the screens observe.
 */
abstract class BaseViewModel : ViewModel() {

    val errorLiveData = MutableLiveData<Throwable>()
    /** How many requests are running. */
    val loadingCount = MutableLiveData<Int>()
    val loadingLiveData: LiveData<Int> get() = loadingCount
    val requestProgressLiveData: LiveData<Int?> get() = loadingCount
    val requestErrorLiveData: LiveData<Throwable> get() = errorLiveData

    fun handleFailure(error: Throwable) = handleError(error)

    fun handleError(error: Throwable) {
        errorLiveData.postValue(error)
    }
}
