/*
 * View helpers of the renderers: applyConfig pins a button to the corner its IconConfig names
 * (inside its ConstraintLayout parent) and draws it; layout loads a VastResource into a web view;
 * removeFromParent detaches a view.
 */
package io.voodoo.adn.xenoss.internal.ui

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import app.layout.ConstraintAlignmentKt
import app.layout.IconConfig
import app.sdk.core.ui.ads.layout.WebViewLoader
import io.voodoo.adn.xenoss.internal.staticad.StaticWebView
import io.voodoo.adn.xenoss.internal.vast.model.VastResource

fun CountdownButton.applyConfig(config: IconConfig) {
    ConstraintAlignmentKt.applyConfig((this as View).parent as ConstraintLayout, this, config)
    (this as? CountdownButtonImpl)?.render(config)
}

fun IconButton.applyConfig(config: IconConfig) {
    ConstraintAlignmentKt.applyAlignment((this as View).parent as ConstraintLayout, viewId, config.alignment, config.margins)
    (this as? GenericIconButtonImpl)?.render(config)
}

fun StaticWebView.layout(data: VastResource, width: Int, height: Int) {
    WebViewLoader.loadVastResource(this, data, width, height)
}

fun View.removeFromParent() {
    ConstraintAlignmentKt.removeFromParent(this)
}
