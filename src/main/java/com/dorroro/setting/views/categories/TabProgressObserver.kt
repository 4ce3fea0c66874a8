/*
 * Maps the request progress count onto the progress bar: zero hides it, a positive count shows it,
 * and a negative count leaves it as it is.
 */
package com.dorroro.setting.views.categories

class TabProgressObserver(private val tab: CategoriesTabFragment) : (Int?) -> Unit {
    override fun invoke(value: Int?) {
        tab.binding.progressBar?.apply {
            if (value == 0) {
                hide()
            }
            if (value!! > 0) show()
        }
    }
}
