/*
 * An EditText form field that reads its key from the form_key attribute, reports its untrimmed
 * text under that key and toasts any error message found for that key.
 */
package pl.norririo.framework.core.forms

import android.content.Context
import android.util.AttributeSet
import android.widget.EditText
import pl.norririo.framework.core.R
import pl.norririo.framework.core.singleEvent.EventLiveSupervisor
import pl.norririo.library.viewUtilsLibrary.toast

class FormEditText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.editTextStyle,
    private var key: String = ""
) : EditText(context, attrs, defStyleAttr), FormView {

    override val keyWithValue: Pair<String, Any>
        get() = key to text.toString()

    init {
        val attributes = context.theme.obtainStyledAttributes(
            attrs,
            R.styleable.FormEditText,
            0, 0
        )
        try {
            key = attributes.getString(R.styleable.FormEditText_form_key) ?: ""
        } finally {
            attributes.recycle()
        }

        // Throws noKeyException when the form_key attribute is absent or empty.
        if (key.isEmpty()) throw noKeyException
    }

    override fun refreshErrors(formErrors: Map<String, EventLiveSupervisor<String>>) {
        formErrors[key]?.event?.let {
            context.toast(it)
        }
    }
}
