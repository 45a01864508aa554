/*
 * The MRAID visual metrics of a view, in density-independent pixels as MRAID reports them: its
 * frame (bounds), the part of it on screen (visibleArea), the part covered (coverage) and its size.
 * Each rect is kept as left, top, right, bottom.
 */
package app.mraid.visualmetrics

import android.content.Context
import android.graphics.Rect

class VisualMetrics(context: Context) {
    private val density = context.resources.displayMetrics.density

    val bounds = Rect()
    val visibleArea = Rect()
    val coverage = Rect()
    var width = 0
        private set
    var height = 0
        private set

    fun updateBounds(left: Int, top: Int, width: Int, height: Int) = set(bounds, left, top, width, height)

    fun updateVisibleArea(left: Int, top: Int, width: Int, height: Int) = set(visibleArea, left, top, width, height)

    fun updateCoverage(left: Int, top: Int, width: Int, height: Int) = set(coverage, left, top, width, height)

    fun updateSize(width: Int, height: Int) {
        this.width = dp(width)
        this.height = dp(height)
    }

    private fun set(rect: Rect, left: Int, top: Int, width: Int, height: Int) {
        rect.set(dp(left), dp(top), dp(left + width), dp(top + height))
    }

    private fun dp(px: Int): Int = Math.round(px / density)
}
