/*
 * Consumes every long click by returning true, so no further long-click handling runs.
 */
package app.ui.overlay;

import android.view.View;

public final class LongClickBlocker implements View.OnLongClickListener {
    public LongClickBlocker() {
    }

    @Override
    public boolean onLongClick(View view) {
        return true;
    }
}
