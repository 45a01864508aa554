/*
 * Builds and shows a modal dialog on the manager's root layout. It inflates the dialog view once
 * and caches it on the manager, then adds a full-screen cover view beneath it. It wires the
 * checkbox, cancel and confirm views to listeners that each hold this runnable, and passes the
 * cover view and checkbox to the cancel and confirm listeners. It then starts a frame animation on
 * an image and drops two pending handler messages. Because it changes the view tree, it must run
 * on the thread that owns the root layout.
 */
package com.xiaomi.gamecenter.sdk.ui.mifloat.floatwindow;

import android.graphics.drawable.AnimationDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;

import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;
import com.xiaomi.gamecenter.sdk.ui.mifloat.utils.ViewHelper;
import com.xiaomi.gamecenter.sdk.utils.ResourceUtils;

import app.StringDecoder.AppInitializer.Encoded.Payload.StringDecoder;
import app.StringDecoder.AppInitializer.Encoded.Payload.StringDecoder2;

public class InflateRunnable implements Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;

    public final MiFloatManager manager;

    public InflateRunnable(MiFloatManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1243, new Class[0], void.class).isSupported) {
            return;
        }
        // The dialog is inflated only on the first run and reused afterwards. Passing a null root
        // means the inflated view gets no layout params from a parent.
        if (MiFloatManager.getDialogView(manager) == null) {
            MiFloatManager.setDialogView(manager, LayoutInflater.from(MiFloatManager.getContext(manager)).inflate(ResourceUtils.getLayoutId(MiFloatManager.getContext(manager), StringDecoder.decode(new byte[]{}, 176)), null));
        }
        ViewHelper.adjustView(MiFloatManager.getDialogView(manager));
        /**
         * 全屏遮罩View
         */
        View coverView = new View(MiFloatManager.getContext(manager));
        // MATCH_PARENT in both directions makes the cover fill the root layout, so touches outside
        // the dialog land on it and reach CoverTouchListener.
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        coverView.setLayoutParams(layoutParams);
        coverView.setBackgroundResource(ResourceUtils.getColorId(MiFloatManager.getContext(manager), StringDecoder.decode(new byte[]{}, 235)));
        coverView.setOnTouchListener(new CoverTouchListener(this));
        // The cover is added before the dialog, so the dialog is drawn above it.
        MiFloatManager.getRootLayout(manager).addView(coverView);

        MiFloatManager.getRootLayout(manager).addView(MiFloatManager.getDialogView(manager));

        final int checkBoxId = ResourceUtils.getViewId(MiFloatManager.getContext(manager), StringDecoder.decode(new byte[]{}, 239));
        final CheckBox checkBox = (CheckBox) MiFloatManager.getDialogView(manager).findViewById(checkBoxId);
        // The checkbox is reset to unchecked on every run, because the cached dialog view keeps
        // its state from the last time it was shown.
        checkBox.setChecked(false);
        checkBox.setOnClickListener(new CheckBoxClickListener(this));

        final int cancelId = ResourceUtils.getViewId(MiFloatManager.getContext(manager), StringDecoder.decode(new byte[]{}, 219));
        View cancelView = MiFloatManager.getDialogView(manager).findViewById(cancelId);
        cancelView.setOnClickListener(new CancelClickListener(this, coverView));

        final int confirmId = ResourceUtils.getViewId(MiFloatManager.getContext(manager), StringDecoder2.decode(new byte[]{}, 16));

        View confirmView = MiFloatManager.getDialogView(manager).findViewById(confirmId);
        // The confirm listener receives the checkbox so it has access to the checked state when
        // confirm is pressed.
        confirmView.setOnClickListener(new ConfirmClickListener(this, coverView, checkBox));

        final ImageView imageView = (ImageView) MiFloatManager.getDialogView(manager).findViewById(ResourceUtils.getViewId(MiFloatManager.getContext(manager), StringDecoder2.decode(new byte[]{}, 52)));
        imageView.setImageResource(ResourceUtils.getDrawableId(MiFloatManager.getContext(manager), StringDecoder.decode(new byte[]{}, 178)));
        // The cast requires the looked-up drawable to be an AnimationDrawable; any other drawable
        // type throws ClassCastException here.
        AnimationDrawable animationDrawable = (AnimationDrawable) imageView.getDrawable();
        animationDrawable.start();
        // Pending messages 1000 and 1012 are removed from the manager's handler, so they do not
        // fire while the dialog is up.
        MiFloatManager.getHandler(manager).removeMessages(1000);
        MiFloatManager.getHandler(manager).removeMessages(1012);
    }
}
