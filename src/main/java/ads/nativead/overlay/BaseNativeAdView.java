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

public abstract class BaseNativeAdView extends FrameLayout implements AccountApi {
    public Bitmap bitmap;
    public Animator controller;
    public AdData adData;
    public List<AdData> adDataList;
    public OnCloseListener closeListener;
    public List<View> views = new ArrayList<>();
    public AdConfig.Settings settings;
    public boolean maxViewability;
    public AdSlot adHelper;
    public List<AdSlot> adHelperList;

    public BaseNativeAdView(@NonNull Context context, AdData data) {
        this(context, null, data);
    }

    public BaseNativeAdView(@NonNull Context context, @Nullable AttributeSet attributeSet, AdData data) {
        this(context, attributeSet, 0, data);
    }

    public BaseNativeAdView(@NonNull Context context, @Nullable AttributeSet attributeSet, int i, AdData data) {
        super(context, attributeSet, i);
        adData = data;
        if (data == null || data.getController() == null) {
            return;
        }
        adData = data;
        adHelper = adData.getController();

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

    public abstract void renderAd(ViewHost newView);

    @Override
    public void bindAdData(ViewHost adView) {
        if (adHelper == null) {
            DebugLog.logDebugWarn(TextCipher.decode(new byte[]{}, 74), TextCipher.decode(new byte[]{}, 133));
            return;
        }

        if (getParent() != null) {
            DebugLog.logDebugWarn(StringCipher.decode(new byte[]{}, 58), TextCipher.decode(new byte[]{}, 154) + this);

            adHelper.track(StringCipher.decode(new byte[]{}, 183), StringCipher.decode(new byte[]{}, 150), "", "");
            return;
        }

        renderAd(adView);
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
        dismiss(1);
    }

    // Tears the view down; a code of 1 also notifies listeners and drops all references.
    public void dismiss(int refreshCode) {

        try {
            if (controller != null) {
                controller.cancel();
                controller = null;
            }
        } catch (Exception que) {
            DebugLog.logDebugError(StringCipher.decode(new byte[]{}, 61), StringCipher.decode(new byte[]{}, 27), que);
        }

        try {
            removeAllViews();

            AdUtils.ViewCleaner.detach(this);

            views.clear();

        } catch (Exception que) {
            DebugLog.logDebugError(StringCipher.decode(new byte[]{}, 148), StringCipher.decode(new byte[]{}, 122), que);
        }

        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap = null;
        }

        if (refreshCode == 1) {
            try {
                if (closeListener != null)
                    closeListener.onClose();

                if (adHelper != null) {
                    if (adHelper.getState() != -1) {
                        adHelper.start();
                    } else {

                        AdSlot.reportEvent(adHelper.buildKey(StringCipher.decode(new byte[]{}, 208)), AdSlot.EventType.ATTACH_EVENT, adHelper.getDuration());
                        AdSlot.reportEvent(adHelper.buildKey(TextCipher.decode(new byte[]{}, 147)), AdSlot.EventType.CLOSE_EVENT, adHelper.getDuration());
                        AdSlot.reportEvent(adHelper.buildKey(TextCipher.decode(new byte[]{}, 136)), AdSlot.EventType.RETRY_EVENT, adHelper.getDuration());
                    }

                    adHelper.refresh();
                }
            } catch (Exception que) {
                DebugLog.logDebugError(StringCipher.decode(new byte[]{}, 125), StringCipher.decode(new byte[]{}, 83), que);
            }

            try {

                if (adData != null) {
                    adData.release();
                    adData = null;
                }

                closeListener = null;
                settings = null;
                adHelper = null;
            } catch (Exception que) {
                DebugLog.logDebugError(TextCipher.decode(new byte[]{}, 3), TextCipher.decode(new byte[]{}, 140), que);
            }
        }
    }
}
