package com.sylerio.clothcosting;

import android.app.ListActivity;
import android.content.Intent;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.sylerio.clothcosting.data.SpecStore;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * Lists the warp entries with their costs; tapping one opens CalculateWarpCost on its index.
 */
public class WarpCosting extends ListActivity {

    @Override
    protected void onResume() {
        super.onResume();
        // Same format as the summary: two decimals and no grouping, so list costs match the
        // summary's cells.
        NumberFormat formatter = NumberFormat.getInstance();
        formatter.setGroupingUsed(false);
        formatter.setMaximumFractionDigits(2);
        formatter.setMinimumFractionDigits(2);

        // Filled again on every return, so an entry shows its new cost after a save.
        List<String> rows = new ArrayList<String>();
        // Labels count from 1, but the position handed on counts from 0.
        for (int cnt = 0; cnt < SpecStore.warpSpecs.size(); cnt++) {
            rows.add("Warp " + (cnt + 1) + " : " + formatter.format(SpecStore.warpSpecs.get(cnt).getCost()));
        }
        setListAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, rows));
    }

    @Override
    protected void onListItemClick(ListView l, View v, int position, long id) {
        Intent myIntent = new Intent(getApplicationContext(), CalculateWarpCost.class);
        // The list rows are added in store order, so the 0-based position is also the index into
        // SpecStore.warpSpecs.
        myIntent.putExtra("cnt", position);
        startActivity(myIntent);
    }
}
