package errors

/** A feature the app does not offer yet; code tells which. */
class PendingFeatureError(val code: Int) : Exception("This feature is not available yet")
