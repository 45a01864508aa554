package app.agreement.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;

// A dialog with the given layout and style, sized in dp (a negative size is a
// LayoutParams constant: -1 match parent, -2 wrap content).
public class SizedDialog extends Dialog {

    public SizedDialog(Context context, float widthDp, float heightDp, int layout, int style) {
        super(context, style);
        setContentView(layout);
        float density = context.getResources().getDisplayMetrics().density;
        Window window = getWindow();
        window.setLayout(toPx(widthDp, density), toPx(heightDp, density));
    }

    public static int toPx(float dp, float density) {
        return dp < 0 ? (int) dp : (int) (dp * density + 0.5f);
    }
}
