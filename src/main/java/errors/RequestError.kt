package errors

/**
 * A catalogue request that the server answered with an error status.
 */
class RequestError(val code: Int) : Exception("Request failed with HTTP status $code")
