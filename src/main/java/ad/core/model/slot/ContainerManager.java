/*
 * Keeps one FrameLayout per name on the front activity's content view, pinned bottom-centre at
 * full width. getContainer makes the frame on first use, or again when the stored frame belongs to
 * another activity, and always makes it visible. hideContainer empties the frame and hides it
 * until the next getContainer call.
 */
package ad.core.model.slot;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.HashMap;

import ad.core.util.app.holder.AppHolder;

// The named frames over the game screen that template ads go in (bottom of the screen, full width).
public class ContainerManager {
    public static ContainerManager instance;
    /**
     * Frames by name; an entry made for an earlier activity stays here until getContainer replaces
     * it.
     */
    public HashMap<String, FrameLayout> containers = new HashMap<>();

    public static synchronized ContainerManager getInstance() {
        if (instance == null) {
            instance = new ContainerManager();
        }
        return instance;
    }

    public FrameLayout getContainer(String name) {
        Activity activity = AppHolder.getInstance().getActivity();
        FrameLayout container = containers.get(name);
        // A frame made for an earlier activity is replaced, because the current screen cannot show
        // it; the new frame goes on the current activity's content view.
        if (container == null || container.getContext() != activity) {
            container = new FrameLayout(activity);
            container.setTag(name);
            ((ViewGroup) activity.findViewById(android.R.id.content)).addView(container,
                    new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
            containers.put(name, container);
        }
        container.setVisibility(View.VISIBLE);
        return container;
    }

    public void hideContainer(String tag) {
        FrameLayout container = containers.get(tag);
        if (container != null) {
            container.removeAllViews();
            container.setVisibility(View.GONE);
        }
    }
}
