package common

/**
 * Callbacks of the entity lists (browse grid): open an entity, retry a failed page, act on an
 * entity (long press).
 */
interface EntityAdapter {

    interface ItemClickListener<T> {
        fun navigateToDetail(entity: T)
        fun onRetry()
        fun onEntityAction(entity: T)
    }
}
