/*
 * Shows an ad image as a transparent image button that keeps the image's aspect ratio. loadAsync
 * gets a file from the plugin repository on the view's main-thread scope, decodes it off the main
 * thread, sets the bitmap and reports any failure through a callback. onMeasure then sizes the
 * view from the resulting drawable. destroy cancels the shared scope, so later launches never run.
 */
package io.voodoo.adn.xenoss.internal.ui

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.view.View
import android.widget.ImageView
import io.voodoo.adn.xenoss.Destroyable
import ads.vast.media.CreativeFileApi
import ads.vast.media.Result
import ads.vast.media.ServiceLocator
import androidx.appcompat.widget.AppCompatImageButton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class AdImageView(context: Context) : AppCompatImageButton(context), Destroyable {
    val repository: CreativeFileApi = ServiceLocator.creativeFileApi()
    /**
     * The view owns this scope until destroy; launched work resumes on the main thread, so view
     * calls are allowed there.
     */
    val scope = CoroutineScope(Dispatchers.Main)

    init {
        setBackgroundColor(Color.TRANSPARENT)
        adjustViewBounds = true
        scaleType = ImageView.ScaleType.FIT_CENTER
    }

    override fun destroy() {
        scope.cancel()
    }

    // Starts loading in the background and returns at once; onFailure runs when the image cannot be shown
    suspend fun loadAsync(path: String, onFailure: () -> Unit) {
        scope.launch {
            try {
                val result = repository.getCreativeFile(path)
                if (result !is Result.Success) {
                    onFailure()
                    return@launch
                }

                // Decoding runs on the IO dispatcher, then execution returns to the main thread
                // before setImageBitmap touches the view.
                val bitmap: Bitmap = withContext(Dispatchers.IO) {
                    BitmapFactory.decodeFile(result.value.absolutePath)
                }
                setImageBitmap(bitmap)
            } catch (e: Throwable) {
                // Any exception lands here, including cancellation from destroy during decoding,
                // so onFailure can run after destroy.
                onFailure()
            }
        }
    }

    // Uses the given size, deriving a missing dimension from the drawable's aspect ratio
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        try {
            val d = drawable
            if (d == null) {
                // Without a drawable the view takes no space.
                setMeasuredDimension(0, 0)
            } else {
                var w = View.MeasureSpec.getSize(widthMeasureSpec)
                var h = View.MeasureSpec.getSize(heightMeasureSpec)
                // When both sizes are zero, the view is measured as 0x0.
                if (h == 0 && w == 0) {
                } else if (h == 0) {
                    // A 600x400 drawable with width 300 gets height 300*400/600 = 200.
                    h = w * d.intrinsicHeight / d.intrinsicWidth
                } else if (w == 0) {
                    w = h * d.intrinsicWidth / d.intrinsicHeight
                }
                setMeasuredDimension(w, h)
            }
        } catch (ignored: Throwable) {
            // Division by a zero intrinsic dimension throws, so measuring falls back to the
            // default ImageView rules.
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        }
    }
}
