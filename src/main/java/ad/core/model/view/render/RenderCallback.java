package ad.core.model.view.render;

import android.view.View;
import android.widget.FrameLayout;

import java.util.List;

import ad.core.model.view.AdRenderer;

// Told when a template ad's view is in place on the screen.
public interface RenderCallback {
    void layoutViews(AdRenderer renderer, List<View> clickViews, FrameLayout.LayoutParams params);
}
