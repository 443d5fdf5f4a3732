package pl.norririo.library.lists.recyclerView

/**
 * What a list does after it shows a new batch of items.
 */
enum class ScreenModelTag {
    /** Keep the scroll position. */
    EMPTY_TAG,

    /** Scroll back to the first item. */
    SCROLL_TO_TOP
}
