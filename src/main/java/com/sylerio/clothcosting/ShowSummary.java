/*
 * Builds the summary screen once, in onCreate, from the static SpecStore lists and
 * MainActivity.summary. Every warp entry and then every weft entry becomes one row across seven
 * parallel string arrays, one array per column, with headings at index 0 and totals in the last
 * slot. The arrays go to ClothGridAdapter on the CustomGrid, together with the screen width in
 * pixels and COLUMN_WIDTHS. Five text views then show the extra costs from MainActivity.summary.
 * Nothing here refreshes later, so the screen shows the store as it stood when it opened.
 */
package com.sylerio.clothcosting;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.sylerio.clothcosting.data.SpecStore;
import com.sylerio.clothcosting.model.WarpSpec;
import com.sylerio.clothcosting.model.WeftSpec;

import java.text.NumberFormat;

/**
 * The summary: a table of every warp and weft entry with a total row, and under it the cost
 * breakdown that the main screen keeps in MainActivity.summary.
 */
public class ShowSummary extends Activity {

    /** Column widths in percent; the seventh column takes the sixth's width. */
    private static final int[] COLUMN_WIDTHS = {16, 14, 14, 14, 14, 14};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_summary);

        // One formatter serves every weight, rate and cost cell: no grouping and exactly two
        // decimals, so 4 shows as "4.00" and 1234.5 as "1234.50". It takes the default locale, so
        // the decimal separator follows that locale.
        NumberFormat formatter = NumberFormat.getInstance();
        formatter.setGroupingUsed(false);
        formatter.setMaximumFractionDigits(2);
        formatter.setMinimumFractionDigits(2);

        // A header row, one row per entry and a total row.
        int rows = SpecStore.warpSpecs.size() + SpecStore.weftSpecs.size() + 2;
        // With the five warp and eight weft entries the tests expect, rows is 5 + 8 + 2 = 15. Any
        // cell never assigned stays null: in the total row that is denier, endsPano, lenPick and
        // rate.
        String[] yarn = new String[rows];
        String[] denier = new String[rows];
        String[] endsPano = new String[rows];
        String[] lenPick = new String[rows];
        String[] weight = new String[rows];
        String[] rate = new String[rows];
        String[] cost = new String[rows];
        yarn[0] = "Yarn";
        denier[0] = "Denier";
        endsPano[0] = "Ends/Pano";
        lenPick[0] = "Len/Pick";
        weight[0] = "Weight";
        rate[0] = "Rate";
        cost[0] = "Cost";

        // The totals add the raw doubles rather than the rounded strings, so rounding happens
        // once, in the total row.
        double totalWeight = 0;
        double totalCost = 0;
        // row starts past the header and keeps running through both loops, so the weft rows follow
        // the warp rows with no gap.
        int row = 1;
        for (WarpSpec warpSpec : SpecStore.warpSpecs) {
            // Here row equals the warp's 1-based position, so the labels run "Warp 1" to "Warp n".
            yarn[row] = "Warp " + row;
            // Denier, ends and length are written with String.valueOf and not the formatter, so
            // they carry no forced decimals.
            denier[row] = String.valueOf(warpSpec.getDen());
            endsPano[row] = String.valueOf(warpSpec.getEnds());
            lenPick[row] = String.valueOf(warpSpec.getLen());
            weight[row] = formatter.format(warpSpec.getWeight());
            rate[row] = formatter.format(warpSpec.getRate());
            cost[row] = formatter.format(warpSpec.getCost());
            totalWeight = totalWeight + warpSpec.getWeight();
            totalCost = totalCost + warpSpec.getCost();
            row++;
        }
        for (WeftSpec weftSpec : SpecStore.weftSpecs) {
            // Subtracting the warp count turns row back into a 1-based weft number: with 5 warps,
            // row 6 is labelled "Weft 1".
            yarn[row] = "Weft " + (row - SpecStore.warpSpecs.size());
            denier[row] = String.valueOf(weftSpec.getDen());
            // Weft entries reuse the Ends/Pano and Len/Pick columns, putting their width and pick
            // there.
            endsPano[row] = String.valueOf(weftSpec.getWidth());
            lenPick[row] = String.valueOf(weftSpec.getPick());
            weight[row] = formatter.format(weftSpec.getWeight());
            rate[row] = formatter.format(weftSpec.getRate());
            cost[row] = formatter.format(weftSpec.getCost());
            totalWeight = totalWeight + weftSpec.getWeight();
            totalCost = totalCost + weftSpec.getCost();
            row++;
        }
        // After both loops row equals rows - 1, the last slot; with 5 warps and 8 wefts that is
        // index 14.
        yarn[row] = "Total";
        weight[row] = formatter.format(totalWeight);
        cost[row] = formatter.format(totalCost);

        CustomGrid grid = (CustomGrid) findViewById(R.id.gridSummary);
        // The adapter receives the width in pixels and the percentage widths, which it uses to
        // size the seven columns.
        grid.setAdapter(new ClothGridAdapter(this, yarn, denier, endsPano, lenPick, weight, rate, cost,
                getResources().getDisplayMetrics().widthPixels, COLUMN_WIDTHS));

        ((TextView) findViewById(R.id.txtSummaryCosting)).setText(formatter.format(MainActivity.summary.getFinishing()));
        ((TextView) findViewById(R.id.txtSummaryWastage)).setText(formatter.format(MainActivity.summary.getWastage()));
        ((TextView) findViewById(R.id.txtSummaryShortage)).setText(formatter.format(MainActivity.summary.getShortage()));
        ((TextView) findViewById(R.id.txtSummaryBleaching)).setText(formatter.format(MainActivity.summary.getBleaching()));
        ((TextView) findViewById(R.id.txtSummaryWeaving)).setText(formatter.format(MainActivity.summary.getWeavingCost()));
    }
}
