package listeners

/** Row callbacks of the downloads list (RDDownloadedFragment): a row selected, its play button pressed. */
interface ItemListeners {
    interface ItemClickListener {
        fun onItemSelected(obj: Any?)
        fun playDownloadedItem(item: Any?)
    }
}
