package pl.dormeren.amistad.pttk.userData

import android.view.View
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView

/** The rows a list shows, laid out as a 1080x1920 screen would. */
fun RecyclerView.rows(): List<View> {
    measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
    layout(0, 0, 1080, 1920)
    return (0 until childCount).map { getChildAt(it) }
}

/** Swipes the first row away the way the list's ItemTouchHelper reports a finished swipe. */
fun RecyclerView.swipeFirstRow() {
    val helper = (0 until itemDecorationCount).map { getItemDecorationAt(it) }.filterIsInstance<ItemTouchHelper>().single()
    val callback = ItemTouchHelper::class.java.getDeclaredField("mCallback").apply { isAccessible = true }.get(helper)
    (callback as ItemTouchHelper.Callback).onSwiped(getChildViewHolder(rows().first()), ItemTouchHelper.LEFT)
}

/** Whether this view is shown over the whole of [list] with an opaque background, so none of its rows shows. */
fun View.hides(list: View): Boolean {
    val mine = android.graphics.Rect().also { getGlobalVisibleRect(it) }
    val theirs = android.graphics.Rect().also { list.getGlobalVisibleRect(it) }
    return isShown && mine.contains(theirs) && background?.opacity == android.graphics.PixelFormat.OPAQUE
}
