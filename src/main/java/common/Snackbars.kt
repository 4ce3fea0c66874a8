package common

import app.events.BaseBindingFragment

/** Shows [error]'s message in the fragment's snackbar (the fragment's own showSnackbarError). */
fun showSnackbarError(fragment: BaseBindingFragment<*>, error: Throwable) = fragment.showSnackbarError(error)
