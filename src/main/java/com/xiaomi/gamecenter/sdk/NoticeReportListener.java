/*
 * Turns user actions on a notice dialog into tracking records sent through the DataCollectFactory
 * singleton. Each callback builds a click event from a page name, the notice id and sometimes an
 * event name. The button, checkbox, extra-checkbox and extra-button callbacks also send a numeric
 * record whose step is the notice id. That number encodes the dialog's button type from
 * DialogUtils and the action: 200 plus ten times the type, plus 0 for a button click, 1 for the
 * checkbox and 2 for the extra checkbox, while the extra button always sends 2020.
 */
package com.xiaomi.gamecenter.sdk;

import com.xiaomi.gamecenter.sdk.log.Logger;
import com.xiaomi.gamecenter.sdk.protocol.result.NoticeConfig;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;
import com.xiaomi.gamecenter.sdk.statistics.DataCollectFactory;
import com.xiaomi.gamecenter.sdk.statistics.OneTrackEventBean;
import com.xiaomi.gamecenter.sdk.statistics.OneTrackNumBean;
import com.xiaomi.gamecenter.sdk.ui.notice.dialog.DialogUtils;
import com.xiaomi.gamecenter.sdk.ui.notice.listener.NoticeDialogListener;
import com.xiaomi.gamecenter.sdk.utils.ReportData;

import app.core.AppInitializer.Encoded.Payload.StringDecoder;
import app.core.AppInitializer.Encoded.Payload.StringDecoder2;

public class NoticeReportListener implements NoticeDialogListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    public final MiCommplatform platform;

    public NoticeReportListener(MiCommplatform platform) {
        this.platform = platform;
    }

    @Override
    public void onButtonClick(NoticeConfig config) {
        if (PatchProxy.proxy(new Object[]{config}, this, changeQuickRedirect, false, 205, new Class[]{NoticeConfig.class}, Void.TYPE).isSupported) {
            return;
        }
        // The button type is read first because it drives both the event name and the number
        // below.
        int buttonType = DialogUtils.getButtonType(config);
        Logger.d(MiCommplatform.TAG, StringDecoder2.decode(new byte[]{}, 92) + config);
        ReportData.startEvent();
        String event = null;
        // Types other than 0, 1 and 2 leave event null and value -1, and both are still passed to
        // the builders and tracked.
        int value = -1;
        // Example: type 2 gives value 220, so the numeric record carries 220 with step equal to
        // config.getId().
        switch (buttonType) {
            case 0:
                event = StringDecoder2.decode(new byte[]{}, 204);
                value = 200;
                break;
            case 1:
                event = StringDecoder2.decode(new byte[]{}, 181);
                value = 210;
                break;
            case 2:
                event = StringDecoder2.decode(new byte[]{}, 133);
                value = 220;
                break;
        }
        OneTrackEventBean clickEvent = new OneTrackEventBean.Builder()
                .curpageName(StringDecoder2.decode(new byte[]{}, 236)).curpageId(config.getId()).
                        curpageEventName(event).build();
        DataCollectFactory.getInstance().trackClick(clickEvent);
        // The click event and the numeric record are sent separately, in that order, both keyed by
        // the same notice id.
        OneTrackNumBean oneTrackNumBean = new OneTrackNumBean.Builder().num(value)
                .step(config.getId()).build();
        DataCollectFactory.getInstance().trackNum(oneTrackNumBean);
    }

    @Override
    public void onCheckChanged(NoticeConfig config, boolean checked) {
        // The boolean is boxed as a Byte, 1 for true and 0 for false, for the proxy's argument
        // array, while the declared parameter type stays boolean.class.
        if (PatchProxy.proxy(new Object[]{config, new Byte(checked ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 204, new Class[]{NoticeConfig.class, boolean.class}, Void.TYPE).isSupported) {
            return;
        }
        OneTrackEventBean.Builder builder;
        // Only the page name and event name depend on checked; the numeric record below is the
        // same whether the box is checked or unchecked.
        if (checked) {
            //选中
            builder = new OneTrackEventBean.Builder().curpageName(StringDecoder2.decode(new byte[]{}, 8)).curpageId(config.getId())
                    .curpageEventName(StringDecoder.decode(new byte[]{}, 238));
        } else {
            //未选中
            builder = new OneTrackEventBean.Builder().curpageName(StringDecoder2.decode(new byte[]{}, 236)).curpageId(config.getId())
                    .curpageEventName(StringDecoder.decode(new byte[]{}, 239));
        }
        OneTrackEventBean event = builder.build();
        DataCollectFactory.getInstance().trackClick(event);
        int buttonType = DialogUtils.getButtonType(config);
        // A negative button type skips the numeric record, but the click event above has already
        // been sent.
        if (buttonType > -1) {
            int value = -1;
            // Example: type 1 gives 211, the button-click value 210 plus one for the checkbox.
            switch (buttonType) {
                case 0:
                    value = 201;
                    break;
                case 1:
                    value = 211;
                    break;
                case 2:
                    value = 221;
                    break;
            }
            OneTrackNumBean oneTrackNumBean = new OneTrackNumBean.Builder().num(value)
                    .step(config.getId()).build();
            DataCollectFactory.getInstance().trackNum(oneTrackNumBean);
        }
    }

    @Override
    public void onExtraButtonClick(NoticeConfig config) {
        if (PatchProxy.proxy(new Object[]{config}, this, changeQuickRedirect, false, 206, new Class[]{NoticeConfig.class}, Void.TYPE).isSupported) {
            return;
        }
        OneTrackEventBean event = new OneTrackEventBean.Builder().curpageName(StringDecoder2.decode(new byte[]{}, 23)).curpageId(config.getId()).
                curpageEventName(StringDecoder2.decode(new byte[]{}, 129)).build();
        DataCollectFactory.getInstance().trackClick(event);
        int buttonType = DialogUtils.getButtonType(config);
        if (buttonType > -1) {
            // The extra button sends 2020 for every non-negative button type; here the type only
            // decides whether the record is sent.
            int value = 2020;
            OneTrackNumBean oneTrackNumBean = new OneTrackNumBean.Builder().num(value)
                    .step(config.getId()).build();
            DataCollectFactory.getInstance().trackNum(oneTrackNumBean);

        }
    }

    @Override
    public void onExtraCheckChanged(NoticeConfig config, boolean checked) {
        if (PatchProxy.proxy(new Object[]{config, new Byte(checked ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 207, new Class[]{NoticeConfig.class, boolean.class}, Void.TYPE).isSupported) {
            return;
        }
        OneTrackEventBean.Builder builder;
        // As in onCheckChanged, checked only picks the page and event names.
        if (checked) {
            //选中
            builder = new OneTrackEventBean.Builder().curpageName(StringDecoder.decode(new byte[]{}, 27)).curpageId(config.getId())
                    .curpageEventName(StringDecoder.decode(new byte[]{}, 13));
        } else {
            //未选中
            builder = new OneTrackEventBean.Builder().curpageName(StringDecoder2.decode(new byte[]{}, 123)).curpageId(config.getId())
                    .curpageEventName(StringDecoder2.decode(new byte[]{}, 57));
        }
        OneTrackEventBean event = builder.build();
        DataCollectFactory.getInstance().trackClick(event);
        int buttonType = DialogUtils.getButtonType(config);
        if (buttonType > -1) {
            int value = -1;
            // Example: type 0 gives 202, the button-click value 200 plus two for the extra
            // checkbox.
            switch (buttonType) {
                case 0:
                    value = 202;
                    break;
                case 1:
                    value = 212;
                    break;
                case 2:
                    value = 222;
                    break;
            }
            OneTrackNumBean oneTrackNumBean = new OneTrackNumBean.Builder().num(value)
                    .step(config.getId()).build();
            DataCollectFactory.getInstance().trackNum(oneTrackNumBean);
        }
    }

    @Override
    public void onContentClick(NoticeConfig config) {
        if (PatchProxy.proxy(new Object[]{config}, this, changeQuickRedirect, false, 208, new Class[]{NoticeConfig.class}, Void.TYPE).isSupported) {
            return;
        }
        // Content, detail and action clicks each send only a click event with a page name and the
        // notice id, with no event name and no numeric record.
        OneTrackEventBean event = new OneTrackEventBean.Builder().curpageName(StringDecoder2.decode(new byte[]{}, 74)).curpageId(config.getId()).build();
        DataCollectFactory.getInstance().trackClick(event);
    }

    @Override
    public void onDetailClick(NoticeConfig config) {
        if (PatchProxy.proxy(new Object[]{config}, this, changeQuickRedirect, false, 209, new Class[]{NoticeConfig.class}, Void.TYPE).isSupported) {
            return;
        }
        OneTrackEventBean event = new OneTrackEventBean.Builder().curpageName(StringDecoder.decode(new byte[]{}, 172)).curpageId(config.getId()).build();
        DataCollectFactory.getInstance().trackClick(event);
    }

    @Override
    public void onActionClick(NoticeConfig config) {
        if (PatchProxy.proxy(new Object[]{config}, this, changeQuickRedirect, false, 210, new Class[]{NoticeConfig.class}, Void.TYPE).isSupported) {
            return;
        }
        OneTrackEventBean event = new OneTrackEventBean.Builder().curpageName(StringDecoder.decode(new byte[]{}, 87)).curpageId(config.getId()).build();
        DataCollectFactory.getInstance().trackClick(event);
    }
}
