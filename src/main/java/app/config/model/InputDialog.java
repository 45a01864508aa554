/*
 * A dialog with a text field, a confirm button and a close button. Confirming passes non-empty
 * text to a SubmitListener, while empty text shows a toast instead. onCreate builds the views,
 * sizes the window to 90% of the screen width and allows dismissal by an outside touch. Both
 * buttons share onClick, which tells them apart by view id.
 */
package app.config.model;

import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.jh.hhsl.mi.R;

import app.base.AppInitializer.Encoded.Payload.StringDecoder2;

public class InputDialog extends Dialog implements View.OnClickListener {

    public ImageView closeButton;
    public ImageView confirmButton;
    public EditText input;
    public LayoutInflater inflater;
    public SubmitListener listener;

    public InputDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);

    }

    @Override
    public void onClick(View view) {
        // Each click fades the tapped view from transparent to opaque over 300 ms before it is
        // handled.
        ObjectAnimator.ofFloat(view, View.ALPHA, 0f, 1f).setDuration(300).start();

        // The dialog stays open after a submit, so the listener decides whether to dismiss it.
        // With no listener, the text is dropped.
        if (view.getId() == R.id.hkx) {
            String ss = input.getText().toString();
            if (TextUtils.isEmpty(ss)) {
                Toast.makeText(getContext(), StringDecoder2.decode(new byte[]{}, 57), Toast.LENGTH_SHORT).show();
            } else {
                if (listener != null) {
                    listener.onSubmit(ss);
                }
            }
            // Returning here keeps a confirm click from reaching the close check.
            return;
        }
        if (view.getId() == R.id.jk5) {
            dismiss();
        }


    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();
        // Runs after initViews so that the window already holds its content when it is sized.
        setWidthRatio(0.9f);
        setCanceledOnTouchOutside(true);
    }

    /**
     * The width is the screen width times the ratio, truncated; for example, 1080 px at 0.9 gives
     * 972 px. The height wraps the content.
     */
    public void setWidthRatio(float ratio) {
        Window window = this.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        double screenWidth = getContext().getResources().getDisplayMetrics().widthPixels;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        params.width = (int) (screenWidth * ratio);
        window.setAttributes(params);
    }

    public void initViews() {
        Context context = getContext();
        context.getPackageName();
        inflater = (LayoutInflater) context.getSystemService(StringDecoder2.decode(new byte[]{}, 185));
        // Inflated without a parent, so the layout's root size attributes are not applied and
        // setWidthRatio sets the size instead.
        ViewGroup rootview = (ViewGroup) inflater.inflate(R.layout.vft, null);
        closeButton = rootview.findViewById(R.id.jk5);
        input = rootview.findViewById(R.id.v7l);
        confirmButton = rootview.findViewById(R.id.hkx);
        confirmButton.setOnClickListener(this);
        closeButton.setOnClickListener(this);
        setContentView(rootview);
        Window window = this.getWindow();
        // The transparent background removes the default dialog frame around the layout.
        window.setBackgroundDrawableResource(android.R.color.transparent);
    }

    public void setListener(SubmitListener listener) {
        this.listener = listener;
    }


    public interface SubmitListener {
        void onSubmit(String ss);
    }

}
