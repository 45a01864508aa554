/*
 * Builds a dialog with content text, a progress percentage, a close icon and two optional buttons,
 * from layouts and views looked up by name at runtime. init() takes one of two paths. If the
 * custom layout is missing, it inflates a fallback layout in a centred window that wraps its
 * content. Otherwise it inflates the custom RelativeLayout, orders its two sections by a stored
 * layout type, and sizes them for portrait or landscape in a full-screen transparent window. On
 * both paths, clicks go through the leftListener and rightListener fields, so setLeftListener and
 * setRightListener can change the handlers after init.
 */
package app.cache.sync;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jh.hhsl.mi.R;

import java.text.DecimalFormat;

import app.bootstrap.AdUtils.DisplayMetricsUtil;
import app.config.loader.DebugLog;
import app.config.loader.SharedPrefsUtil;
import app.core.text.codec.decoder.StringDecoder;
import app.core.text.codec.decoder.TextDecoder;

public class ProgressDialog extends Dialog {

    /**
     * Read from SharedPreferences in init(). On the custom path, 0 puts the content section below
     * the button section and 1 does the reverse. Any other value keeps the order from the XML.
     */
    public int layoutType;
    /**
     * Resource id of contentLayout. It is also the anchor that buttonLayout is placed below when
     * layoutType is 1.
     */
    public int layoutIdRes;
    /**
     * Stays null until a setter runs. The click handlers check for null, so a click with no
     * listener does nothing.
     */
    public View.OnClickListener leftListener = null;
    public View.OnClickListener rightListener = null;
    /**
     * Resource id of buttonLayout. It is also the anchor that contentLayout is placed below when
     * layoutType is 0.
     */
    public int progressLayoutId;
    public TextView titleView;
    public TextView contentText;
    /**
     * iconAlt and progressText are assigned only on the fallback path. setProgress checks both for
     * null, so on the custom path it does nothing.
     */
    public ImageView iconAlt;
    public ImageView closeIcon;
    public ImageView progressIcon;
    public TextView progressText;
    public TextView percentText;
    public View leftButton;
    public View rightButton;
    public LinearLayout progressLayout;
    public LinearLayout buttonLayout;
    public LinearLayout contentLayout;

    /**
     * progress is out of 100 and is shown as a percentage. content must not be null, because
     * init() calls length() on it.
     */
    public ProgressDialog(Context context, int progress, String content) {
        super(context);
        init(context, progress, content);
    }

    /**
     * The anonymous click handlers read the fields through these accessors when the click happens,
     * so listeners set after init still take effect.
     */
    public static TextView getContentText(ProgressDialog progressDialog) {
        return progressDialog.contentText;
    }

    public static View.OnClickListener getRightListener(ProgressDialog progressDialog) {
        return progressDialog.rightListener;
    }

    public static View.OnClickListener getLeftListener(ProgressDialog progressDialog) {
        return progressDialog.leftListener;
    }

    @Override
    public void setTitle(CharSequence title) {
        // An empty title is ignored and the layout's own text stays. titleView is assigned only on
        // the fallback path, so on the custom path this changes nothing.
        if (title.length() > 0) {
            if (titleView != null) {
                titleView.setText(title);
            }
        }
    }

    public void setLeftListener(View.OnClickListener leftListener) {
        // A null listener hides the button and a non-null one shows it. Both buttons start hidden
        // on the fallback path.
        leftButton.setVisibility((null == leftListener) ? View.GONE : View.VISIBLE);
        this.leftListener = leftListener;
    }

    public void setRightListener(View.OnClickListener rightListener) {
        rightButton.setVisibility((null == rightListener) ? View.GONE : View.VISIBLE);
        this.rightListener = rightListener;
    }

    /**
     * Takes a fraction, not a value out of 100 as the constructor does. Zero or negative values
     * are ignored.
     */
    public void setProgress(float progress) {
        if (progress > 0 && progressText != null) {
            // Example: 0.425 times 100 is 42.5, which the int cast cuts to 42, and that is shown
            // between the two decoded strings.
            progressText.setText(StringDecoder.decode(new byte[]{}, 202) + (int) (progress * 100) + StringDecoder.decode(new byte[]{}, 98));
            progressText.setVisibility(View.VISIBLE);
            if (iconAlt != null) {
                iconAlt.setVisibility(View.VISIBLE);
            }
        }
    }


    public void init(Context context, int progress, String content) {

        Resources resources = getContext().getResources();
        String pkg = getContext().getPackageName();
        // getIdentifier returns 0 when no resource has that name and type, and 0 selects the
        // fallback path below.
        int resId = resources.getIdentifier(TextDecoder.decode(new byte[]{}, 95), StringDecoder.decode(new byte[]{}, 78), pkg);

        // Read before the branch and written to the debug log. Only the custom path uses it, to
        // order its sections.
        layoutType = SharedPrefsUtil.getInt(TextDecoder.decode(new byte[]{}, 51), StringDecoder.decode(new byte[]{}, 180), 0);

        DebugLog.logDebugMessage(StringDecoder.decode(new byte[]{}, 236), TextDecoder.decode(new byte[]{}, 255) + layoutType + TextDecoder.decode(new byte[]{}, 132) + progress);

        if (resId <= 0) {
            // No custom layout available: fall back to the built-in dialog layout
            String pkgName = context.getPackageName();

            Window w = getWindow();
            WindowManager.LayoutParams lp = w.getAttributes();
            // The window is centred and wraps the fallback layout, unlike the full-screen window
            // on the custom path.
            w.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER);
            lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            w.setAttributes(lp);

            int layoutId = context.getResources().getIdentifier(TextDecoder.decode(new byte[]{}, 123), StringDecoder.decode(new byte[]{}, 239), context.getPackageName());
            // Inflated with no parent, so the root's own layout_ sizes are not applied and the
            // window settings above decide the size.
            ViewGroup layout = (ViewGroup) LayoutInflater.from(context).inflate(layoutId, null);
            // Unlike the other views here, this id is fixed when the app is built. The fallback
            // layout has to contain it, or setText fails on null.
            TextView infoText = layout.findViewById(R.id.txt_kfdh);
            infoText.setText(TextDecoder.decode(new byte[]{}, 170));
            setContentView(layout);

            int idContentBackground = context.getResources().getIdentifier(TextDecoder.decode(new byte[]{}, 238), TextDecoder.decode(new byte[]{}, 33), pkgName);
            // Sets the window background from a drawable that is also looked up by name.
            this.getWindow().setBackgroundDrawableResource(idContentBackground);

            if (progress > 0) {
                // progress / 100.0 turns 42 into 0.42 before it is formatted with the decoded
                // pattern. A progress of 0 or less leaves the text view as inflated.
                DecimalFormat df = new DecimalFormat(StringDecoder.decode(new byte[]{}, 120));

                int idContentCustomLayoutProgressTV = context.getResources().getIdentifier(TextDecoder.decode(new byte[]{}, 125), StringDecoder.decode(new byte[]{}, 67), context.getPackageName());
                TextView progressTV = this.findViewById(idContentCustomLayoutProgressTV);
                if (progressTV != null)
                    progressTV.setText(df.format(progress / 100.0) + StringDecoder.decode(new byte[]{}, 59));
            }
            if (content.length() > 0) {

                int idContentCustomLayoutContentTV = context.getResources().getIdentifier(TextDecoder.decode(new byte[]{}, 196), TextDecoder.decode(new byte[]{}, 139), context.getPackageName());
                TextView contentTV = this.findViewById(idContentCustomLayoutContentTV);

                if (contentTV != null) {
                    // A single scrolling line with an endless marquee. The marquee only runs while
                    // the view has focus, so it is made focusable in touch mode and asks for
                    // focus.
                    contentTV.setHorizontallyScrolling(true);
                    contentTV.setMarqueeRepeatLimit(-1);
                    contentTV.setClickable(true);
                    contentTV.setFocusableInTouchMode(true);
                    contentTV.requestFocus();

                    contentTV.setText(content);
                }
            }

            int idContentCustomLayoutProgressText = context.getResources().getIdentifier(StringDecoder.decode(new byte[]{}, 249), StringDecoder.decode(new byte[]{}, 196), context.getPackageName());
            // Kept in fields so that setProgress can update them later.
            progressText = this.findViewById(idContentCustomLayoutProgressText);
            int idContentCustomLayoutIconAlt = context.getResources().getIdentifier(StringDecoder.decode(new byte[]{}, 231), StringDecoder.decode(new byte[]{}, 240), context.getPackageName());
            iconAlt = this.findViewById(idContentCustomLayoutIconAlt);

            int idContentCustomLayoutCloseIcon = context.getResources().getIdentifier(TextDecoder.decode(new byte[]{}, 25), TextDecoder.decode(new byte[]{}, 249), context.getPackageName());
            ImageButton closeIcon = this.findViewById(idContentCustomLayoutCloseIcon);
            // The close icon only dismisses the dialog. It sets no result and calls no listener.
            if (closeIcon != null)
                closeIcon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dismiss();
                    }
                });

            int idContentCustomLayoutLeftButton = context.getResources().getIdentifier(StringDecoder.decode(new byte[]{}, 63), TextDecoder.decode(new byte[]{}, 251), context.getPackageName());
            leftButton = this.findViewById(idContentCustomLayoutLeftButton);
            // Clicks are forwarded to whatever leftListener holds at that moment.
            if (leftButton != null)
                leftButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (getLeftListener(ProgressDialog.this) != null) {
                            getLeftListener(ProgressDialog.this).onClick(v);
                        }
                    }
                });
            // Hidden until setLeftListener is called with a listener that is not null.
            leftButton.setVisibility(View.GONE);

            int idContentCustomLayoutRightButton = context.getResources().getIdentifier(StringDecoder.decode(new byte[]{}, 222), StringDecoder.decode(new byte[]{}, 60), context.getPackageName());
            rightButton = this.findViewById(idContentCustomLayoutRightButton);
            if (rightButton != null)
                rightButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (getRightListener(ProgressDialog.this) != null) {
                            getRightListener(ProgressDialog.this).onClick(v);
                        }
                    }
                });
            // Hidden until setRightListener is called with a listener that is not null.
            rightButton.setVisibility(View.GONE);

            int idContentCustomLayoutTitleTV = context.getResources().getIdentifier(StringDecoder.decode(new byte[]{}, 156), TextDecoder.decode(new byte[]{}, 71), context.getPackageName());
            // This is the only place titleView is assigned, so setTitle has effect only with the
            // fallback layout.
            titleView = this.findViewById(idContentCustomLayoutTitleTV);

        } else {
            // progressLayoutResId is both the id used to find progressLayout and the anchor that
            // the top strip is placed above in the sizing code further down.
            int progressLayoutResId = getContext().getResources().getIdentifier(TextDecoder.decode(new byte[]{}, 131), StringDecoder.decode(new byte[]{}, 9), pkg);
            int progressIconResId = getContext().getResources().getIdentifier(TextDecoder.decode(new byte[]{}, 219), StringDecoder.decode(new byte[]{}, 45), pkg);

            RelativeLayout layout = (RelativeLayout) LayoutInflater.from(getContext()).inflate(resId, null);
            // Both names point at the same root, so every lookup searches the one inflated layout.
            View headerView = layout;
            View footerView = layout;

            progressLayout = headerView.findViewById(progressLayoutResId);
            progressIcon = headerView.findViewById(progressIconResId);

            int contentTextId = getContext().getResources().getIdentifier(StringDecoder.decode(new byte[]{}, 153), StringDecoder.decode(new byte[]{}, 172), getContext().getPackageName());
            contentText = headerView.findViewById(contentTextId);

            int percentTextId = getContext().getResources().getIdentifier(StringDecoder.decode(new byte[]{}, 93), StringDecoder.decode(new byte[]{}, 152), getContext().getPackageName());
            percentText = headerView.findViewById(percentTextId);

            int leftButtonId = getContext().getResources().getIdentifier(StringDecoder.decode(new byte[]{}, 77), TextDecoder.decode(new byte[]{}, 248), getContext().getPackageName());
            leftButton = footerView.findViewById(leftButtonId);

            int rightButtonId = getContext().getResources().getIdentifier(TextDecoder.decode(new byte[]{}, 50), StringDecoder.decode(new byte[]{}, 167), getContext().getPackageName());
            rightButton = footerView.findViewById(rightButtonId);

            int closeIconId = getContext().getResources().getIdentifier(StringDecoder.decode(new byte[]{}, 23), StringDecoder.decode(new byte[]{}, 61), getContext().getPackageName());
            closeIcon = headerView.findViewById(closeIconId);

            // These two ids name the button and content sections that the layoutType rule below
            // orders.
            progressLayoutId = resources.getIdentifier(TextDecoder.decode(new byte[]{}, 221), TextDecoder.decode(new byte[]{}, 9), pkg);
            layoutIdRes = resources.getIdentifier(TextDecoder.decode(new byte[]{}, 151), TextDecoder.decode(new byte[]{}, 17), pkg);

            buttonLayout = headerView.findViewById(progressLayoutId);
            contentLayout = headerView.findViewById(layoutIdRes);


            RelativeLayout.LayoutParams lp;

            // The stored layout type decides which of the two sections sits below the other
            if (layoutType == 0) {
                // Type 0 gives the content section full width and puts it 10dp below the button
                // section. Type 1 moves the button section below the content section in the same
                // way.
                lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                lp.addRule(RelativeLayout.BELOW, progressLayoutId);
                lp.topMargin = DisplayMetricsUtil.dpToPx(context, 10);
                contentLayout.setLayoutParams(lp);
            } else if (layoutType == 1) {
                lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                lp.addRule(RelativeLayout.BELOW, layoutIdRes);
                lp.topMargin = DisplayMetricsUtil.dpToPx(context, 10);
                buttonLayout.setLayoutParams(lp);
            }

            if (progress > 0) {
                DecimalFormat df = new DecimalFormat(TextDecoder.decode(new byte[]{}, 99));

                if (percentText != null)
                    percentText.setText(df.format(progress / 100.0) + StringDecoder.decode(new byte[]{}, 185));
            }
            if (content.length() > 0) {

                if (contentText != null) {
                    contentText.setText(content);

                    // The same marquee setup as the fallback path. Focus is requested after the
                    // text is set, so it scrolls at once.
                    contentText.setHorizontallyScrolling(true);
                    contentText.setMarqueeRepeatLimit(-1);
                    contentText.setClickable(true);
                    contentText.setFocusableInTouchMode(true);
                    contentText.requestFocus();

                    // Tapping the content asks for focus again, so the marquee can resume after
                    // focus has moved to another view.
                    contentText.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            getContentText(ProgressDialog.this).setClickable(true);
                            getContentText(ProgressDialog.this).setFocusableInTouchMode(true);
                            getContentText(ProgressDialog.this).requestFocus();
                        }
                    });
                }
            }


            // Unlike the fallback path, these three views are used without a null check, so the
            // custom layout has to contain them.
            closeIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });

            // The same forwarding as the fallback path. Visibility is left as inflated until a
            // setter changes it.
            leftButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (getLeftListener(ProgressDialog.this) != null) {
                        getLeftListener(ProgressDialog.this).onClick(v);
                    }
                }
            });

            rightButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (getRightListener(ProgressDialog.this) != null) {
                        getRightListener(ProgressDialog.this).onClick(v);
                    }
                }
            });

            // Reads the display size. Width greater than height is treated as landscape.
            DisplayMetrics dm = new DisplayMetrics();
            getWindow().getWindowManager().getDefaultDisplay().getMetrics(dm);
            int widthPixels = dm.widthPixels;
            int heightPixels = dm.heightPixels;

            // footerHeight is the 60dp strip for progressIcon. horizontalHeight is used as the
            // height cap in landscape and as the section height in portrait.
            int footerHeight = DisplayMetricsUtil.dpToPx(getContext(), 60);
            int horizontalHeight = DisplayMetricsUtil.dpToPx(getContext(), 350);
            DebugLog.logDebugMessage(TextDecoder.decode(new byte[]{}, 90), StringDecoder.decode(new byte[]{}, 64) + horizontalHeight + StringDecoder.decode(new byte[]{}, 90) + widthPixels + StringDecoder.decode(new byte[]{}, 62) + heightPixels);

            RelativeLayout.LayoutParams param;
            ImageView target;
            if (widthPixels > heightPixels) {
                // In landscape the height used for the layout is capped at 350dp
                if (horizontalHeight <= heightPixels) {
                    heightPixels = horizontalHeight;
                }
                // Example at density 2 on a 2000x1000 px landscape screen: the cap 700 is at most
                // 1000, so heightPixels becomes 700. footerHeight is 120, so progressLayout is 580
                // wide by 560 tall, centred, with a -120 bottom margin.
                int progressSize = heightPixels - footerHeight;
                RelativeLayout.LayoutParams lp1 = new RelativeLayout.LayoutParams(progressSize, progressSize - DisplayMetricsUtil.dpToPx(getContext(), 10));

                lp1.bottomMargin = footerHeight * -1;

                lp1.addRule(RelativeLayout.CENTER_IN_PARENT);
                progressLayout.setLayoutParams(lp1);

                DebugLog.logDebugMessage(TextDecoder.decode(new byte[]{}, 155), StringDecoder.decode(new byte[]{}, 194) + heightPixels);
                DebugLog.logDebugMessage(StringDecoder.decode(new byte[]{}, 78), TextDecoder.decode(new byte[]{}, 10) + footerHeight);
                int width = DisplayMetricsUtil.dpToPx(getContext(), 70);
                // With the same numbers, the strip is 700 - 2*140 = 420 px wide and 120 tall. It
                // sits above progressLayout, and its -34dp bottom margin pulls it down over the
                // section's top edge.
                RelativeLayout.LayoutParams param1 = new RelativeLayout.LayoutParams(heightPixels - width * 2, footerHeight);
                param1.bottomMargin = DisplayMetricsUtil.dpToPx(getContext(), -34);
                param1.topMargin = DisplayMetricsUtil.dpToPx(getContext(), 10);

                param1.addRule(RelativeLayout.ABOVE, progressLayoutResId);
                param1.addRule(RelativeLayout.CENTER_HORIZONTAL);
                progressIcon.setLayoutParams(param1);

                // In landscape the 40dp close icon goes to the right of the strip. In portrait it
                // keeps its XML placement, and the strip gets param instead.
                int closeSize = DisplayMetricsUtil.dpToPx(getContext(), 40);
                param = new RelativeLayout.LayoutParams(closeSize, closeSize);
                param.addRule(RelativeLayout.RIGHT_OF, progressIconResId);
                param.leftMargin = DisplayMetricsUtil.dpToPx(getContext(), 10);
                param.topMargin = DisplayMetricsUtil.dpToPx(getContext(), 18);
                target = closeIcon;

            } else {
                // In portrait, progressLayout fills the width minus 30dp on each side and is 350dp
                // tall. The strip above it is inset 70dp on each side and overlaps it by 22dp.
                int margin = DisplayMetricsUtil.dpToPx(getContext(), 30);
                lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, horizontalHeight);
                lp.rightMargin = margin;
                lp.leftMargin = margin;

                lp.addRule(RelativeLayout.CENTER_IN_PARENT);
                progressLayout.setLayoutParams(lp);

                int width = DisplayMetricsUtil.dpToPx(getContext(), 70);

                param = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, footerHeight);
                param.rightMargin = width;
                param.leftMargin = width;
                param.bottomMargin = DisplayMetricsUtil.dpToPx(getContext(), -22);
                param.addRule(RelativeLayout.ABOVE, progressLayoutResId);
                param.addRule(RelativeLayout.CENTER_HORIZONTAL);
                target = progressIcon;
            }
            // target is closeIcon in landscape and progressIcon in portrait, so a single call
            // applies whichever param the branch built.
            target.setLayoutParams(param);

            // Must come before setContentView, because Android throws if a window feature is
            // requested after content has been added.
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            setContentView(layout, new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT
            ));

            Window window = getWindow();
            if (window != null) {
                // The window fills the screen with no dimming, no decor padding and a transparent
                // background, so only the layout's own views are drawn over the screen behind it.
                window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                window.getDecorView().setPadding(0, 0, 0, 0);
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                window.setDimAmount(0.0F);
            }

        }

    }
}
