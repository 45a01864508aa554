package app.config.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import com.jh.hhsl.mi.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class InputDialogTest {

    // S29. onCreate stops in initViews: the layout inflater is asked for by a hidden service name.
    // The click handling works on the dialog's views once they are there.
    @Test
    public void confirmHandsOnTheTextAndRefusesEmptyInput() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        InputDialog dialog = new InputDialog(activity, 0);
        final String[] submitted = {null};
        dialog.setListener(text -> submitted[0] = text);
        dialog.input = new EditText(activity);
        View confirm = new View(activity);
        confirm.setId(R.id.hkx);

        dialog.onClick(confirm);
        assertNull(submitted[0]);
        assertNotNull(ShadowToast.getLatestToast());

        dialog.input.setText("abc 123");
        dialog.onClick(confirm);
        assertEquals("abc 123", submitted[0]);
    }

    // S30: the boolean change notifier hands each change to its listener.
    @Test
    public void dispatcherPassesChangesToItsListener() {
        final StringBuilder seen = new StringBuilder();
        EventDispatcher dispatcher = EventDispatcher.getInstance();
        dispatcher.setListener(b -> seen.append(b).append(' '));
        dispatcher.notifyListener(true);
        dispatcher.notifyListener(false);
        assertEquals("true false ", seen.toString());
        assertTrue(dispatcher == EventDispatcher.getInstance());
    }
}
