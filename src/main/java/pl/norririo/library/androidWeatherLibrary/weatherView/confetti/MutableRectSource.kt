package pl.norririo.library.androidWeatherLibrary.weatherView.confetti

import com.github.jinatonic.confetti.ConfettiSource

/**
 * A confetti source whose rectangle can move after creation (the library's source is fixed), so
 * the emitter follows the view's size and the wind angle.
 */
class MutableRectSource(x: Int, y: Int) : ConfettiSource(x, y) {

    private var left = x
    private var top = y
    private var right = x
    private var bottom = y

    fun setBounds(left: Int, top: Int, right: Int, bottom: Int) {
        this.left = left
        this.top = top
        this.right = right
        this.bottom = bottom
    }

    override fun getInitialX(leftBound: Float): Float = left + (right - left) * leftBound

    override fun getInitialY(topBound: Float): Float = top + (bottom - top) * topBound
}
