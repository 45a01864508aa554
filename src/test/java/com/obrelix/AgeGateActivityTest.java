package com.obrelix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Dialog;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.jh.hhsl.mi.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import app.ads.bridge.AdManager;
import app.agreement.PrivacyAgreement;
import app.agreement.dialog.SizedDialog;
import app.config.loader.MmkvStore;
import app.remoteconfig.PromoManager;
import app.remoteconfig.XmlConfig;
import app.sdk.core.base.privacy.AgreementProvider;

@RunWith(RobolectricTestRunner.class)
public class AgeGateActivityTest {
    private final StringBuilder answers = new StringBuilder();
    private AgeGateActivity activity;

    @Before
    public void setUp() {
        AdManager.instance = null;
        MmkvStore.kv = null;
        PromoManager.instance = null;
        PrivacyAgreement.instance = null;
        ActivityController<AgeGateActivity> controller = Robolectric.buildActivity(AgeGateActivity.class);
        activity = controller.get();
        AdManager.getInstance().init(activity);
        PromoManager.getInstance().listParser.tags.add("rules"); // after the promo asset is parsed
        try {
            controller.create();
            fail("the link colours are hidden");
        } catch (RuntimeException e) {
            assertTrue(rootCause(e) instanceof StringIndexOutOfBoundsException);
        }
        PrivacyAgreement.get(activity).callback = new PrivacyAgreement.Callback() {
            @Override
            public void onAccepted() {
                answers.append("accepted ");
            }

            @Override
            public void onRejected() {
                answers.append("rejected ");
            }
        };
    }

    private static Throwable rootCause(Throwable e) {
        while (e.getCause() != null) {
            e = e.getCause();
        }
        return e;
    }

    private void setConfig(String xml) {
        PromoManager.getInstance().xmlConfig = XmlConfig.fromXml("<promo>" + xml + "</promo>");
    }

    private void click(int tag) {
        View button = new Button(activity);
        button.setTag(tag);
        activity.onClick(button);
    }

    // P1: onCreate lays out the gate and its rule lines (each promo tag matches the hidden
    // markers), then stops at AgeGateActivity.java:112, where the link colour is hidden
    // (Color.parseColor("")). The button handling is reached by clicks on tagged views.
    @Test
    public void gateShowsRulesThenAcceptAndRejectReachTheCallback() {
        TextView rule = activity.findViewById(R.id.glw);
        assertEquals(View.VISIBLE, rule.getVisibility());
        assertEquals(activity.getString(R.string.vp5) + activity.getString(R.string.z9t), rule.getText().toString());
        assertEquals(View.VISIBLE, activity.<View>findViewById(R.id.yho).getVisibility());
        assertEquals(View.VISIBLE, activity.<View>findViewById(R.id.vyq).getVisibility());
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));

        click(2);
        assertEquals("accepted ", answers.toString());
        assertTrue(PrivacyAgreement.get(activity).isAccepted());
        assertTrue(activity.isFinishing());
    }

    // P1: close and negative reject at once for agreement type 4; negative with type 2 too.
    // The rating icon opens the page of its age type.
    @Test
    public void closeAndNegativeRejectByAgreementTypeAndIconOpensRatingPage() {
        setConfig("<agreement_type>4</agreement_type>");
        click(1);
        click(3);
        setConfig("<agreement_type>2</agreement_type>");
        click(3);
        assertEquals("rejected rejected rejected ", answers.toString());
        assertFalse(PrivacyAgreement.get(activity).isAccepted());

        PromoManager.getInstance().listParser.items.add("https://example.invalid/8");
        activity.flag = 1;
        View icon = new View(activity);
        icon.setId(R.id.bkm);
        activity.onClick(icon);
        assertNotNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    // P2: with no agreement type (treated as 6) the close button asks again in the cancel
    // dialog, whose text stops at the same hidden link colour. The dialog itself is the dg9
    // layout in a 330 dp wide window.
    @Test
    public void closeWithoutTypeAsksAgainInTheCancelDialog() {
        assertEquals(-1, AgreementProvider.getProvider().agreementType());
        try {
            click(1);
            fail("the dialog's link colours are hidden");
        } catch (StringIndexOutOfBoundsException expected) {
        }
        assertEquals("", answers.toString());

        Dialog dialog = new SizedDialog(activity, 330f, -2f, R.layout.dg9, R.style.hl3);
        dialog.show();
        assertNotNull(dialog.findViewById(R.id.bwu));
        assertNotNull(dialog.findViewById(R.id.btn_positive));
        assertNotNull(dialog.findViewById(R.id.btn_negative));
        assertTrue(dialog.findViewById(R.id.ges) instanceof AppCompatImageView);
        float density = activity.getResources().getDisplayMetrics().density;
        assertEquals((int) (330 * density + 0.5f), dialog.getWindow().getAttributes().width);
        assertEquals(ViewGroup.LayoutParams.WRAP_CONTENT, dialog.getWindow().getAttributes().height);
    }

    // The policy pages: one address per company, the company index picks one, else the first.
    @Test
    public void policyPagesArePickedByCompany() {
        setConfig("<privacy_policy>https://a.invalid/p, https://b.invalid/p</privacy_policy>");
        AgreementProvider provider = AgreementProvider.getProvider();
        assertEquals("https://b.invalid/p", provider.getPageUrl(AgreementProvider.KEY_PRIVACY_POLICY, 1));
        assertEquals("https://a.invalid/p", provider.getPageUrl(AgreementProvider.KEY_PRIVACY_POLICY, 5));
        provider.openPrivacyPolicy(activity, 1);
        assertNotNull(ShadowAlertDialog.getLatestAlertDialog());
        assertEquals("", provider.getPageUrl(AgreementProvider.KEY_CHILD_POLICY, 0));
    }
}
