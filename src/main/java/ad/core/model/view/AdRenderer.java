package ad.core.model.view;

import android.view.View;

// What a rendered ad shows.
public interface AdRenderer {
    View getView();
}
