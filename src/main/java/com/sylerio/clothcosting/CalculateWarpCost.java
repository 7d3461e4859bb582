/*
 * Edits one warp entry of the shared SpecStore.warpSpecs list and shows its weight and cost.
 * onCreate takes the entry's index from the "cnt" extra. onStart copies that entry into four input
 * fields, wires the listeners, and runs recalculate once. Each key event in a field runs
 * recalculate again, which parses the fields into instance fields and updates the weight and cost
 * labels. The save button copies those instance fields back into the same list entry and closes
 * the screen; the back button closes it without writing.
 */
package com.sylerio.clothcosting;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.sylerio.clothcosting.data.SpecStore;
import com.sylerio.clothcosting.model.WarpSpec;

import java.text.NumberFormat;

public class CalculateWarpCost extends Activity implements View.OnClickListener, View.OnKeyListener {

    /**
     * Position in SpecStore.warpSpecs that this screen loads and saves; onCreate sets it from the
     * "cnt" extra, or 0 when the extra is absent.
     */
    public int costingIndex = 0;
    AdRequest adRequest;
    private AdView adView;
    private LinearLayout bannerLayout;
    /**
     * These hold the values parsed by the last recalculate, and onClick saves these rather than
     * the current field text.
     */
    private int ends;
    private int denier;
    private int length;
    private double rate;
    private double weight;
    private double warpCost;

    /**
     * Reads the four fields into the instance fields, keeps warpCost for saving, and shows weight
     * and cost with two decimals and no digit grouping. An empty field counts as zero.
     */
    public void recalculate() {
        NumberFormat formatter = NumberFormat.getInstance();

        formatter.setGroupingUsed(false);
        formatter.setMaximumFractionDigits(2);
        formatter.setMinimumFractionDigits(2);

        EditText temps = (EditText) findViewById(R.id.txtWarpEnds);
        String tempStr = (temps.getText().toString().length() > 0 ? temps.getText().toString() : "0");
        ends = Integer.parseInt(tempStr);

        EditText tempd = (EditText) findViewById(R.id.txtWarpDenier);
        tempStr = tempd.getText().toString().length() > 0 ? tempd.getText().toString() : "0";
        denier = Integer.parseInt(tempStr);

        EditText templ = (EditText) findViewById(R.id.txtWarpLen);
        tempStr = templ.getText().toString().length() > 0 ? templ.getText().toString() : "0";
        length = Integer.parseInt(tempStr);

        EditText tempr = (EditText) findViewById(R.id.txtWarpRate);
        tempStr = tempr.getText().toString().length() > 0 ? tempr.getText().toString() : "0.00";
        rate = Double.parseDouble(tempStr);

        TextView temp = (TextView) findViewById(R.id.txtWarpWeight);

        // The cast makes the whole product double before the division, so the result keeps its
        // fraction and large counts do not wrap as int arithmetic would. Example: 4000 ends, 75
        // denier and length 100 give 30000000 / 9000000 = 3.33.
        weight = ((double) ends * denier * length) / 9000000;

        temp.setText(formatter.format(weight));

        // Cost is weight times rate over 100; weight 3.333 at rate 250 gives 8.33.
        warpCost = (weight * rate / 100);

        temp = (TextView) findViewById(R.id.txtWarpCost);
        // This is the same expression as warpCost, so the shown cost matches the value that save
        // stores.
        temp.setText(formatter.format(weight * rate / 100));
    }

    @Override
    public void onBackPressed() {
        // back is ignored here; the save and back buttons close this screen
    }

    /**
     * The save button's tag writes the last computed values into the entry at costingIndex, the
     * same entry onStart loaded. Any other tag closes the screen without writing.
     */
    public void onClick(View v) {

        if (v.getTag().equals("cmdWarpSave")) {
            WarpSpec warpSpec = SpecStore.warpSpecs.get(costingIndex);

            warpSpec.setDen(denier);
            warpSpec.setEnds(ends);
            warpSpec.setWeight(weight);
            warpSpec.setLen(length);
            warpSpec.setCost(warpCost);
            warpSpec.setRate(rate);
            this.finish();

        } else {
            this.finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_calculate_warp_cost);
        // This runs before onStart, which reads the list at this index.
        costingIndex = getIntent().getIntExtra("cnt", 0);
    }

    /**
     * Recalculates on every key event in the four fields. Returning false lets the field still
     * handle the key itself.
     */
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        recalculate();
        return false;
    }

    /**
     * Builds and loads a new banner request on each resume; the listener makes the banner layout
     * visible when an ad loads.
     */
    @Override
    protected void onResume() {
        super.onResume();
        adView = (AdView) findViewById(R.id.ad_view);
        bannerLayout = (LinearLayout) findViewById(R.id.lay_banner);
        adRequest = new AdRequest.Builder().addTestDevice("YOUR_TEST_DEVICE_ID").build();
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                bannerLayout.setVisibility(LinearLayout.VISIBLE);
            }
        });
        adView.loadAd(adRequest);
    }

    /**
     * Loads the entry at costingIndex into the fields, wires both buttons and the key listener,
     * then recalculates once. setText raises no key event, so without that last call the labels
     * and the values that save stores would keep their defaults until the first key.
     */
    @Override
    public void onStart() {
        super.onStart();

        WarpSpec warpSpec = SpecStore.warpSpecs.get(costingIndex);

        Button cmd = (Button) findViewById(R.id.cmdWarpSave);
        cmd.setOnClickListener(this);
        cmd = (Button) findViewById(R.id.cmdBackWarp);
        cmd.setOnClickListener(this);
        EditText temp = (EditText) findViewById(R.id.txtWarpEnds);
        temp.setOnKeyListener(this);
        temp.setText(String.valueOf(warpSpec.getEnds()));
        temp = (EditText) findViewById(R.id.txtWarpDenier);
        temp.setOnKeyListener(this);
        temp.setText(String.valueOf(warpSpec.getDen()));
        temp = (EditText) findViewById(R.id.txtWarpLen);
        temp.setOnKeyListener(this);
        temp.setText(String.valueOf(warpSpec.getLen()));
        temp = (EditText) findViewById(R.id.txtWarpRate);
        temp.setOnKeyListener(this);
        // A double shows in its Java form, so a rate of 250 appears as "250.0".
        temp.setText(String.valueOf(warpSpec.getRate()));

        recalculate();
    }
}
