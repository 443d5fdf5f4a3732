package library.admistad.pl.map_library.Cloud

/** A bubble over the map that lists items; see [BaseCloudView]. */
abstract class AbsCloudView<T> {

    /** Told when a row of a shown cloud is clicked. */
    interface OnItemSelectedListener<T> {
        fun onItemSelected(cloud: Cloud<T>, item: T)
    }

    /** One shown bubble, placed with its arrow tip at a screen point. */
    interface Cloud<T> {
        val isRemoved: Boolean

        fun updatePosition(x: Int, y: Int)

        fun remove()
    }

    var onItemSelectedListener: OnItemSelectedListener<T>? = null
        @JvmName("assignOnItemSelectedListener") set

    fun setOnItemSelectedListener(listener: OnItemSelectedListener<T>?) {
        onItemSelectedListener = listener
    }

    /** The items the next [showView] lists, one row each. */
    abstract fun setItems(items: List<T>)

    /** Shows the bubble with its tip at [xOffset], [yOffset] (screen pixels of the map). */
    abstract fun showView(xOffset: Int, yOffset: Int): Cloud<T>
}
