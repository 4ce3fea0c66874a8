package resource

/**
 * What a use case emits: its progress, its result, or the error that ended it.
 */
sealed class Resource<out T>

data class Success<out T>(val data: T) : Resource<T>() {
    /** The same result, under the name the view models read. */
    val item: T
        get() = data
}

data class Failure(val error: Throwable) : Resource<Nothing>() {
    /** The same error, under the name some collectors read. */
    val throwable: Throwable
        get() = error
    val exception: Throwable
        get() = error
}

sealed class Progress : Resource<Nothing>() {
    class Loading : Progress()
    class Completed : Progress()
}
