/*
 * View helpers for bottom sheets, text switchers, view tree traversal, inflation, text case and
 * password visibility. Each acts on its receiver alone and shares no state with the others.
 */
package pl.norririo.framework.core.extensions

import android.text.InputType
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.EditText
import android.widget.TextSwitcher
import android.widget.TextView
import com.google.android.material.bottomsheet.BottomSheetBehavior

val View.bottomSheetBehavior: BottomSheetBehavior<View>
    get() = BottomSheetBehavior.from(this)

fun TextSwitcher.assureFactorySetOrSetDefault() : Boolean {
    // A switcher that already has children is treated as configured and left unchanged; the result
    // is true in that case and false when defaults were installed.
    val assured = childCount != 0
    if (!assured) {
        // setFactory makes the switcher create its two children at once, so getChildAt(0) and
        // getChildAt(1) exist on the next lines.
        setFactory {
            TextView(context, null, 0)
        }

        val in1 = getChildAt(0) as TextView
        val in2 = getChildAt(1) as TextView
        in1.gravity = Gravity.CENTER
        in2.gravity = Gravity.CENTER
        in1.textSize = 15f
        in2.textSize = 15f

        val animIn = AnimationUtils.loadAnimation(context, android.R.anim.slide_in_left)
        val animOut = AnimationUtils.loadAnimation(context, android.R.anim.slide_out_right)

        animIn.duration = 700
        animOut.duration = 700

        inAnimation = animIn
        outAnimation = animOut
    }
    return assured
}

fun ViewGroup.executeOnAllChildViews(transformer : (view : View) -> Unit) {
    for(i in 0 until childCount) {
        val childView = getChildAt(i)
        // Groups are recursed into but never passed to transformer; only leaf views are.
        when(childView) {
            is ViewGroup -> {
                childView.executeOnAllChildViews(transformer)
            }
            null -> {}
            else -> {
                transformer(childView)
            }
        }
    }
}

fun ViewGroup.inflateAddAndReturnOnlyInflated(res : Int) : View {
    // attachToRoot false lets the parent's layout params apply while returning the inflated root
    // itself rather than this group.
    val inflated = LayoutInflater.from(context).inflate(res, this, false)
    addView(inflated)
    return inflated
}
fun ViewGroup.inflateAndReturnOnlyInflated(res : Int) : View {
    return LayoutInflater.from(context).inflate(res, this, false)
}

fun TextView.toLowerCase(){
    text = text.toString().lowercase(java.util.Locale.getDefault())
}

fun TextView.toUpperCase(){
    text = text.toString().uppercase(java.util.Locale.getDefault())
}

val EditText.visiblePassword
    get() = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD

val EditText.invisiblePassword
    get() = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD

fun EditText.toggleInputType(){
    // Only the two exact password types toggle; any other input type, including one with extra
    // flags, becomes plain text.
    inputType = when(inputType) {
        visiblePassword -> {
            invisiblePassword
        }
        invisiblePassword -> {
            visiblePassword
        }
        else -> {
            InputType.TYPE_CLASS_TEXT
        }
    }
    // Moves the cursor to the end after the type change.
    setSelection(text.length)
}
