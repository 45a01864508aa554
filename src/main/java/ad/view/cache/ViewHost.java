package ad.view.cache;

import android.app.Activity;
import android.view.View;

// Where an ad puts its views: the screen that shows it.
public interface ViewHost {
    void showView(View view, String label);

    Activity getActivity();
}
