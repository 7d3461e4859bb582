/*
 * Tests the warp and weft list screens and their calculate screens. Screens are built straight
 * from intents that carry the "cnt" extra, text goes in through the shared type helper, and
 * SpecStore is checked after Save or Back. Each test starts from the fresh entries that
 * AppTestBase puts in place. The last test walks the whole chain from the main screen through the
 * list to the calculate screen, driving each screen's lifecycle by hand so that returning to a
 * screen runs its refresh.
 */
package com.sylerio.clothcosting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.ListActivity;
import android.content.Intent;
import android.widget.ListView;

import com.sylerio.clothcosting.data.SpecStore;
import com.sylerio.clothcosting.model.WarpSpec;
import com.sylerio.clothcosting.model.WeftSpec;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class CostingScreensTest extends AppTestBase {

    /**
     * Builds a calculate screen with the same "cnt" extra the list would put in, skipping the list
     * itself.
     */
    private static <T extends Activity> T calculate(Class<T> screen, int index) {
        Intent intent = new Intent().putExtra("cnt", index);
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    private static void tapEntry(ListActivity list, int position) {
        ListView listView = list.getListView();
        // With a null view, performItemClick still reaches onListItemClick through the ListView's
        // listener; position is passed again as the id.
        listView.performItemClick(null, position, position);
    }

    @Test
    public void tappingAnEntryOpensItsCalculateScreenOnItsIndex() {
        WarpCosting warps = Robolectric.buildActivity(WarpCosting.class).setup().get();
        // Fresh stores hold five warp and eight weft entries, each costing 0 and shown as "0.00".
        // The labels are 1-based, so index 4 reads "Warp 5".
        assertEquals(5, warps.getListAdapter().getCount());
        assertEquals("Warp 5 : 0.00", warps.getListAdapter().getItem(4));
        tapEntry(warps, 2);
        assertEquals(2, next(warps, CalculateWarpCost.class).get().costingIndex);

        WeftCosting wefts = Robolectric.buildActivity(WeftCosting.class).setup().get();
        assertEquals(8, wefts.getListAdapter().getCount());
        tapEntry(wefts, 2);
        next(wefts, CalculateWeftCost.class);
        // The weft check reads costingIndex through the class, not through the started instance.
        assertEquals(2, CalculateWeftCost.costingIndex);
    }

    @Test
    public void warpCostIsWorkedOutAsEachKeyIsTypedAndSaveStoresIt() {
        CalculateWarpCost screen = calculate(CalculateWarpCost.class, 2);
        // Each type call ends in a key release, so the screen recalculates after every field. The
        // weight is already 4.00 before any rate is typed, so the cost stays 0.00 until the rate
        // arrives.
        type(screen, R.id.txtWarpEnds, "4000");
        type(screen, R.id.txtWarpDenier, "150");
        type(screen, R.id.txtWarpLen, "60");
        assertEquals("4.00", text(screen, R.id.txtWarpWeight));
        assertEquals("0.00", text(screen, R.id.txtWarpCost));
        type(screen, R.id.txtWarpRate, "250");
        // The expected numbers match cost = weight × rate / 100: 4 × 250 / 100 = 10.
        assertEquals("10.00", text(screen, R.id.txtWarpCost));

        // Save must finish the screen and write all six values into entry 2, the index the intent
        // carried.
        screen.findViewById(R.id.cmdWarpSave).performClick();
        assertTrue(screen.isFinishing());
        WarpSpec saved = SpecStore.warpSpecs.get(2);
        assertEquals(4000, saved.getEnds());
        assertEquals(150, saved.getDen());
        assertEquals(60, saved.getLen());
        assertEquals(250, saved.getRate(), 0);
        // Weight and cost are computed doubles and so are compared with a tolerance; the rate was
        // typed as a whole number and is compared exactly.
        assertEquals(4, saved.getWeight(), 1e-9);
        assertEquals(10, saved.getCost(), 1e-9);
    }

    @Test
    public void warpBackStoresNothingAndEmptyFieldsCountAsZero() {
        CalculateWarpCost screen = calculate(CalculateWarpCost.class, 0);
        type(screen, R.id.txtWarpEnds, "4000");
        type(screen, R.id.txtWarpDenier, "150");
        // Clearing the length after ends and denier are set brings the weight back to 0.00,
        // because an empty field counts as zero.
        type(screen, R.id.txtWarpLen, "");
        type(screen, R.id.txtWarpRate, "");
        assertEquals("0.00", text(screen, R.id.txtWarpWeight));

        // Back finishes the screen without writing anything, so entry 0 keeps the 0 ends of a
        // fresh entry.
        screen.findViewById(R.id.cmdBackWarp).performClick();
        assertTrue(screen.isFinishing());
        assertEquals(0, SpecStore.warpSpecs.get(0).getEnds());
    }

    @Test
    public void weftCostIsWorkedOutAsEachKeyIsTypedAndSaveStoresIt() {
        // Index 7 is the last of the eight weft entries.
        CalculateWeftCost screen = calculate(CalculateWeftCost.class, 7);
        type(screen, R.id.txtWeftPano, "50");
        type(screen, R.id.txtWeftDenier, "150");
        type(screen, R.id.txtWeftPick, "30");
        type(screen, R.id.txtWeftRate, "300");
        assertEquals("2.50", text(screen, R.id.txtWeftWeight));
        assertEquals("7.50", text(screen, R.id.txtWeftCost));

        screen.findViewById(R.id.cmdWeftSave).performClick();
        assertTrue(screen.isFinishing());
        WeftSpec saved = SpecStore.weftSpecs.get(7);
        assertEquals(50, saved.getWidth());
        assertEquals(150, saved.getDen());
        assertEquals(30, saved.getPick());
        assertEquals(300, saved.getRate(), 0);
        assertEquals(2.5, saved.getWeight(), 1e-9);
        assertEquals(7.5, saved.getCost(), 1e-9);
    }

    @Test
    public void weftBackStoresNothingAndEmptyFieldsCountAsZero() {
        CalculateWeftCost screen = calculate(CalculateWeftCost.class, 0);
        type(screen, R.id.txtWeftPano, "50");
        // An empty denier alone is enough to make the cost 0.00, even with the other three fields
        // filled.
        type(screen, R.id.txtWeftDenier, "");
        type(screen, R.id.txtWeftPick, "30");
        type(screen, R.id.txtWeftRate, "300");
        assertEquals("0.00", text(screen, R.id.txtWeftCost));

        screen.findViewById(R.id.cmdBackWeft).performClick();
        assertTrue(screen.isFinishing());
        assertEquals(0, SpecStore.weftSpecs.get(0).getPick());
    }

    @Test
    public void aSavedCostShowsInTheListAndOnTheMainScreen() {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        main.get().findViewById(R.id.cmdWarp).performClick();
        // The main screen starts nothing until its posted step has run, so the looper is idled
        // before reading the next intent.
        idle();
        ActivityController<WarpCosting> warps = next(main.get(), WarpCosting.class);
        // Pausing and stopping the screens that were covered lets the later restart run their
        // return path, the way the system would.
        main.pause().stop();
        tapEntry(warps.get(), 2);
        CalculateWarpCost screen = next(warps.get(), CalculateWarpCost.class).get();
        warps.pause().stop();

        type(screen, R.id.txtWarpEnds, "4000");
        type(screen, R.id.txtWarpDenier, "150");
        type(screen, R.id.txtWarpLen, "60");
        type(screen, R.id.txtWarpRate, "250");
        screen.findViewById(R.id.cmdWarpSave).performClick();

        // Restarting the list runs onResume again, which rebuilds the rows, so entry 2 now reads
        // "Warp 3 : 10.00".
        warps.restart().start().resume();
        assertEquals("Warp 3 : 10.00", warps.get().getListAdapter().getItem(2));
        warps.get().onBackPressed();
        assertTrue(warps.get().isFinishing());

        // After the list closes, the main screen resumes and recomputes its button text and totals
        // from the saved entry: cost 10.00, weight 4.00.
        main.restart().start().resume();
        assertEquals("Warp : 10.00", text(main.get(), R.id.cmdWarp));
        assertEquals("10.00", text(main.get(), R.id.txtTotalCosting));
        assertEquals("4.00", text(main.get(), R.id.txtTotalWeight));
    }
}
