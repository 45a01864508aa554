/*
 * Builds a centered button from layered child views and, once its exact size is known, runs
 * looping animations: two ripple layers behind the button animate three properties each, and three
 * copies of one icon move along a keyframe path, staggered in time. onMeasure records the exact
 * width and height, derives the button size from them and calls startAnimations once per
 * attachment. onDetachedFromWindow cancels and drops every AnimatorSet so the next measure starts
 * fresh. Colors come from setButtonColor and setRipplesColor.
 */
package com.dranevia;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jh.hhsl.mi.R;
import com.widget.RoundImageView;

import java.util.ArrayList;
import java.util.List;

import sdkcore.platform.support.tools.display.DisplayUtil;
import sdkcore.common.util.text.codec.StringDecoder;

public class RippleButtonView extends RelativeLayout {

    private RoundImageView rippleFirst;
    private RoundImageView rippleSecond;
    private RoundImageView buttonBackground;
    private ImageView iconOne;
    private ImageView rippleImageTwo;
    private ImageView rippleImageThree;
    private TextView buttonText;
    /**
     * True once startAnimations has run for the current attachment; onDetachedFromWindow resets
     * it.
     */
    private boolean laidOut;
    /**
     * Every AnimatorSet built by startAnimations, five per run; cancelled and cleared on detach.
     */
    private List<AnimatorSet> animators = new ArrayList<>();

    /**
     * Last EXACTLY width and height seen by onMeasure; zero until then, which keeps the animations
     * from starting.
     */
    private int maxWidth;
    private int maxHeight;

    public RippleButtonView(Context context) {
        this(context, null);
    }

    public RippleButtonView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RippleButtonView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    /**
     * 设置圆形为标准大小，并指定对应的尺寸
     */
    private void layoutCircle(RoundImageView imageView, int w, int h) {
        // The cast relies on addView in initViews having given the child RelativeLayout's default
        // LayoutParams, so this must run after initViews.
        LayoutParams params = (LayoutParams) imageView.getLayoutParams();
        params.width = w;
        params.height = h;
        params.addRule(CENTER_IN_PARENT);
        imageView.setLayoutParams(params);
        // Radius is half the height, e.g. 30 for a circle 60 px tall.
        imageView.setRadius(h / 2);
    }

    private void initViews() {
        rippleFirst = new RoundImageView(getContext());
        rippleSecond = new RoundImageView(getContext());
        buttonBackground = new RoundImageView(getContext());
        buttonText = new TextView(getContext());
        iconOne = new ImageView(getContext());
        rippleImageTwo = new ImageView(getContext());
        rippleImageThree = new ImageView(getContext());
        // Adding order sets drawing order: the ripples sit behind the background, with the text
        // and icons drawn on top.
        addView(rippleFirst);
        addView(rippleSecond);
        addView(buttonBackground);
        addView(buttonText);
        addView(iconOne);
        addView(rippleImageTwo);
        addView(rippleImageThree);
        buttonText.setBackgroundColor(Color.TRANSPARENT);
        buttonText.setId(R.id.m_t);
        buttonText.setGravity(Gravity.CENTER);
        buttonText.setTypeface(Typeface.DEFAULT_BOLD);
        buttonText.setTextColor(Color.WHITE);
        // The size is already in pixels from dpToPx, so COMPLEX_UNIT_PX keeps it from being scaled
        // a second time.
        buttonText.setTextSize(TypedValue.COMPLEX_UNIT_PX, DisplayUtil.dpToPx(getContext(), 9));

    }

    private void startAnimations(int w, int h) {

        // button 背景设置相关参数
        layoutCircle(buttonBackground, w, h);
        // rp 设置相关参数
        layoutCircle(rippleFirst, w, h);
        // The first ripple starts at once and the second waits 1000 ms, half the 2000 ms cycle, so
        // the two alternate.
        animators.add(createRippleAnimator(rippleFirst, 0, w, h));

        layoutCircle(rippleSecond, w, h);
        animators.add(createRippleAnimator(rippleSecond, 1000, w, h));

        // 设置文字参数；
        LayoutParams textParams = (LayoutParams) buttonText.getLayoutParams();
        textParams.height = h;
        textParams.width = w;
        textParams.addRule(CENTER_IN_PARENT);
        buttonText.setLayoutParams(textParams);

        // 设置相关图标资源
        iconOne.setImageResource(R.drawable.m_r);
        rippleImageTwo.setImageResource(R.drawable.m_r);
        rippleImageThree.setImageResource(R.drawable.m_r);

        // 配置1
        setupIcon(iconOne, 0, w, h);
        // 配置2
        setupIcon(rippleImageTwo, 400, w, h);
        // 配置3
        setupIcon(rippleImageThree, 800, w, h);

        for (AnimatorSet as : animators) {
            as.start();
        }
    }

    /**
     * Sizes the icon to a fifth of the button height and pins it right and vertically centered,
     * then builds its path animation. Example with maxWidth 500 and a 300x60 button: size 12, off
     * (500-150)/2=175, rightMargin 175-15=160, distance 160-100-step.
     */
    private void setupIcon(ImageView icon, long delay, int buttonW, int buttonH) {
        int step = DisplayUtil.dpToPx(getContext(), 10);
        int size = buttonH / 5;
        LayoutParams iconParams = new LayoutParams(size, size);
        int off = (maxWidth - buttonW / 2) / 2;
        iconParams.rightMargin = off - buttonH / 4;
        iconParams.addRule(ALIGN_PARENT_RIGHT);
        iconParams.addRule(CENTER_VERTICAL);
        icon.setLayoutParams(iconParams);
        animators.add(createDotAnimator(icon, delay, iconParams.rightMargin - ((maxWidth - buttonW) / 2) - step));
    }

    private AnimatorSet createDotAnimator(View target, long delay, int distance) {
        AnimatorSet as = new AnimatorSet();
        // Splits distance into 30 units: 35 keyframes climb to 34*29/35 units, then 5 cover the
        // last unit so the final value equals distance. With distance 30 and dot 1, frames run 0
        // to about 28.17, then 29.2, 29.4 up to 30.0.
        float dot = (float) distance / 30;
        float stepX1 = 29 * dot / 35;
        float[] xs = new float[40];
        for (int i = 0; i < 35; i++) {
            xs[i] = i * stepX1;
        }
        int k = 1;
        float stepX2 = dot / 5.0f;
        for (int i = 35; i < 40; i++) {
            xs[i] = (float) distance - dot + (k * stepX2);
            k++;
        }

        // Forty values, one per offset keyframe: a rise from 0 to 1 over 11 frames, a hold at 1
        // for 5, then a fall by 1/24 per frame to 0.
        float[] as2 = new float[]{0, 0.15f, 0.2f, 0.3f, 0.4f, 0.5f, 0.6f, 0.7f, 0.8f, 0.9f, 1.0f,
                1.0f, 1.0f, 1.0f, 1.0f, 1.0f,
                0.9583334f, 0.9166667f, 0.875f, 0.8333334f, 0.7916667f, 0.75f, 0.7083334f, 0.6666667f, 0.625f, 0.5833334f,
                0.5416667f, 0.5f, 0.45833334f, 0.4166667f, 0.375f, 0.33333334f, 0.2916667f, 0.25f, 0.20833334f, 0.16666667f,
                0.125f, 0.083333336f, 0.041666668f, 0};
        ObjectAnimator offsetAnimator = ObjectAnimator.ofFloat(target, StringDecoder.decode(new byte[]{}, 155), xs);
        ObjectAnimator curveAnimator = ObjectAnimator.ofFloat(target, StringDecoder.decode(new byte[]{}, 237), as2);
        // Each child repeats forever, while the set's start delay is waited only before the first
        // run, so the stagger holds after that.
        offsetAnimator.setRepeatCount(ValueAnimator.INFINITE);
        curveAnimator.setRepeatCount(ValueAnimator.INFINITE);
        // Duration set on the AnimatorSet applies to every child, so each keyframe track spans
        // 2000 ms.
        as.setDuration(2000);
        as.setStartDelay(delay);
        as.play(offsetAnimator).with(curveAnimator);
        return as;

    }

    private AnimatorSet createRippleAnimator(RoundImageView target, long delay, int buttonW, int buttonH) {
        AnimatorSet as = new AnimatorSet();
        // 波纹扩展量取决于控件高度与按钮高度之差
        int maxH = maxHeight;
        // Growth is two thirds of the spare height. Example: maxHeight 90 and a 300x60 button give
        // difH 30, radius 20, scales 320/300≈1.067 and 80/60≈1.333, and middles two thirds of the
        // way, ≈1.044 and ≈1.222.
        int difH = maxH - buttonH;
        int radius = difH * 2 / 3;
        float maxRateScale1 = (buttonW + radius) * 1.0f / buttonW;
        float maxRateScale2 = (buttonH + radius) * 1.0f / buttonH;
        float middle = (maxRateScale1 - 1.0f) * 2.0f / 3.0f + 1.0f;
        float middle2 = (maxRateScale2 - 1.0f) * 2.0f / 3.0f + 1.0f;
        ObjectAnimator widthAnimator = ObjectAnimator.ofFloat(target, StringDecoder.decode(new byte[]{}, 172), new float[]{1.0f, middle, maxRateScale1});
        ObjectAnimator heightAnimator = ObjectAnimator.ofFloat(target, StringDecoder.decode(new byte[]{}, 4), new float[]{1.0f, middle2, maxRateScale2});
        // The third property runs 1.0, 0.7, 0 over the same cycle as the scaling.
        ObjectAnimator decayAnimator = ObjectAnimator.ofFloat(target, StringDecoder.decode(new byte[]{}, 237), new float[]{1.0f, 0.7f, 0f});
        widthAnimator.setRepeatCount(ValueAnimator.INFINITE);
        heightAnimator.setRepeatCount(ValueAnimator.INFINITE);
        decayAnimator.setRepeatCount(ValueAnimator.INFINITE);
        as.setDuration(2000);
        as.setStartDelay(delay);
        as.play(widthAnimator).with(heightAnimator).with(decayAnimator);
        return as;
    }

    public TextView getButtonView() {
        return buttonText;
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        try {
            // Cancelling stops the infinite repeats, and clearing keeps a later run from adding to
            // stale sets.
            for (AnimatorSet as : animators) {
                as.cancel();
            }
            animators.clear();
            // measured again after a re-attach, so the next onMeasure starts the animations anew
            laidOut = false;
        } catch (Exception e) {
        }

    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int modeW = View.MeasureSpec.getMode(widthMeasureSpec);
        int w = View.MeasureSpec.getSize(widthMeasureSpec);
        int modeH = View.MeasureSpec.getMode(heightMeasureSpec);
        int h = View.MeasureSpec.getSize(heightMeasureSpec);

        // Only EXACTLY specs update the stored size, so under wrap_content or AT_MOST the
        // animations start only if an earlier exact pass set both values.
        if (modeW == View.MeasureSpec.EXACTLY) {
            maxWidth = w;
        }
        if (modeH == View.MeasureSpec.EXACTLY) {
            maxHeight = h;
        }
        if (!laidOut && maxWidth > 0 && maxHeight > 0) {
            laidOut = true;
            // Button height is two thirds of the view height and its width five times that, capped
            // at four fifths of the view width. Example: 500x90 gives h 60 and w min(300,
            // 400)=300.
            int realH = maxHeight * 2 / 3;
            startAnimations(Math.min(realH * 5, maxWidth * 4 / 5), realH);
        }

    }

    public void setButtonColor(int color) {
        ColorDrawable colorDrawable = new ColorDrawable(color);
        buttonBackground.setImageDrawable(colorDrawable);
    }

    public void setRipplesColor(int color) {
        ColorDrawable colorDrawable = new ColorDrawable(color);
        // Both ripples share one ColorDrawable instance.
        rippleFirst.setImageDrawable(colorDrawable);
        rippleSecond.setImageDrawable(colorDrawable);
    }

}
