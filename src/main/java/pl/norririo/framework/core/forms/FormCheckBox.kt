/*
 * A checkbox form field that takes its key from the form_key XML attribute, reports its checked
 * state under that key and shows any error message for that key as a toast.
 */
package pl.norririo.framework.core.forms

import android.content.Context
import android.util.AttributeSet
import android.widget.CheckBox
import pl.norririo.framework.core.R
import pl.norririo.framework.core.singleEvent.EventLiveSupervisor
import pl.norririo.library.viewUtilsLibrary.toast

class FormCheckBox(context: Context, attrs: AttributeSet?) :
    CheckBox(context, attrs),
    FormView {

    var key: String = ""

    override val keyWithValue: Pair<String, Any>
        get() = key to this.isChecked

    init {
        val attributes = context.theme.obtainStyledAttributes(
            attrs,
            R.styleable.FormCheckBox,
            0, 0
        )
        try {
            key = attributes.getString(R.styleable.FormCheckBox_form_key) ?: ""
        } finally {
            // Recycling in finally frees the styled attributes even if reading the key throws.
            attributes.recycle()
        }

        // Construction fails when the attribute is missing or empty, so every instance has a
        // non-empty key.
        if (key.isEmpty()) throw noKeyException
    }

    override fun refreshErrors(formErrors: Map<String, EventLiveSupervisor<String>>) {
        // A toast appears only when the map has an entry for this key and its event is non-null.
        formErrors[key]?.event?.let {
            context.toast(it)
        }
    }
}
