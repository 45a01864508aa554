/*
 * Click handler for the enable choice of a dialog. It closes the dialog, looks up the system
 * sensor service and stores it on the manager, then registers the manager's sensor listener on the
 * first accelerometer found. Afterwards it stores true under a boolean preference and notifies the
 * optional dismiss callback.
 */
package com.xiaomi.gamecenter.sdk.ui.mifloat.floatwindow;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.view.View;

import com.xiaomi.gamecenter.sdk.log.Logger;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;

import java.util.List;

import app.StringDecoder.AppInitializer.Encoded.Payload.StringDecoder;
import app.StringDecoder.AppInitializer.Encoded.Payload.StringDecoder2;

public class EnableFloatClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final MiFloatManager manager;
    public final Dialog dialog;
    public final MiFloatManager.DismissCallback callback;

    public EnableFloatClickListener(MiFloatManager manager, Dialog dialog, MiFloatManager.DismissCallback callback) {
        this.manager = manager;
        this.dialog = dialog;
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 1252, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        // The dialog is dismissed first, so it closes even when the sensor lookup or the
        // preference write fails later.
        this.dialog.dismiss();
        // The looked-up service replaces any sensor manager the float manager held before. A null
        // result skips all sensor work but still saves the preference.
        MiFloatManager.setSensorManager(this.manager, (SensorManager)
                MiFloatManager.getContext(this.manager).getSystemService(StringDecoder.decode(new byte[]{}, 226)));
        if (MiFloatManager.getSensorManager(this.manager) != null) {
            List<Sensor> list = MiFloatManager.getSensorManager(this.manager).getSensorList(Sensor.TYPE_ACCELEROMETER);
            String sensorType;
            // Three outcomes each log a different message: a null list, an empty list (no
            // accelerometer), or a registration attempt whose boolean result is appended to the
            // text.
            if (list == null) {
                sensorType = StringDecoder2.decode(new byte[]{}, 190);
            } else if (list.size() == 0) {
                sensorType = StringDecoder2.decode(new byte[]{}, 106);
            } else {
                boolean result = MiFloatManager.getSensorManager(this.manager).registerListener(
                        MiFloatManager.getSensorListener(this.manager), list.get(0), SensorManager.SENSOR_DELAY_UI);
                sensorType = StringDecoder.decode(new byte[]{}, 102) + result;
            }
            // The outcome is logged at error level in all three cases, including a successful
            // registration.
            Logger.e(sensorType);
        }
        SharedPreferences shp = MiFloatManager.getContext(this.manager)
                .getSharedPreferences(StringDecoder.decode(new byte[]{}, 184), Context.MODE_PRIVATE);
        SharedPreferences.Editor localEditor = shp.edit();
        // The boolean is set to true however the sensor setup turned out, so a missing
        // accelerometer does not stop the choice from being saved.
        localEditor.putBoolean(StringDecoder2.decode(new byte[]{}, 248), true);
        localEditor.apply();
        if (this.callback != null) {
            this.callback.onDismiss();
        }
    }
}
