/*
 * Abstract FrameLayout base for native ad views, whose subclasses supply setup, resources and
 * rendering. The constructor keeps the AdData, takes its controller as the AdSlot, and calls
 * setupViews only when both exist. bindAdData renders through renderAd only when a slot is present
 * and the view has no parent. release and dismiss tear the view down in separate guarded phases,
 * and code 1 also notifies the close listener, restarts or reports the slot, and drops all
 * references.
 */
package ads.nativead.overlay;

import android.animation.Animator;
import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

import ads.common.security.crypto.strings.StringCipher;
import ads.common.security.crypto.strings.TextCipher;
import app.bootstrap.AdUtils;
import app.bootstrap.ThreadUtils.DebugLog;
import ad.view.cache.AdSlot;
import ad.view.cache.ViewHost;
import ads.sdk.nativead.view.AdConfig;
import app.ui.adslot.AdData;

public abstract class BaseNativeAdView extends FrameLayout implements NativeAdView {
    public Bitmap bitmap;
    public Animator animator;
    public AdData adData;
    public List<AdData> adDataList;
    public OnCloseListener closeListener;
    /**
     * Child views tracked by subclasses; dismiss clears this list after removing children.
     */
    public List<View> views = new ArrayList<>();
    public AdConfig.Settings settings;
    public boolean maxViewability;
    /**
     * Null when the AdData or its controller was missing, which makes bindAdData a no-op.
     */
    public AdSlot slot;
    public List<AdSlot> slots;

    public BaseNativeAdView(@NonNull Context context, AdData data) {
        this(context, null, data);
    }

    public BaseNativeAdView(@NonNull Context context, @Nullable AttributeSet attributeSet, AdData data) {
        this(context, attributeSet, 0, data);
    }

    public BaseNativeAdView(@NonNull Context context, @Nullable AttributeSet attributeSet, int defStyleAttr, AdData data) {
        super(context, attributeSet, defStyleAttr);
        adData = data;
        // Leaves slot null and skips setupViews, so this instance can never render.
        if (data == null || data.getController() == null) {
            return;
        }
        adData = data;
        slot = adData.getController();

        // Runs from inside the superclass constructor chain, so subclass fields with initializers
        // are not yet assigned when setupViews executes.
        setupViews();
    }

    public abstract void attachContainer(AdConfig config);

    public abstract void setupAd(ViewHost viewHost, String requestTimeStamp);

    public abstract void setupViews();

    public abstract void setMediaViewParams(View mediaView);

    public abstract void setImageViewParams(Bitmap image);

    public abstract void setAdResources(ViewHost viewHost);

    public abstract boolean isRendered();

    public abstract String getAdTag();

    public abstract void renderAd(ViewHost host);

    @Override
    public void bindAdData(ViewHost host) {
        if (slot == null) {
            DebugLog.logDebugWarn(TextCipher.decode(new byte[]{}, 74), TextCipher.decode(new byte[]{}, 133));
            return;
        }

        // A parent means the view is already attached, so a second render is refused and recorded
        // on the slot instead.
        if (getParent() != null) {
            DebugLog.logDebugWarn(StringCipher.decode(new byte[]{}, 58), TextCipher.decode(new byte[]{}, 154) + this);

            slot.track(StringCipher.decode(new byte[]{}, 183), StringCipher.decode(new byte[]{}, 150), "", "");
            return;
        }

        renderAd(host);
    }

    @Override
    public void onClick() {
    }

    @Override
    public void setOnCloseListener(OnCloseListener onCloseListener) {
        this.closeListener = onCloseListener;
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    @Override
    public void release() {
        // Always requests full teardown, including listener notification and slot handling.
        dismiss(1);
    }

    // Tears the view down; a code of 1 also notifies listeners and drops all references.
    public void dismiss(int refreshCode) {

        // Each teardown phase has its own try, so a failure while cancelling the animation still
        // lets child removal and later phases run.
        try {
            if (animator != null) {
                animator.cancel();
                animator = null;
            }
        } catch (Exception e) {
            DebugLog.logDebugError(StringCipher.decode(new byte[]{}, 61), StringCipher.decode(new byte[]{}, 27), e);
        }

        try {
            removeAllViews();

            AdUtils.ViewCleaner.detach(this);

            views.clear();

        } catch (Exception e) {
            DebugLog.logDebugError(StringCipher.decode(new byte[]{}, 148), StringCipher.decode(new byte[]{}, 122), e);
        }

        // Drops the reference only; the bitmap is not recycled here.
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap = null;
        }

        // Any other code stops after view cleanup and keeps adData, slot, listener and settings.
        if (refreshCode == 1) {
            try {
                // The listener hears about the close before the slot is restarted or refreshed.
                if (closeListener != null)
                    closeListener.onClose();

                if (slot != null) {
                    // A slot in the error state is not restarted; attach, close and retry events
                    // are reported with its duration instead.
                    if (slot.getState() != AdSlot.STATE_ERROR) {
                        slot.start();
                    } else {

                        AdSlot.reportEvent(slot.buildKey(StringCipher.decode(new byte[]{}, 208)), AdSlot.EventType.ATTACH_EVENT, slot.getDuration());
                        AdSlot.reportEvent(slot.buildKey(TextCipher.decode(new byte[]{}, 147)), AdSlot.EventType.CLOSE_EVENT, slot.getDuration());
                        AdSlot.reportEvent(slot.buildKey(TextCipher.decode(new byte[]{}, 136)), AdSlot.EventType.RETRY_EVENT, slot.getDuration());
                    }

                    // Runs in both branches, after start or after the error reports.
                    slot.refresh();
                }
            } catch (Exception e) {
                DebugLog.logDebugError(StringCipher.decode(new byte[]{}, 125), StringCipher.decode(new byte[]{}, 83), e);
            }

            try {

                if (adData != null) {
                    adData.release();
                    adData = null;
                }

                // With slot cleared, a later bindAdData call logs a warning and returns.
                closeListener = null;
                settings = null;
                slot = null;
            } catch (Exception e) {
                DebugLog.logDebugError(TextCipher.decode(new byte[]{}, 3), TextCipher.decode(new byte[]{}, 140), e);
            }
        }
    }
}
