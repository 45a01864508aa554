/*
 * A mutable holder for three overlay flags and two string lists, read and changed through plain
 * getters and setters. All flags start true, and both lists start from
 * CollectionUtils.emptyList().
 */
package ads.impression.rx;

import java.util.List;

public class OverlayState {
    public boolean visible = true;
    public boolean enabled = true;
    public boolean focused = true;
    /**
     * These fields are public, so direct assignment skips the Preconditions check that setTags and
     * setLabels perform.
     */
    public List<String> tags = CollectionUtils.emptyList();
    public List<String> labels = CollectionUtils.emptyList();

    public final void setVisible(boolean visible) { this.visible = visible; }
    /**
     * The list goes to Preconditions.checkNotNullParameter before it replaces tags; setLabels
     * follows the same order.
     */
    public final void setTags(List<String> list) { Preconditions.checkNotNullParameter(list, "<set-?>"); this.tags = list; }
    public final boolean isEnabled() { return enabled; }
    public final boolean isVisible() { return visible; }
    public final boolean isFocused() { return focused; }
    public final void setFocused(boolean focused) { this.focused = focused; }
    public final void setEnabled(boolean enabled) { this.enabled = enabled; }
    public final void setLabels(List<String> list) { Preconditions.checkNotNullParameter(list, "<set-?>"); this.labels = list; }
}
