package com.sylerio.clothcosting;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.TextView;

import com.sylerio.clothcosting.data.SpecStore;
import com.sylerio.clothcosting.model.CostBreakdown;
import com.sylerio.clothcosting.model.WarpSpec;
import com.sylerio.clothcosting.model.WeftSpec;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** What the tests share: fresh SpecStore entries, typing into a field, and following the app to its next screen. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    /**
     * Entries are replaced rather than the lists cleared, so the sizes the screens index into stay
     * the same (5 warp, 8 weft).
     */
    @Before
    public void emptyTheStore() {
        // SpecStore's lists are static and outlive one test.
        SpecStore.warpSpecs.replaceAll(spec -> new WarpSpec());
        SpecStore.weftSpecs.replaceAll(spec -> new WeftSpec());
        SpecStore.costSummaries.set(0, new CostBreakdown());
    }

    /** Puts text into a field, then releases a key in it as the keyboard's last key does. */
    static void type(Activity screen, int field, String text) {
        EditText editText = (EditText) screen.findViewById(field);
        editText.setText(text);
        // Only a key-up is sent, which adds no character. The text comes from setText alone.
        editText.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_0));
    }

    static String text(Activity screen, int view) {
        return ((TextView) screen.findViewById(view)).getText().toString();
    }

    static void idle() {
        // Runs the main-looper tasks that are already due, without moving the clock on.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Opens the screen that the given one started last, checking that it is the expected one. */
    static <T extends Activity> ActivityController<T> next(Activity from, Class<T> screen) {
        // This takes the intent off Robolectric's list, so each started screen can be followed
        // only once.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        // setup() takes the screen through create, start and resume, as a real launch would.
        return Robolectric.buildActivity(screen, intent).setup();
    }
}
