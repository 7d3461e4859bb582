/*
 * Tests the main screen under Robolectric. It covers the hand-on from the splash, the offline
 * dialog, the navigation buttons behind a progress dialog, totals built from SpecStore, extra
 * costs in the net, reset, the rate and share menu items, and closing on a second back press.
 * start() builds the screen and drains the main looper so that work posted during creation has
 * run. snackbarText reads the current message and then lets it time out. goOffline marks the
 * default network as inactive and must run before the screen is built.
 */
package com.sylerio.clothcosting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.widget.TextView;

import com.sylerio.clothcosting.data.SpecStore;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

public class MainActivityTest extends AppTestBase {

    private static MainActivity start() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Running the looper after setup makes whatever the screen posted during creation finish
        // before any assertion.
        idle();
        return main;
    }

    private static String snackbarText(MainActivity main) {
        idle();
        String text = text(main, android.support.design.R.id.snackbar_text);
        // Lets it time out: the library's snackbar queue is static and would hold it for the next test.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        return text;
    }

    private static void goOffline() {
        Context context = RuntimeEnvironment.getApplication();
        // Only the shadow's default network flag changes; the offline tests call this before
        // start() so the screen sees it while it is created.
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setDefaultNetworkActive(false);
    }

    @Test
    public void launchHandsOnFromTheSplashToTheMainScreen() {
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
        // Advancing exactly SPLASH_TIME fires the splash's delayed runnable, which starts the main
        // screen and finishes the splash.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(SplashScreen.SPLASH_TIME));
        assertTrue(splash.isFinishing());

        MainActivity main = next(splash, MainActivity.class).get();
        // With fresh, zero-cost entries every total formats as "0.00".
        assertEquals("0.00", text(main, R.id.txtTotalCosting));
        assertEquals("0.00", text(main, R.id.txtTotalWeight));
        assertEquals("0.00", text(main, R.id.txtNetCosting));
    }

    @Test
    public void offlineStartShowsTheNoInternetDialogWhoseOkRestartsTheApp() {
        goOffline();
        MainActivity main = start();

        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Cloth Costing", text(dialog, android.support.v7.appcompat.R.id.alertTitle));
        // The dialog is looked up as the newest shown dialog; its title and message are read
        // through the appcompat and framework view ids.
        assertEquals(main.getString(R.string.dialog_no_internet), text(dialog, android.R.id.message));

        // Pressing OK must start the splash again and finish the main screen, which restarts the
        // app.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        next(main, SplashScreen.class);
        assertTrue(main.isFinishing());
    }

    /**
     * A Dialog overload of text(), needed because dialog views are found through the dialog, not
     * the activity.
     */
    private static String text(Dialog dialog, int view) {
        return ((TextView) dialog.findViewById(view)).getText().toString();
    }

    @Test
    public void navigationButtonsOpenTheirScreensOnceTheAdFails() {
        MainActivity main = start();
        // buttons and screens are matched by index: each button's tap must start the screen at the
        // same position.
        int[] buttons = {R.id.cmdWarp, R.id.cmdWeft, R.id.cmdViewSummary};
        Class<?>[] screens = {WarpCosting.class, WeftCosting.class, ShowSummary.class};
        for (int i = 0; i < buttons.length; i++) {
            main.findViewById(buttons[i]).performClick();
            Dialog progress = ShadowDialog.getLatestDialog();
            assertTrue(progress.isShowing());
            // While the progress dialog shows, no screen has been started yet; that happens only
            // once the looper runs.
            assertNull(shadowOf(main).peekNextStartedActivity());

            idle();
            assertFalse(progress.isShowing());
            assertEquals(screens[i].getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        }

        // A second tap before the first dialog closes leaves no dialog that nothing can close.
        main.findViewById(R.id.cmdWarp).performClick();
        main.findViewById(R.id.cmdWarp).performClick();
        idle();
        // Every dialog ever shown is checked, including the one from the first of the two taps.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            assertFalse(dialog.isShowing());
        }
    }

    @Test
    public void totalsSumTheStoredEntries() {
        // Values are written into SpecStore before the screen starts, so the totals come from
        // creation alone. Expected: cost 10 + 7.5 = 17.50 and weight 4 + 2.5 = 6.50. With no
        // extras the net equals the total cost.
        SpecStore.warpSpecs.get(0).setCost(10);
        SpecStore.warpSpecs.get(4).setWeight(4);
        SpecStore.weftSpecs.get(7).setCost(7.5);
        SpecStore.weftSpecs.get(7).setWeight(2.5);
        MainActivity main = start();

        // Each button shows only the sum of its own kind of entry.
        assertEquals("Warp : 10.00", text(main, R.id.cmdWarp));
        assertEquals("Weft : 7.50", text(main, R.id.cmdWeft));
        assertEquals("17.50", text(main, R.id.txtTotalCosting));
        assertEquals("6.50", text(main, R.id.txtTotalWeight));
        assertEquals("17.50", text(main, R.id.txtNetCosting));
    }

    @Test
    public void extraCostsRecalculateNetCostingAndEmptyFieldsCountAsZero() {
        SpecStore.weftSpecs.get(0).setCost(100);
        ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = screen.get();
        idle();

        // Starting from a weft cost of 100, a wastage of 5 takes the net to 105.00.
        type(main, R.id.txtWastage, "5");
        assertEquals("105.00", text(main, R.id.txtNetCosting));
        type(main, R.id.txtShortage, "2");
        type(main, R.id.txtBleaching, "3");
        type(main, R.id.txtCostPetPick, "4");
        assertEquals("114.10", text(main, R.id.txtNetCosting));

        // Clearing bleaching lowers the net by exactly its 3, from 114.10 to 111.10, and the empty
        // field counts as zero.
        type(main, R.id.txtBleaching, "");
        assertEquals("111.10", text(main, R.id.txtNetCosting));

        // Coming back to the screen keeps the extra costs in the net.
        screen.pause().stop().restart().start().resume();
        // After a full stop and restart, the extra costs typed earlier are still part of the net.
        assertEquals("111.10", text(main, R.id.txtNetCosting));

        // A field that is not yet a number leaves the net as it was.
        type(main, R.id.txtWastage, ".");
        // "." does not parse as a number, and the net keeps its last value rather than dropping to
        // zero.
        assertEquals("111.10", text(main, R.id.txtNetCosting));
    }

    @Test
    public void resetCostingEmptiesTheEntriesFieldsAndTotals() {
        SpecStore.warpSpecs.get(1).setCost(10);
        SpecStore.weftSpecs.get(1).setWeight(2.5);
        MainActivity main = start();
        type(main, R.id.txtWastage, "5");

        main.findViewById(R.id.cmdResetCosting).performClick();
        // Reset zeroes the entries in place: both lists keep their sizes of 5 and 8.
        assertEquals(0.0, SpecStore.warpSpecs.get(1).getCost(), 0);
        assertEquals(5, SpecStore.warpSpecs.size());
        assertEquals(8, SpecStore.weftSpecs.size());
        // The extra cost fields are reset to "0", while the totals show "0.00".
        assertEquals("0", text(main, R.id.txtWastage));
        assertEquals("0", text(main, R.id.txtCostPetPick));
        assertEquals("Warp : 0.00", text(main, R.id.cmdWarp));
        assertEquals("0.00", text(main, R.id.txtTotalCosting));
        assertEquals("0.00", text(main, R.id.txtTotalWeight));
        assertEquals("0.00", text(main, R.id.txtNetCosting));
        assertEquals(1, SpecStore.costSummaries.size());
        // After reset the single CostBreakdown in costSummaries must be the same object as
        // MainActivity.summary, so edits on the main screen reach the summary screen.
        assertSame(SpecStore.costSummaries.get(0), MainActivity.summary);
        assertEquals(0.0, MainActivity.summary.getWastage(), 0);
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void rateOpensTheStoreElseTheWebPageElseSaysItCouldNot() {
        MainActivity main = start();
        // With checkActivities on, Robolectric throws on a startActivity that nothing resolves.
        // With no resolvers registered, rating starts nothing and shows the could-not-open
        // message.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        shadowOf(main).clickMenuItem(R.id.rate);
        assertNull(shadowOf(main).getNextStartedActivity());
        assertEquals(main.getString(R.string.rate_app_not_open), snackbarText(main));

        Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.sylerio.clothcosting"));
        // Once only the web address resolves, rating falls back to it.
        shadowOf(main.getPackageManager()).addResolveInfoForIntent(web, new ResolveInfo());
        shadowOf(main).clickMenuItem(R.id.rate);
        assertEquals(web.getData(), shadowOf(main).getNextStartedActivity().getData());

        Intent store = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.sylerio.clothcosting"));
        // Once the store address also resolves, it takes precedence over the web page.
        shadowOf(main.getPackageManager()).addResolveInfoForIntent(store, new ResolveInfo());
        shadowOf(main).clickMenuItem(R.id.rate);
        assertEquals(store.getData(), shadowOf(main).getNextStartedActivity().getData());
    }

    @Test
    public void rateOfflineSaysSo() {
        goOffline();
        MainActivity main = start();
        shadowOf(main).clickMenuItem(R.id.rate);
        assertNull(shadowOf(main).getNextStartedActivity());
        // Offline, rating starts nothing and shows the offline message instead.
        assertEquals(main.getString(R.string.offline_message), snackbarText(main));
    }

    @Test
    public void shareOffersTheShareTextAsPlainText() {
        MainActivity main = start();
        shadowOf(main).clickMenuItem(R.id.share);

        // Share starts a chooser that wraps a plain-text ACTION_SEND carrying share_txt.
        Intent chooser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        assertEquals(main.getString(R.string.share_txt), send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    @Config(instrumentedPackages = "com.sylerio.clothcosting")
    public void backClosesOnlyWhenPressedTwiceWithinTwoSeconds() {
        MainActivity main = start();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));

        // The first press only shows the message and leaves the screen open.
        main.onBackPressed();
        assertFalse(main.isFinishing());
        // Three seconds pass while the message shows.
        assertEquals(main.getString(R.string.txt_press_again_to_exit), snackbarText(main));

        // snackbarText has already moved the clock three seconds past the first press. That is
        // outside the two-second window, so this press does not close the screen.
        main.onBackPressed();
        assertFalse(main.isFinishing());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1900));
        // 1.9 seconds after the previous press falls inside the window, so this press finishes the
        // screen.
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }
}
