/*
 * Tests the summary screen by reaching it the way a user would. costedMainScreen saves one warp
 * and one weft entry through their calculate screens, then types the extra costs on a main screen.
 * openSummary taps the summary button, runs the looper and builds the screen that was started.
 * row() asks the grid's adapter for a fresh row view and joins its cell texts with '|', so a whole
 * table row can be compared as one string.
 */
package com.sylerio.clothcosting;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;

public class ShowSummaryTest extends AppTestBase {

    /** Saves warp entry 1 and weft entry 3 through their screens, then types the extra costs. */
    private static MainActivity costedMainScreen() {
        // Built without the "cnt" extra. The test expects these values in "Warp 1", which is index
        // 0.
        CalculateWarpCost warp = Robolectric.buildActivity(CalculateWarpCost.class).setup().get();
        type(warp, R.id.txtWarpEnds, "4000");
        type(warp, R.id.txtWarpDenier, "150");
        type(warp, R.id.txtWarpLen, "60");
        type(warp, R.id.txtWarpRate, "250");
        warp.findViewById(R.id.cmdWarpSave).performClick();
        // "cnt" 2 is the third weft entry. After the header and five warps it sits at table row 8.
        CalculateWeftCost weft = Robolectric.buildActivity(CalculateWeftCost.class,
                new Intent().putExtra("cnt", 2)).setup().get();
        type(weft, R.id.txtWeftPano, "50");
        type(weft, R.id.txtWeftDenier, "150");
        type(weft, R.id.txtWeftPick, "30");
        type(weft, R.id.txtWeftRate, "300");
        weft.findViewById(R.id.cmdWeftSave).performClick();

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        type(main, R.id.txtWastage, "5");
        type(main, R.id.txtShortage, "2");
        type(main, R.id.txtBleaching, "3");
        type(main, R.id.txtCostPetPick, "4");
        return main;
    }

    private static ShowSummary openSummary(MainActivity main) {
        main.findViewById(R.id.cmdViewSummary).performClick();
        // The summary intent only exists after the main screen's posted step has run.
        idle();
        return next(main, ShowSummary.class).get();
    }

    /** The cells of one table row as the grid shows them. */
    private static String row(ShowSummary summary, int position) {
        CustomGrid grid = (CustomGrid) summary.findViewById(R.id.gridSummary);
        // Passing a null convertView makes the adapter build a new row; its children are the cells
        // from left to right.
        ViewGroup cells = (ViewGroup) grid.getAdapter().getView(position, null, grid);
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < cells.getChildCount(); i++) {
            text.append(((TextView) cells.getChildAt(i)).getText()).append('|');
        }
        return text.toString();
    }

    @Test
    public void summaryShowsTheSavedEntriesTheirTotalsAndTheExtraCosts() {
        ShowSummary summary = openSummary(costedMainScreen());
        ListAdapter table = ((CustomGrid) summary.findViewById(R.id.gridSummary)).getAdapter();
        // 15 rows: the header, 5 warps, 8 wefts and the total.
        assertEquals(15, table.getCount());
        // Every expected cell text starts with a space, and the seventh column, Cost, is there
        // too.
        assertEquals(" Yarn| Denier| Ends/Pano| Len/Pick| Weight| Rate| Cost|", row(summary, 0));
        assertEquals(" Warp 1| 150| 4000| 60| 4.00| 250.00| 10.00|", row(summary, 1));
        assertEquals(" Warp 2| 0| 0| 0| 0.00| 0.00| 0.00|", row(summary, 2));
        assertEquals(" Weft 3| 150| 50| 30| 2.50| 300.00| 7.50|", row(summary, 8));
        // The total row leaves blank the cells that ShowSummary never sets. Its weight is 4.00 +
        // 2.50 = 6.50 and its cost 10.00 + 7.50 = 17.50.
        assertEquals(" Total| | | | 6.50| | 17.50|", row(summary, 14));

        // The costing figure equals the total cost of 17.50, and the four extras appear as typed.
        assertEquals("17.50", text(summary, R.id.txtSummaryCosting));
        assertEquals("5.00", text(summary, R.id.txtSummaryWastage));
        assertEquals("2.00", text(summary, R.id.txtSummaryShortage));
        assertEquals("3.00", text(summary, R.id.txtSummaryBleaching));
        assertEquals("4.00", text(summary, R.id.txtSummaryWeaving));
    }

    @Test
    public void tableFillsTheScreenWidthWithHeaderStyledFirstAndLastRows() {
        // An empty store is enough here, because only widths and colours are checked.
        ShowSummary summary = openSummary(Robolectric.buildActivity(MainActivity.class).setup().get());
        CustomGrid grid = (CustomGrid) summary.findViewById(R.id.gridSummary);
        int width = 0;
        ViewGroup header = (ViewGroup) grid.getAdapter().getView(0, null, grid);
        for (int i = 0; i < header.getChildCount(); i++) {
            width += ((TextView) header.getChildAt(i)).getMaxWidth();
        }
        int screenWidth = summary.getResources().getDisplayMetrics().widthPixels;
        // The seven column widths add up to 100 percent of the screen. The tolerance of 7 leaves a
        // pixel of rounding for each column.
        assertEquals(screenWidth, width, 7);

        int headerColour = Color.rgb(0, 32, 96);
        assertEquals(headerColour, ((ColorDrawable) header.getChildAt(0).getBackground()).getColor());
        ViewGroup last = (ViewGroup) grid.getAdapter().getView(14, null, grid);
        // The last cell of the total row has the same dark header colour as the heading row; body
        // rows have the light colour.
        assertEquals(headerColour, ((ColorDrawable) last.getChildAt(6).getBackground()).getColor());
        ViewGroup body = (ViewGroup) grid.getAdapter().getView(1, null, grid);
        assertEquals(Color.rgb(219, 229, 241), ((ColorDrawable) body.getChildAt(0).getBackground()).getColor());
    }

    @Test
    public void afterResetCostingTheSummaryShowsZeros() {
        MainActivity main = costedMainScreen();
        // Reset comes after the saves, so the summary must show zeros while the row labels stay
        // the same.
        main.findViewById(R.id.cmdResetCosting).performClick();
        ShowSummary summary = openSummary(main);

        assertEquals(" Warp 1| 0| 0| 0| 0.00| 0.00| 0.00|", row(summary, 1));
        assertEquals(" Weft 3| 0| 0| 0| 0.00| 0.00| 0.00|", row(summary, 8));
        assertEquals(" Total| | | | 0.00| | 0.00|", row(summary, 14));
        for (int view : new int[] {R.id.txtSummaryCosting, R.id.txtSummaryWastage, R.id.txtSummaryShortage,
                R.id.txtSummaryBleaching, R.id.txtSummaryWeaving}) {
            assertEquals("0.00", text(summary, view));
        }
    }
}
