/*
 * Builds the immutable style that DefaultCachedIconGenerator reads when it draws cluster badges.
 * Colours are read from resources when the Builder is created, and sizes when build() is called.
 */
package library.admistad.pl.map_library.Clustering

import android.content.Context
import androidx.core.content.ContextCompat
import library.admistad.pl.map_library.R

/** Colours and sizes of cluster icons; [Builder] starts from the library's R.color/R.dimen cluster_* values. */
class IconStyle private constructor(
    val clusterBackgroundColor: Int,
    val clusterStrokeColor: Int,
    val clusterTextColor: Int,
    val clusterStrokeWidth: Int,
    val clusterTextSize: Float,
    val clusterPadding: Int,
    val clusterIconMinSize: Int
) {
    /**
     * Only the background and stroke colours can be overridden. The text colour is fixed, and each
     * build() reads the four sizes from resources again.
     */
    class Builder(context: Context) {
        private var backgroundColor = ContextCompat.getColor(context, R.color.cluster_background)
        private var strokeColor = ContextCompat.getColor(context, R.color.cluster_stroke)
        private val textColor = ContextCompat.getColor(context, R.color.cluster_text)
        private val resources = context.resources

        fun setClusterBackgroundColor(color: Int) = apply { backgroundColor = color }

        fun setClusterStrokeColor(color: Int) = apply { strokeColor = color }

        fun build() = IconStyle(
            backgroundColor, strokeColor, textColor,
            resources.getDimensionPixelSize(R.dimen.cluster_stroke_width),
            resources.getDimension(R.dimen.cluster_text_size),
            resources.getDimensionPixelSize(R.dimen.cluster_icon_padding),
            resources.getDimensionPixelSize(R.dimen.cluster_icon_min_size)
        )
    }
}
