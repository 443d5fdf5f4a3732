/*
 * Renders one tutorial page from the arguments Bundle that newInstance fills from a TutorialItem.
 * onViewCreated reads the text, image, optional icon size and link, and line-spacing multiplier
 * back under the companion key names. It falls back to defaults for any key that was never
 * written.
 */
package pl.dormeren.amistad.pttk.screen.tutorial

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import pl.norririo.library.androidUtilsLibrary.lazyFragment
import pl.norririo.library.androidUtilsLibrary.openBrowser
import pl.norririo.library.viewUtilsLibrary.dip
import pl.dormeren.amistad.pttk.databinding.FragmentTutorialBinding

class TutorialFragment : Fragment() {

    private val viewBinding by lazyFragment { FragmentTutorialBinding.inflate(layoutInflater) }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = viewBinding.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val arguments = arguments ?: return

        viewBinding.content.setText(arguments.getString(textId))
        viewBinding.icon.setImageResource(arguments.getInt(drawableId))

        // Inside this initializer the name still refers to the companion key, because the local
        // being declared is not yet in scope. Later uses mean the local value.
        val iconUrl = arguments.getString(iconUrl)

        val width =
            arguments.getInt(iconWidth, requireContext().dip(60))
        val height =
            arguments.getInt(iconHeight, requireContext().dip(60))

        val interline = arguments.getFloat(interline, 1f)
        // Only pages whose item had a URL get an icon click that opens it in a browser.
        if (iconUrl != null) {
            viewBinding.icon.setOnClickListener {
                requireContext().openBrowser(iconUrl)
            }
        }

        // Adds no extra spacing and uses interline as a multiplier, so 1.5f gives one and a half
        // times the normal line height.
        viewBinding.content.setLineSpacing(0f, interline)
        viewBinding.icon.apply {
            // The cast throws unless the icon's parent gives it margin layout params. Assigning
            // layoutParams back applies the new size.
            val params = layoutParams as ViewGroup.MarginLayoutParams
            params.width = width
            params.height = height
            layoutParams = params
        }

    }

    companion object {
        const val drawableId = "drawableId"
        const val textId = "textId"
        const val iconWidth = "iconWidth"
        const val iconHeight = "iconHeight"
        const val iconUrl = "iconUrl"
        const val interline = "interline"

        /**
         * Optional sizes and the link are stored only when not null, so their keys are absent and
         * the reads above use defaults.
         */
        fun newInstance(item: TutorialItem): TutorialFragment {
            return TutorialFragment().apply {
                arguments = Bundle().apply {
                    putInt(drawableId, item.drawableId)
                    putString(textId, item.text)
                    item.iconWidth?.let { putInt(iconWidth, it) }
                    item.iconHeight?.let { putInt(iconHeight, it) }
                    item.iconUrl?.let { putString(iconUrl, it) }
                    putFloat(interline, item.interline)
                }
            }
        }
    }

}
