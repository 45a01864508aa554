/*
 * Shows one companion creative (an image, MRAID or static web content) between a countdown dismiss
 * button and an info button, and passes user actions on to an interactor. Callers run init, then
 * the suspending prepareResource, then show. destroy cancels coroutines and releases the creative.
 * preparedResource holds the creative and is shared by the attach, detach and destroy steps.
 * Click-through and error callbacks from every creative type lead to two private handlers.
 */
package io.voodoo.adn.xenoss.internal.vast.render.companion

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import app.ads.vast.core.creative.model.media.resource.AdMediaView
import com.jh.hhsl.mi.R
import io.voodoo.adn.xenoss.Destroyable
import io.voodoo.adn.xenoss.internal.CompanionOptions
import io.voodoo.adn.xenoss.internal.staticad.StaticWebView
import io.voodoo.adn.xenoss.internal.ui.AdImageView
import io.voodoo.adn.xenoss.internal.ui.CountdownButton
import io.voodoo.adn.xenoss.internal.ui.CountdownButtonImpl
import io.voodoo.adn.xenoss.internal.ui.GenericIconButtonImpl
import io.voodoo.adn.xenoss.internal.ui.InfoButton
import io.voodoo.adn.xenoss.internal.ui.applyConfig
import io.voodoo.adn.xenoss.internal.ui.layout
import io.voodoo.adn.xenoss.internal.ui.removeFromParent
import io.voodoo.adn.xenoss.internal.vast.CompanionRenderer
import io.voodoo.adn.xenoss.internal.vast.model.VastResource
import io.voodoo.adn.xenoss.internal.vast.model.imageUrl
import io.voodoo.adn.xenoss.internal.vast.model.mraidContent
import io.voodoo.adn.xenoss.internal.vast.render.companion.resource.CompanionCreative
import io.voodoo.adn.xenoss.internal.vast.render.mraid.MraidInlineAd
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal class CompanionRendererImpl @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), Destroyable, CompanionRenderer {

    /**
     * Main-dispatcher scope for the static creative's collectors; cancelling it in destroy stops
     * them.
     */
    private val scope = CoroutineScope(Dispatchers.Main)

    private val dismissButton: CountdownButton
    private val resourceContainer: FrameLayout
    private val infoButton: InfoButton

    /**
     * Stays null until init, so taps and callbacks before that are ignored through the safe calls.
     */
    private var interactor: CompanionInteractor? = null
    private var preparedResource: AdMediaView? = null

    /**
     * Inflation must come first because the findViewById lookups search the children it adds.
     */
    init {
        inflate(context, R.layout.adn_companion_view_layout, this)
        dismissButton = findViewById<CountdownButtonImpl>(R.id.countdownButton).apply {
            setOnClick { interactor?.onDismiss() }
        }
        resourceContainer = findViewById(R.id.resourceView)
        infoButton = findViewById<GenericIconButtonImpl>(R.id.infoButton).apply {
            setOnClick { interactor?.onInfoClick() }
        }
    }

    /**
     * Removes the view from any earlier parent and clears the container before adding it, so only
     * one creative is ever shown. Does nothing when no view was prepared.
     */
    private fun attachResourceView() {
        preparedResource?.view?.let { view ->
            view.removeFromParent()
            view.isVisible = true
            resourceContainer.removeAllViews()
            resourceContainer.addView(
                view,
                ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            )
        }
    }

    private fun detachResourceView() {
        preparedResource?.view?.isVisible = false
        resourceContainer.removeAllViews()
    }

    /**
     * A click-through also switches the dismiss button to its after-click size ratio.
     */
    private fun onPrepareResourceClickThrough() {
        interactor?.onClickThrough()
        dismissButton.setClickSizeRatioAfterClick()
    }

    /**
     * A failure also cancels the countdown.
     */
    private fun onPrepareResourceError() {
        interactor?.onError()
        dismissButton.cancelCountDown()
    }

    private suspend fun prepareImageResource(creative: CompanionCreative): AdMediaView {
        val view = AdImageView(context).apply {
            id = ViewCompat.generateViewId()
            setOnClickListener { onPrepareResourceClickThrough() }
            // Requires the data to be a static VAST resource; any other type throws here, and
            // prepareResource catches it.
            loadAsync((creative.data as VastResource.Static).image.url) { onPrepareResourceError() }
        }
        return AdMediaView.Image(view)
    }

    /**
     * The context must be an Activity, because it is cast to one for the MRAID loader.
     */
    private suspend fun prepareMraidResource(url: String): AdMediaView {
        val mraidAd = MraidInlineAd(
            activity = context as Activity, adResource = url,
            listenerOnExpand = {},
            listenerOnClose = {},
            listenerOnUserLeaves = {},
            listenerOnOpenBrowser = this@CompanionRendererImpl::onPrepareResourceClickThrough,
            listenerOnSuccessLoad = {},
            listenerOnFailedLoad = this@CompanionRendererImpl::onPrepareResourceError,

            allowClick = true,
        )
        // load may return no view, and then prepareResource reports false.
        val view = mraidAd.load()
        view?.id = ViewCompat.generateViewId()
        return AdMediaView.Mraid(mraidAd, view)
    }

    private fun prepareStaticResource(creative: CompanionCreative): AdMediaView {
        val view = StaticWebView(context).apply {
            id = ViewCompat.generateViewId()
            // Forwards every click-through the web view emits for as long as the scope is alive.
            scope.launch {
                clickthroughEvent.collect {
                    onPrepareResourceClickThrough()
                }
            }
            scope.launch {
                // Suspends until the web view reports an unrecoverable error
                hasUnrecoverableError.first { it }
                onPrepareResourceError()
            }
            layout(creative.data, creative.width, creative.height)
        }
        return AdMediaView.Static(view)
    }

    private fun renderDismissButton(config: CompanionOptions) {
        dismissButton.applyConfig(config.dismissButton)
    }

    private fun renderInfoButton(config: CompanionOptions) {
        infoButton.applyConfig(config.infoButton)
    }

    override fun init(options: CompanionOptions, companionInteractor: CompanionInteractor) {
        this.interactor = companionInteractor
        renderDismissButton(options)
        renderInfoButton(options)
    }

    /**
     * Picks the creative type in this order: an image URL first, otherwise MRAID content read on
     * the IO dispatcher, otherwise static web content. Any exception is dropped and
     * preparedResource is left as it was.
     */
    override suspend fun prepareResource(creative: CompanionCreative): Boolean {
        runCatching {
            preparedResource = if (creative.data.imageUrl != null) {
                prepareImageResource(creative)
            } else {
                val url = withContext(Dispatchers.IO) {
                    creative.data.mraidContent
                }
                url?.let { prepareMraidResource(it) } ?: prepareStaticResource(creative)
            }
        }

        // For example, an MRAID load that returns no view gives false even though preparedResource
        // was replaced.
        return preparedResource?.view != null
    }

    /**
     * Attaches the creative before the countdown starts and before onShow, then makes this layout
     * visible.
     */
    override fun show() {
        attachResourceView()
        dismissButton.startCountdown()
        interactor?.onShow()
        isVisible = true
    }

    override fun destroy() {
        // Cancelling first keeps the collectors from calling the handlers during teardown.
        scope.cancel()
        detachResourceView()
        preparedResource?.destroy()
        preparedResource = null
    }

    override fun registerLifeCycle(lifecycle: Lifecycle) {
        dismissButton.registerLifeCycle(lifecycle)
    }


    /**
     * Applies the after-click ratio even when the creative reported no click-through.
     */
    override fun forceClickSizeRatioAfterClick() {
        dismissButton.setClickSizeRatioAfterClick()
    }
}
