/*
 * Edits one weft entry of the shared SpecStore.weftSpecs list and shows its weight and cost.
 * onCreate takes the entry's index from the "cnt" extra, and onStart loads that entry into four
 * fields and runs recalculate once. Each key event in a field runs recalculate again, which parses
 * the fields into instance fields and updates the weight and cost labels. The save button copies
 * those fields into the same entry, storing pano as the width, and closes the screen; the back
 * button closes it without writing.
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
import com.sylerio.clothcosting.model.WeftSpec;

import java.text.NumberFormat;

public class CalculateWeftCost extends Activity implements View.OnClickListener, View.OnKeyListener {

    /**
     * Static, so every instance shares it; onCreate replaces the initial 1 with the "cnt" extra,
     * or 0 when the extra is absent.
     */
    static int costingIndex = 1;
    /**
     * weftCost and the fields below hold the values parsed and computed by the last recalculate,
     * and save writes these, not the field text.
     */
    private double weftCost;
    AdRequest adRequest;
    private AdView adView;
    private LinearLayout bannerLayout;
    private int pano;
    private int denier;
    private int pick;
    private double rate;
    private double weight;

    /**
     * Parses the four fields into the instance fields, with an empty field counting as zero, then
     * shows weight and cost with two decimals and no digit grouping.
     */
    public void recalculate() {
        NumberFormat formatter = NumberFormat.getInstance();

        formatter.setGroupingUsed(false);
        formatter.setMaximumFractionDigits(2);
        formatter.setMinimumFractionDigits(2);

        EditText temps = (EditText) findViewById(R.id.txtWeftPano);
        String tempStr = temps.getText().toString().length() > 0 ? temps.getText().toString() : "0";

        pano = Integer.parseInt(tempStr);

        EditText tempd = (EditText) findViewById(R.id.txtWeftDenier);
        tempStr = tempd.getText().toString().length() > 0 ? tempd.getText().toString() : "0";

        denier = Integer.parseInt(tempStr);

        EditText templ = (EditText) findViewById(R.id.txtWeftPick);
        tempStr = templ.getText().toString().length() > 0 ? templ.getText().toString() : "0";

        pick = Integer.parseInt(tempStr);

        EditText tempr = (EditText) findViewById(R.id.txtWeftRate);
        tempStr = tempr.getText().toString().length() > 0 ? tempr.getText().toString() : "0.00";

        rate = Double.parseDouble(tempStr);

        TextView temp = (TextView) findViewById(R.id.txtWeftWeight);

        // The three ints are multiplied in int arithmetic, and the double divisor then keeps the
        // fraction of the division. Example: pano 50, denier 150 and pick 60 give 450000 / 90000.0
        // = 5.00.
        weight = (pano * denier * pick) / (90000.0);

        temp.setText(formatter.format(weight));

        // Cost is weight times rate over 100; weight 5.00 at rate 200 gives 10.00.
        weftCost = weight * rate / 100;

        temp = (TextView) findViewById(R.id.txtWeftCost);
        temp.setText(formatter.format(weftCost));
    }

    @Override
    public void onBackPressed() {
    }

    /**
     * Only the tag "cmdWeftSave" writes into the entry at costingIndex; any other tag closes the
     * screen without writing.
     */
    public void onClick(View v) {

        if (v.getTag().equals("cmdWeftSave")) {
            WeftSpec weftSpec = SpecStore.weftSpecs.get(costingIndex);

            weftSpec.setDen(denier);
            weftSpec.setPick(pick);
            weftSpec.setWeight(weight);
            // pano is stored as the spec's width, and onStart reads it back from there into the
            // pano field.
            weftSpec.setWidth(pano);
            weftSpec.setCost(weftCost);
            weftSpec.setRate(rate);
            this.finish();

        } else {
            this.finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_calculate_weft_cost);
        // This runs before onStart, which reads the list at this index.
        costingIndex = getIntent().getIntExtra("cnt", 0);
    }

    /**
     * Recalculates on each key event; returning false leaves the key for the field to handle.
     */
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        recalculate();
        return false;
    }

    /**
     * Requests a new banner ad on each resume and makes its layout visible when an ad loads.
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

    @Override
    public void onStart() {
        super.onStart();

        // The index comes from onCreate and must lie within weftSpecs; a reset in MainActivity
        // leaves eight entries there.
        WeftSpec weftSpec = SpecStore.weftSpecs.get(costingIndex);

        Button cmd = (Button) findViewById(R.id.cmdWeftSave);
        cmd.setOnClickListener(this);
        cmd = (Button) findViewById(R.id.cmdBackWeft);
        cmd.setOnClickListener(this);

        EditText temp = (EditText) findViewById(R.id.txtWeftDenier);
        temp.setOnKeyListener(this);
        temp.setText(String.valueOf(weftSpec.getDen()));

        temp = (EditText) findViewById(R.id.txtWeftPano);
        temp.setOnKeyListener(this);
        temp.setText(String.valueOf(weftSpec.getWidth()));

        temp = (EditText) findViewById(R.id.txtWeftPick);
        temp.setOnKeyListener(this);
        temp.setText(String.valueOf(weftSpec.getPick()));

        temp = (EditText) findViewById(R.id.txtWeftRate);
        temp.setOnKeyListener(this);
        temp.setText(String.valueOf(weftSpec.getRate()));

        // setText fires no key listener, so this call fills the labels and the values that save
        // stores before the first key.
        recalculate();
    }
}
