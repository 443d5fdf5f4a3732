package pl.norririo.framework.core_dormeren_framework.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView

/**
 * Swipe a row left or right to delete it: a red background shows under the row while it is
 * swiped. Subclasses delete the row in onSwiped.
 *
 * @param dragDirs drag directions allowed besides swiping (0 = no dragging)
 * @param margin inset in pixels of the red background from the row's top and bottom
 */
abstract class SwipeToDelete(
    context: Context,
    dragDirs: Int = 0,
    private val margin: Int = 0
) : ItemTouchHelper.SimpleCallback(dragDirs, ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT) {

    private val background = Paint().apply { color = Color.rgb(0xD3, 0x2F, 0x2F) }

    override fun onMove(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder
    ): Boolean = false

    override fun onChildDraw(
        c: Canvas,
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        dX: Float,
        dY: Float,
        actionState: Int,
        isCurrentlyActive: Boolean
    ) {
        val row = viewHolder.itemView
        val top = (row.top + margin).toFloat()
        val bottom = (row.bottom - margin).toFloat()
        if (dX > 0) {
            c.drawRect(row.left.toFloat(), top, row.left + dX, bottom, background)
        } else if (dX < 0) {
            c.drawRect(row.right + dX, top, row.right.toFloat(), bottom, background)
        }
        super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive)
    }
}
