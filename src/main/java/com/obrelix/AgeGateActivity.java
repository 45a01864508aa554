/*
 * Shows a consent screen with agreement text and clickable links, rule lines picked from
 * PromoManager tags, and an age tip image picked from the ad type. The accept button records
 * acceptance through PrivacyAgreement, fires its callback if one is set, and finishes. Depending
 * on the agreement type from AgreementProvider, the close and negative buttons either reject at
 * once or first open a confirmation dialog. That dialog hides the screen's root view while it is
 * up, then accepts, rejects, or shows the root view again. PromoManager is initialized in onCreate
 * before its tags, ad type and company are read.
 */
package com.obrelix;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.FragmentActivity;

import com.jh.hhsl.mi.R;

import app.agreement.PrivacyAgreement;
import app.agreement.dialog.SizedDialog;
import app.config.loader.DebugLog;
import app.config.loader.MathUtils;
import app.sdk.core.base.stats.BehaviorTracker;
import app.remoteconfig.PromoManager;
import app.sdk.core.base.privacy.AgreementProvider;
import app.support.text.codec.strings.StringDecoder;
import app.support.text.codec.strings.StringDecoder2Helper;

/**
 * One listener handles all four clickable views. The buttons are told apart by their Integer tags,
 * and the untagged tip image by its view id.
 */
public class AgeGateActivity extends FragmentActivity implements View.OnClickListener {
    private final String TAG = StringDecoder.client(new byte[]{}, 155);
    private Button closeBtn, nagativeBtn, positiveBtn;
    private ImageView ageAppropriateTips;
    /**
     * Assigned by showCancelDialog. Its button listeners read this field only when clicked, which
     * is always after the assignment and after show().
     */
    private Dialog cancelDialog;
    /**
     * Made invisible while the cancel dialog is up. It is made visible again only by the dialog
     * paths that return to this screen.
     */
    private View rootView = null;


    /**
     * Holds the ad type from PromoManager, set in onCreate. It picks the tip image there and is
     * passed to getLabelForType when that image is tapped. The locals named flag in onCreate and
     * onClick hold the agreement type instead and hide this field.
     */
    public int flag = 0;
    /**
     * Read from the launching intent in onCreate, defaulting to 0. Each link reads it when tapped,
     * so it holds the value current at tap time.
     */
    public int companyIndex = 0;


    /**
     * Builds the cancel confirmation dialog; null listeners are not attached.
     */
    private Dialog createMyDialog(Context ctx, String message, String positiveText, String btnLeft,
                                  View.OnClickListener positiveListener,
                                  View.OnClickListener negativeListener,
                                  View.OnClickListener imageListener) {
        Dialog cancelDialog = new SizedDialog(ctx, 330.0F, -2.0F, R.layout.dg9, R.style.hl3);
        cancelDialog.setContentView(R.layout.dg9);
        // These lookups search the dialog's own content view, so they rely on setContentView
        // having run just above.
        TextView cancelTx = cancelDialog.findViewById(R.id.bwu);
        Button cancelBtn = cancelDialog.findViewById(R.id.btn_positive);
        Button cancelBtnSell = cancelDialog.findViewById(R.id.btn_negative);
        ImageView diaImage = (AppCompatImageView) cancelDialog.findViewById(R.id.ges);

        // Without LinkMovementMethod the ClickableSpans in this text would be drawn but would not
        // react to taps.
        cancelTx.setMovementMethod(LinkMovementMethod.getInstance());

        SpannableStringBuilder spannable = createSpannableString(1);
        cancelTx.setText(spannable, TextView.BufferType.SPANNABLE);


        // A null listener leaves its view without a click handler. Because the dialog is made
        // non-cancelable later, such a view would not close it.
        cancelBtn.setText(positiveText);
        cancelBtnSell.setText(btnLeft);
        if (positiveListener != null) {
            cancelBtn.setOnClickListener(positiveListener);
        }

        if (negativeListener != null) {
            cancelBtnSell.setOnClickListener(negativeListener);
        }

        if (imageListener != null) {
            diaImage.setOnClickListener(imageListener);
        }
        return cancelDialog;
    }

    /**
     * Builds the agreement text with its coloured, clickable links.
     *
     * @param type 1 for the cancel dialog text, 0 for the main screen text
     */
    private SpannableStringBuilder createSpannableString(int type) {
        String company = PromoManager.getInstance().getCompany();
        String text = TextUtils.isEmpty(company)
                ? getResources().getString(R.string.bvs) : getResources().getString(R.string.k8q);
        // The offsets are character positions in the string resources, so changing those strings
        // means changing these numbers too. Type 0 example: the user agreement covers [7,13),
        // privacy covers [14,20) and the children's policy covers [21,29).
        int kwPos = 7, textLength = 6, privicyPosition = 14, textLength2 = 8, childPos = 21;
        if (type == 1) {
            text = TextUtils.isEmpty(company)
                    ? getResources().getString(R.string.p77)
                    : getResources().getString(R.string.fi1);
            // Type 1 example: the user agreement covers [2,6), privacy covers [7,11) and the
            // children's policy covers [12,18). The privacy span reuses textLength (4);
            // textLength2 (6) applies only to the children's span.
            kwPos = 2;
            textLength = 4;
            privicyPosition = 7;
            textLength2 = 6;
            childPos = 12;
        }

        SpannableStringBuilder sb = new SpannableStringBuilder();
        sb.append(text);

        // Without a company, only two ranges are coloured. With a company, a third colour span
        // marks the children's policy range, matching the extra link added below.
        if (TextUtils.isEmpty(company)) {
            sb.setSpan(new ForegroundColorSpan(Color.parseColor(StringDecoder.client(new byte[]{}, 44))),
                    kwPos, kwPos + textLength, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            sb.setSpan(new ForegroundColorSpan(Color.parseColor(StringDecoder.client(new byte[]{}, 232))),
                    privicyPosition, privicyPosition + textLength, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        } else {
            sb.setSpan(new ForegroundColorSpan(Color.parseColor(StringDecoder2Helper.client(new byte[]{}, 180))),
                    kwPos, kwPos + textLength, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            sb.setSpan(new ForegroundColorSpan(Color.parseColor(StringDecoder.client(new byte[]{}, 86))),
                    privicyPosition, privicyPosition + textLength, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            sb.setSpan(new ForegroundColorSpan(Color.parseColor(StringDecoder2Helper.client(new byte[]{}, 87))),
                    childPos, childPos + textLength2, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        }

        // User agreement link
        sb.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                BehaviorTracker.reportEvent(StringDecoder.client(new byte[]{}, 231));
                // companyIndex is read at tap time, so the value set from the intent in onCreate
                // is the one used.
                AgreementProvider.getProvider().openUserAgreement(AgeGateActivity.this, companyIndex);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // Runs on each redraw. It replaces the default link colour and removes the
                // underline, so the link looks like the colour spans above.
                super.updateDrawState(ds);
                ds.setColor(Color.parseColor(StringDecoder2Helper.client(new byte[]{}, 9)));
                ds.setUnderlineText(false);
            }

        }, kwPos, kwPos + textLength, 0);

        // Privacy policy link
        sb.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                // Unlike the user agreement link, this one opens the policy before reporting the
                // event.
                AgreementProvider.getProvider().openPrivacyPolicy(AgeGateActivity.this, companyIndex);
                BehaviorTracker.reportEvent(StringDecoder2Helper.client(new byte[]{}, 205));
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(Color.parseColor(StringDecoder2Helper.client(new byte[]{}, 76)));
                ds.setUnderlineText(false);
            }
        }, privicyPosition, textLength + privicyPosition, 0);

        // Children's policy link, only when a company is set
        if (!TextUtils.isEmpty(company)) {
            sb.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    AgreementProvider.getProvider().openChildPolicy(AgeGateActivity.this, companyIndex);
                    BehaviorTracker.reportEvent(StringDecoder.client(new byte[]{}, 223));
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setColor(Color.parseColor(StringDecoder.client(new byte[]{}, 176)));
                    ds.setUnderlineText(false);
                }
            }, childPos, textLength2 + childPos, 0);
        }


        return sb;
    }

    private int getAgreementFlag() {
        // -1 is turned into 6. An unset type therefore behaves like 6: the negative button is
        // shown, and both close and negative open the dialog, whose negative button then rejects.
        int flag = AgreementProvider.getProvider().agreementType();
        if (flag == -1) {
            flag = 6; // no agreement type set
        }
        return flag;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The requested orientation is not set on API 26-27 when targeting 28 or higher
        if (getApplicationInfo().targetSdkVersion >= 28 && Build.VERSION.SDK_INT >= 26 && Build.VERSION.SDK_INT < 28) {
            DebugLog.logDebugMessage(StringDecoder.client(new byte[]{}, 77),
                    StringDecoder.client(new byte[]{}, 223));
        } else {
            // Set before super.onCreate so the first layout already uses the promo orientation.
            setRequestedOrientation(PromoManager.getInstance().getOrientation());
        }

        // Initialized before super.onCreate and before any getTags, getAdType or getCompany call
        // below.
        PromoManager.getInstance().initialize(AgeGateActivity.this);

        super.onCreate(savedInstanceState);
        setContentView(R.layout.pk5);
        rootView = findViewById(R.id.l6l);

        // Full width, height wrapping the content, and centred, so the activity is laid out like a
        // dialog box.
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        getWindow().setGravity(Gravity.CENTER);
        TextView Rule1 = findViewById(R.id.yho);
        TextView Rule = findViewById(R.id.glw);
        TextView Rule4 = findViewById(R.id.vyq);
        // All three lines start hidden; only the tag checks below reveal them.
        Rule1.setVisibility(View.GONE);
        Rule.setVisibility(View.GONE);
        Rule4.setVisibility(View.GONE);
        String[] tags = PromoManager.getInstance().getTags();
        // Each tag is tested against all three markers, so one tag can reveal several lines. When
        // tags exist but none match, all three stay hidden. Only when there are no tags is the
        // default Rule line shown.
        if (null != tags && tags.length > 0) {
            for (int i = 0; i < PromoManager.getInstance().getTags().length; i++) {
                String tmp = PromoManager.getInstance().getTags()[i];
                if (tmp.contains(StringDecoder.client(new byte[]{}, 243))) {
                    Rule.setVisibility(View.VISIBLE);
                    Rule.setText(getResources().getString(R.string.vp5) + getResources().getString(R.string.z9t));
                }
                if (tmp.contains(StringDecoder.client(new byte[]{}, 166))) {
                    Rule1.setVisibility(View.VISIBLE);
                    Rule1.setText(getResources().getString(R.string.fgt) + getResources().getString(R.string.g54));
                }
                if (tmp.contains(StringDecoder.client(new byte[]{}, 103))) {
                    Rule4.setVisibility(View.VISIBLE);
                    Rule4.setText(getResources().getString(R.string.odf) + getResources().getString(R.string.w7q));
                }

            }
        } else {
            Rule.setVisibility(View.VISIBLE);
            Rule.setText(getResources().getString(R.string.vp5) + getResources().getString(R.string.z9t));
        }


        // Read before the main text is built, though the links themselves read the field only when
        // tapped.
        companyIndex = getIntent().getIntExtra(StringDecoder.client(new byte[]{}, 255), 0);

        TextView cancelMessage = findViewById(R.id.t_t);
        cancelMessage.setMovementMethod(LinkMovementMethod.getInstance());
        SpannableStringBuilder spannable = createSpannableString(0);
        cancelMessage.setText(spannable, TextView.BufferType.SPANNABLE);


        // Button tags: 1 = close, 3 = negative, 2 = positive
        closeBtn = findViewById(R.id.gj9);
        closeBtn.setTag(0x01);
        nagativeBtn = findViewById(R.id.jeo);
        nagativeBtn.setTag(0x03);

        positiveBtn = findViewById(R.id.dpn);
        positiveBtn.setTag(0x02);

        // This view gets no tag, so its clicks take the id branch of onClick.
        ageAppropriateTips = findViewById(R.id.bkm);

        DebugLog.logDebugMessage(StringDecoder2Helper.client(new byte[]{}, 7),
                StringDecoder.client(new byte[]{}, 248) + PromoManager.getInstance().getAdType());

        flag = PromoManager.getInstance().getAdType();
        // Ad types 1, 2 and 3 each show their own drawable; any other value hides the image.
        switch (flag) {
            case 3:
                ageAppropriateTips.setVisibility(View.VISIBLE);
                ageAppropriateTips.setImageDrawable(getResources().getDrawable(R.drawable.vhj));
                break;
            case 2:
                ageAppropriateTips.setVisibility(View.VISIBLE);
                ageAppropriateTips.setImageDrawable(getResources().getDrawable(R.drawable.dff));
                break;
            case 1:
                ageAppropriateTips.setVisibility(View.VISIBLE);
                ageAppropriateTips.setImageDrawable(getResources().getDrawable(R.drawable.glu));
                break;
            default:
                ageAppropriateTips.setVisibility(View.GONE);
                break;
        }

        closeBtn.setOnClickListener(this);
        nagativeBtn.setOnClickListener(this);
        positiveBtn.setOnClickListener(this);
        ageAppropriateTips.setOnClickListener(this);


        // The negative button is shown only for agreement types 4, 5 and 6, where 6 also covers an
        // unset type.
        int flag = getAgreementFlag();
        if (flag == 4
                || flag == 5
                || flag == 6) {
            nagativeBtn.setVisibility(View.VISIBLE);
        } else {
            nagativeBtn.setVisibility(View.GONE);
        }


        MathUtils.initialize(AgeGateActivity.this);
        BehaviorTracker.reportEvent(StringDecoder.client(new byte[]{}, 69));

    }

    // The back key is swallowed
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void closeDialog() {
        // Rejection is recorded before the callback runs, so the callback sees the rejected state.
        // finish() comes last.
        PrivacyAgreement.get(this).reject();
        if (PrivacyAgreement.get(this).callback != null) {
            PrivacyAgreement.get(this).callback.onRejected();
        }
        finish();
    }

    private void showCancelDialog(final int dialogType) {
        // Every caller passes the current agreement type. From onClick that is 2, 3, 5 or 6 via
        // close, or 5 or 6 via negative.
        BehaviorTracker.reportEvent(StringDecoder.client(new byte[]{}, 4));

        cancelDialog = createMyDialog(AgeGateActivity.this, "", getString(R.string.yli), getString(R.string.izm), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BehaviorTracker.reportEvent(StringDecoder2Helper.client(new byte[]{}, 248));

                // Same order as the main accept button: dismiss, record acceptance, notify, then
                // finish.
                cancelDialog.cancel();
                PrivacyAgreement.get(AgeGateActivity.this).accept();

                if (PrivacyAgreement.get(AgeGateActivity.this).callback != null) {
                    PrivacyAgreement.get(AgeGateActivity.this).callback.onAccepted();
                }


                finish();
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BehaviorTracker.reportEvent(StringDecoder2Helper.client(new byte[]{}, 51));
                // For types 3 and 6 this button is a final rejection. For 2 and 5 it only closes
                // the dialog and shows the screen again. Example: close with type 2, then
                // negative, returns to the screen.
                if (dialogType == 3 || dialogType == 6) {
                    cancelDialog.cancel();
                    closeDialog();
                } else {
                    cancelDialog.cancel();
                    rootView.setVisibility(rootView.VISIBLE);

                }
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BehaviorTracker.reportEvent(StringDecoder.client(new byte[]{}, 37));

                // The image always returns to the main screen, whatever the dialog type.
                cancelDialog.cancel();
                rootView.setVisibility(rootView.VISIBLE);
            }
        });

        // With back presses and outside taps ignored, only the three listeners above can dismiss
        // the dialog.
        cancelDialog.setCancelable(false);
        cancelDialog.setCanceledOnTouchOutside(false);
        cancelDialog.show();
        // Hidden after show(), so the dialog stands alone while the activity window stays open.
        rootView.setVisibility(rootView.INVISIBLE);
    }

    @Override
    public void onClick(View v) {
        if (v.getTag() != null) {
            // The tags were set as int literals and so are boxed Integers, which this cast
            // unboxes.
            int cacheKeyType = (int) v.getTag();
            switch (cacheKeyType) {
                case 1:
                    BehaviorTracker.reportEvent(StringDecoder.client(new byte[]{}, 210));

                    // Types 2, 3, 5 and 6 confirm through the dialog. Any other type, such as 1 or
                    // 4, rejects and finishes immediately.
                    int flag = getAgreementFlag();
                    if (flag == 2 || flag == 3
                            || flag == 5 || flag == 6) {
                        showCancelDialog(flag);
                    } else {
                        closeDialog();
                    }
                    break;
                case 2:
                    BehaviorTracker.reportEvent(StringDecoder.client(new byte[]{}, 253));

                    // Acceptance is recorded before the callback runs and the activity finishes.
                    PrivacyAgreement.get(this).accept();
                    if (PrivacyAgreement.get(this).callback != null) {
                        PrivacyAgreement.get(this).callback.onAccepted();
                    }
                    finish();

                    break;
                case 3:
                    BehaviorTracker.reportEvent(StringDecoder.client(new byte[]{}, 146));
                    int flag1 = getAgreementFlag();
                    // Negative asks for confirmation only for 5 and 6. For type 4, the other type
                    // that shows this button, it rejects directly.
                    if (flag1 == 5 || flag1 == 6) {
                        showCancelDialog(flag1);
                    } else {
                        closeDialog();
                    }
                    break;
                default:
                    break;
            }
        } else {
            if (v.getId() == R.id.bkm) {
                // No local shadows the field here, so this uses the ad type stored in onCreate.
                // Nothing happens if no label is returned.
                String url = PromoManager.getInstance().getLabelForType(AgeGateActivity.this, flag);
                if (!TextUtils.isEmpty(url)) {
                    PromoManager.getInstance().showDialog(AgeGateActivity.this, url);
                }

            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Touches that reach the activity itself are reported as not handled.
        return false;
    }
}
