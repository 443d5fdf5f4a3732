/*
 * Builds its view in code instead of inflating a layout. The view is a FrameLayout holding a
 * single TextView that shows fixed text in red on a black background.
 */
package pl.norririo.framework.core_dormeren_framework.sortAndFilter

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView

import pl.norririo.framework.core_dormeren_framework.baseFragment.CoroutineScopeFragment
import pl.norririo.library.viewUtilsLibrary.setBackgroundColor
import pl.norririo.library.viewUtilsLibrary.setTextColor

class NewFilterFragment: CoroutineScopeFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return FrameLayout(requireContext()).apply {
            // The tag lets other code locate this root with findViewWithTag.
            tag = "root"
            addView(TextView(context).apply {
                text = "Testowy tekst"
                setBackgroundColor(Color.BLACK)
                setTextColor(Color.RED)
            })
        }
    }
}
