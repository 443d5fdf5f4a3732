/*
 * A ConstraintLayout row that inflates legend_element into itself. render then fills in one icon
 * and one text label for that row.
 */
package pl.dormeren.amistad.pttk.v2.cumulativeMap.selectedRoute.legend

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import pl.norririo.library.photoUtilsLibrary.loadInto
import pl.norririo.library.presentationUtils.photo.Photo
import pl.norririo.library.viewUtilsLibrary.layoutInflater
import pl.dormeren.amistad.pttk.R

class SelectedRouteLegendElementView(context: Context, attrs: AttributeSet?) :
    ConstraintLayout(context, attrs) {
    init {
        // attachToRoot is true, so the element's children become children of this layout, and
        // render can find them with findViewById.
        layoutInflater.inflate(R.layout.legend_element, this, true)
    }

    fun render(icon: Photo, descriptionRes: Int) {
        // The !! fails at once if the inflated layout lacks described_icon.
        val imageView = findViewById<ImageView>(R.id.described_icon)!!
        icon.loadInto(imageView)

        val textView = findViewById<TextView>(R.id.description_text)
        textView.setText(descriptionRes)
    }
}
