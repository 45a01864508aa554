/*
 * Holds an optional layout description for a view, where every field may be null to mean "not
 * set", and turns it into Android layout parameters. Styles are layered with merge or combine,
 * with later non-null values overriding earlier ones. The getters then fill in defaults for unset
 * fields and pass dimension values through DensityUtils.dpToPx. The apply methods write the
 * resolved values into FrameLayout, RelativeLayout or MarginLayoutParams objects or a View's
 * padding, and need a Context only for that scaling.
 */
package app.view.layout;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import java.io.Serializable;

/**
 * Every field is a boxed type or String, so the object stays serializable and null can mean "not
 * set" instead of a zero that would override other styles on merge.
 */
public class ViewLayoutStyle implements Serializable {
    public Float lineSpacing;
    public String name;
    /**
     * Stored as Float so the sentinels -1 and -2 can share the field with sizes that get scaled;
     * see getLayoutHeight.
     */
    public Float layoutHeight;
    public Float layoutWidth;
    public Float textSize;
    public Float weight;
    public Float zoom;
    public Integer horizontalGravity;
    public Integer leftMargin;
    public Integer rightMargin;
    public Integer bottomMargin;

    public Integer maxWidth;
    public Integer minHeight;
    public Integer minWidth;
    public Integer paddingBottom;
    public Integer paddingLeft;
    public Integer paddingRight;
    public Integer paddingTop;
    public Integer verticalGravity;

    public Boolean enabled;
    public Boolean isVisible;
    public String label;
    public Integer topMargin;

    public ViewLayoutStyle() {
    }

    /**
     * Starts from all-null fields and merges other in, giving a field-by-field copy; a null
     * argument yields an empty style.
     */
    public ViewLayoutStyle(ViewLayoutStyle other) {
        merge(other);
    }

    /**
     * Overwrites any gravity already on the params with the combined vertical and horizontal
     * value, defaults included.
     */
    public void applyGravity(FrameLayout.LayoutParams layoutParams) {
        layoutParams.gravity = getGravity();
    }

    /**
     * Always sets all four margins, so unset sides become 0 rather than keeping what the params
     * already held.
     */
    public void applyMargins(Context context, ViewGroup.MarginLayoutParams marginLayoutParams) {
        marginLayoutParams.leftMargin = getLeftMargin(context);
        marginLayoutParams.topMargin = getTopMargin(context);
        marginLayoutParams.rightMargin = getRightMargin(context);
        marginLayoutParams.bottomMargin = getBottomMargin(context);
    }

    /**
     * Replaces the view's whole padding; unset sides become 0.
     */
    public void applyPadding(Context context, View view) {
        view.setPadding(getPaddingLeft(context), getPaddingTop(context), getPaddingRight(context), getPaddingBottom(context));
    }

    /**
     * Horizontal 1 and 17 both add rule 14, 3 (the default when unset) adds 9, and 5 adds 11.
     * Vertical 16 and 17 add 15, 48 (the default) adds 10, and 80 adds 12. Any other value adds no
     * rule on that axis, and rules already on the params stay.
     */
    public void applyRelativeRules(RelativeLayout.LayoutParams layoutParams) {
        switch (getHorizontalGravity()) {
            case Gravity.CENTER_HORIZONTAL:
                layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
                break;
            case Gravity.LEFT:
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                break;
            case Gravity.RIGHT:
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                break;
            case Gravity.CENTER:
                layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
                break;
        }
        // Every branch of this switch returns, so nothing can be placed after it.
        switch (getVerticalGravityValue()) {
            case Gravity.CENTER_VERTICAL:
            case Gravity.CENTER:
                layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
                return;
            case Gravity.TOP:
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                return;
            case Gravity.BOTTOM:
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                return;
            default:
                return;
        }
    }

    /**
     * Builds a new style without touching either input: this is laid down first and the argument
     * second, so where both set a field the argument's value wins; a null argument gives a copy of
     * this.
     */
    public ViewLayoutStyle combine(ViewLayoutStyle viewLayoutStyle) {
        ViewLayoutStyle combined = new ViewLayoutStyle();
        combined.merge(this);
        combined.merge(viewLayoutStyle);
        return combined;
    }

    public Integer getBottomMargin(Context context) {
        // An unset margin is a plain 0 with no scaling; a set value, even 0, goes through
        // DensityUtils.dpToPx, as do the other margin and padding getters.
        return bottomMargin != null ? DensityUtils.dpToPx(context, bottomMargin.intValue()) : 0;
    }

    /**
     * ORs the two axes together; with both unset this is 48 | 3 = 51.
     */
    public int getGravity() {
        return getVerticalGravityValue().intValue() | getHorizontalGravity().intValue();
    }

    public Integer getHorizontalGravity() {
        // Defaults to 3 so that getGravity and applyRelativeRules can unbox the result without a
        // null check.
        return horizontalGravity != null ? horizontalGravity : Gravity.LEFT;
    }

    // -1 and -2 are passed through as MATCH_PARENT / WRAP_CONTENT
    public Integer getLayoutHeight(Context context) {
        if (layoutHeight == null) {
            return ViewGroup.LayoutParams.WRAP_CONTENT;
        }
        // Exact float comparison works because setLayoutHeight stores whole numbers unchanged; any
        // other value, including other negatives, is scaled.
        if (layoutHeight.floatValue() == -1.0f || layoutHeight.floatValue() == -2.0f) {
            return layoutHeight.intValue();
        }
        return DensityUtils.dpToPx(context, layoutHeight.floatValue());
    }

    public Integer getLeftMargin(Context context) {
        return leftMargin != null ? DensityUtils.dpToPx(context, leftMargin.intValue()) : 0;
    }

    public String getLabel() {
        return label;
    }

    public Float getLineSpacing(Context context) {
        // An unset value gives 0.0f; a set one is scaled and cast back to float.
        return lineSpacing != null ? (float) DensityUtils.dpToPx(context, lineSpacing.floatValue()) : 0.0f;
    }

    public Integer getMaxWidth() {
        // Falls back to LayoutDefaults.MAX_WIDTH; use hasMaxWidth to tell an explicit value from
        // that fallback.
        return maxWidth != null ? maxWidth : LayoutDefaults.MAX_WIDTH;
    }

    public Integer getMinHeight() {
        // Falls back to LayoutDefaults.MIN_HEIGHT; hasMinHeight tells whether the value was set
        // explicitly.
        return minHeight != null ? minHeight : LayoutDefaults.MIN_HEIGHT;
    }

    public Integer getMinWidth() {
        return minWidth != null ? minWidth : 0;
    }

    public String getName() {
        return name;
    }

    public Integer getPaddingBottom(Context context) {
        return paddingBottom != null ? DensityUtils.dpToPx(context, paddingBottom.intValue()) : 0;
    }

    public Integer getPaddingLeft(Context context) {
        return paddingLeft != null ? DensityUtils.dpToPx(context, paddingLeft.intValue()) : 0;
    }

    public Integer getPaddingRight(Context context) {
        return paddingRight != null ? DensityUtils.dpToPx(context, paddingRight.intValue()) : 0;
    }

    public Integer getPaddingTop(Context context) {
        return paddingTop != null ? DensityUtils.dpToPx(context, paddingTop.intValue()) : 0;
    }

    public Integer getRightMargin(Context context) {
        return rightMargin != null ? DensityUtils.dpToPx(context, rightMargin.intValue()) : 0;
    }

    public Float getTextSize(Context context) {
        // Unlike the margin and padding getters, an unset size is not returned as 0: the 16.0f
        // default is itself scaled, so the result always comes from DensityUtils.dpToPx.
        float f = 16.0f;
        if (textSize != null) {
            f = textSize.floatValue();
        }
        return (float) DensityUtils.dpToPx(context, f);
    }

    public Integer getTopMargin(Context context) {
        return topMargin != null ? DensityUtils.dpToPx(context, topMargin.intValue()) : 0;
    }

    public Float getWeight() {
        // No default here: returns null when unset, so callers must check before unboxing.
        return weight;
    }

    public boolean hasMaxWidth() {
        return maxWidth != null;
    }

    public boolean hasMinHeight() {
        return minHeight != null;
    }

    // Copies every non-null value of the given style over this one
    public void merge(ViewLayoutStyle viewLayoutStyle) {
        // A null argument is ignored. Because null fields are skipped, merging can never clear a
        // value; only the setters can reset a field to null.
        if (viewLayoutStyle != null) {
            if (viewLayoutStyle.minHeight != null) {
                minHeight = viewLayoutStyle.minHeight;
            }
            if (viewLayoutStyle.maxWidth != null) {
                maxWidth = viewLayoutStyle.maxWidth;
            }
            if (viewLayoutStyle.isVisible != null) {
                isVisible = viewLayoutStyle.isVisible;
            }
            if (viewLayoutStyle.enabled != null) {
                enabled = viewLayoutStyle.enabled;
            }
            if (viewLayoutStyle.horizontalGravity != null) {
                horizontalGravity = viewLayoutStyle.horizontalGravity;
            }
            if (viewLayoutStyle.verticalGravity != null) {
                verticalGravity = viewLayoutStyle.verticalGravity;
            }
            if (viewLayoutStyle.name != null) {
                name = viewLayoutStyle.name;
            }
            if (viewLayoutStyle.zoom != null) {
                zoom = viewLayoutStyle.zoom;
            }
            if (viewLayoutStyle.weight != null) {
                weight = viewLayoutStyle.weight;
            }
            if (viewLayoutStyle.paddingLeft != null) {
                paddingLeft = viewLayoutStyle.paddingLeft;
            }
            if (viewLayoutStyle.paddingRight != null) {
                paddingRight = viewLayoutStyle.paddingRight;
            }
            if (viewLayoutStyle.paddingTop != null) {
                paddingTop = viewLayoutStyle.paddingTop;
            }
            if (viewLayoutStyle.paddingBottom != null) {
                paddingBottom = viewLayoutStyle.paddingBottom;
            }
            if (viewLayoutStyle.leftMargin != null) {
                leftMargin = viewLayoutStyle.leftMargin;
            }
            if (viewLayoutStyle.rightMargin != null) {
                rightMargin = viewLayoutStyle.rightMargin;
            }
            if (viewLayoutStyle.topMargin != null) {
                topMargin = viewLayoutStyle.topMargin;
            }
            if (viewLayoutStyle.bottomMargin != null) {
                bottomMargin = viewLayoutStyle.bottomMargin;
            }
            if (viewLayoutStyle.label != null) {
                label = viewLayoutStyle.label;
            }
            if (viewLayoutStyle.lineSpacing != null) {
                lineSpacing = viewLayoutStyle.lineSpacing;
            }
            if (viewLayoutStyle.layoutHeight != null) {
                layoutHeight = viewLayoutStyle.layoutHeight;
            }
            if (viewLayoutStyle.layoutWidth != null) {
                layoutWidth = viewLayoutStyle.layoutWidth;
            }
            if (viewLayoutStyle.minWidth != null) {
                minWidth = viewLayoutStyle.minWidth;
            }
            if (viewLayoutStyle.textSize != null) {
                textSize = viewLayoutStyle.textSize;
            }
        }
    }

    public void setEnabled(Boolean bool) {
        enabled = bool;
    }

    public void setHorizontalGravity(Integer i) {
        horizontalGravity = i;
    }

    public void setLabel(String str) {
        label = str;
    }

    public void setLineSpacing(Float f) {
        lineSpacing = f;
    }

    /**
     * Order is left, top, right, bottom; nulls are stored as given and read back as 0 by the
     * getters.
     */
    public void setMargins(Integer left, Integer top, Integer right, Integer bottom) {
        leftMargin = left;
        topMargin = top;
        rightMargin = right;
        bottomMargin = bottom;
    }

    public void setMaxWidth(Integer i) {
        maxWidth = i;
    }

    public void setMinHeight(Integer i) {
        minHeight = i;
    }

    public void setMinWidth(Integer i) {
        minWidth = i;
    }

    public void setName(String str) {
        name = str;
    }

    /**
     * Same left, top, right, bottom order as setMargins; null sides read back as 0.
     */
    public void setPadding(Integer left, Integer top, Integer right, Integer bottom) {
        paddingLeft = left;
        paddingTop = top;
        paddingRight = right;
        paddingBottom = bottom;
    }

    public void setLayoutHeight(Number num) {
        // Any Number is stored as its float value, so an Integer -1 becomes -1.0f and still
        // matches the pass-through check in getLayoutHeight.
        layoutHeight = Float.valueOf(num.floatValue());
    }

    public void setLayoutWidth(Number num) {
        layoutWidth = Float.valueOf(num.floatValue());
    }

    public void setTextSizeValue(Float f) {
        textSize = f;
    }

    public void setVerticalGravity(Integer i) {
        verticalGravity = i;
    }

    public void setVisible(Boolean bool) {
        isVisible = bool;
    }

    public void setWeight(Float f) {
        weight = f;
    }

    public Boolean getVisible() {
        // An unset visibility reads as false, so a style must set it for the view to count as
        // visible; enabled, by contrast, defaults to true.
        return isVisible != null ? isVisible : Boolean.FALSE;
    }

    public Boolean getEnabled() {
        return enabled != null ? enabled : Boolean.TRUE;
    }

    public Integer getVerticalGravityValue() {
        // Defaults to 48, which applyRelativeRules maps to rule 10 and getGravity ORs with the
        // horizontal value.
        return verticalGravity != null ? verticalGravity : Gravity.TOP;
    }

    // -1 and -2 are passed through as MATCH_PARENT / WRAP_CONTENT
    public Integer getLayoutWidth(Context context) {
        if (layoutWidth == null) {
            return ViewGroup.LayoutParams.WRAP_CONTENT;
        }
        if (layoutWidth.floatValue() == -1.0f || layoutWidth.floatValue() == -2.0f) {
            return layoutWidth.intValue();
        }
        return DensityUtils.dpToPx(context, layoutWidth.floatValue());
    }

    public Float getZoom() {
        // An unset zoom reads as 1.0f.
        return zoom != null ? zoom : 1.0f;
    }
}
