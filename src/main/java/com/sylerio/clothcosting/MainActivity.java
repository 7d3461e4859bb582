/*
 * Home screen that adds up the warp and weft entries in SpecStore into a total cost and weight,
 * then adds extra costs typed into four fields to reach a net cost. onCreate binds the shared
 * summary to costSummaries entry 0 and checks the network once. onStart runs each time a warp,
 * weft or summary screen closes and recomputes all totals, so values saved there show at once.
 * onKey recomputes the net on each key release and writes the extras into summary. The three
 * navigation buttons open their screens through an interstitial ad, and reset rebuilds the spec
 * lists and reruns onStart.
 */
package com.sylerio.clothcosting;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.sylerio.clothcosting.data.SpecStore;
import com.sylerio.clothcosting.model.CostBreakdown;
import com.sylerio.clothcosting.model.WarpSpec;
import com.sylerio.clothcosting.model.WeftSpec;
import com.sylerio.clothcosting.util.NetworkChecker;
import com.sylerio.clothcosting.util.ProgressDialogHelper;

import java.text.NumberFormat;

public class MainActivity extends AppCompatActivity implements View.OnClickListener, View.OnKeyListener {
    /**
     * Static CostBreakdown shared with other screens. onCreate sets it and reset replaces it.
     * onStart writes the finishing cost and the total weight into it, and onKey writes the four
     * extra costs.
     */
    static CostBreakdown summary = null;
    AdRequest adRequest;
    InterstitialAd interstitialAd;
    NetworkChecker networkChecker;
    RelativeLayout homeLayout;
    /**
     * Time of the previous back press in milliseconds; it starts at 0, so the first press cannot
     * exit.
     */
    long lastBackPress;
    /**
     * Factor on the weaving cost in the net. onStart sets it to 1, and nothing else in this file
     * changes it.
     */
    int multiplier = 1;
    /**
     * Network state read once in onCreate; rateApp uses it without checking the network again.
     */
    Boolean online = false;
    private AdView adView;
    private LinearLayout bannerLayout;

    /**
     * The dialog cannot be cancelled, so its button is the only way out: it starts SplashScreen
     * and finishes this activity.
     */
    public void showNoInternetDialog() {
        final AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
        alertDialog.setCancelable(false);
        alertDialog.setTitle(getResources().getString(R.string.app_name))
                .setMessage(getResources().getString(R.string.dialog_no_internet))
                .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(MainActivity.this, SplashScreen.class);
                        startActivity(intent);
                        finish();
                    }
                }).setIcon(R.mipmap.launcher_icon).show();
    }

    /**
     * Loads a new interstitial for each navigation and then opens a screen by target code: 1 opens
     * warp, 2 opens weft, and any other value opens the summary. The progress dialog shown by
     * onClick is dismissed when the ad loads or fails. The screen opens after the ad closes, or at
     * once if loading fails.
     */
    public void showInterstitialThenOpen(final int target) {
        AdRequest interstitialRequest = new AdRequest.Builder().addTestDevice("YOUR_TEST_DEVICE_ID").build();
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.add_interstitial_id));
        interstitialAd.loadAd(interstitialRequest);
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                ProgressDialogHelper.dismissDialog();

                // isLoaded is checked again before showing; if that check fails, no ad shows and
                // onAdClosed never opens the screen.
                if (interstitialAd.isLoaded()) {
                    interstitialAd.show();
                }
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                super.onAdFailedToLoad(errorCode);
                ProgressDialogHelper.dismissDialog();

                if (target == 1) {
                    openWarpCosting();
                } else if (target == 2) {
                    openWeftCosting();
                } else {
                    openSummary();
                }
            }

            @Override
            public void onAdClosed() {
                if (target == 1) {
                    openWarpCosting();
                } else if (target == 2) {
                    openWeftCosting();
                } else {
                    openSummary();
                }
            }
        });
    }

    /**
     * Returns false only when no activity can handle the intent; other exceptions are not caught
     * here.
     */
    public boolean startActivitySafely(Intent intent) {
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            return false;
        }
        return true;
    }

    public void openWarpCosting() {
        Intent myIntent = new Intent(getApplicationContext(), WarpCosting.class);
        startActivity(myIntent);
    }

    public void openWeftCosting() {
        Intent myIntent = new Intent(getApplicationContext(), WeftCosting.class);
        startActivity(myIntent);
    }

    public void openSummary() {
        Intent myIntent = new Intent(getApplicationContext(), ShowSummary.class);
        startActivity(myIntent);
    }

    /**
     * Offers a text share through a system chooser; any exception while building or starting it is
     * caught and ignored.
     */
    public void shareApp() {
        try {
            Intent sendIntent = new Intent();
            sendIntent.setAction(Intent.ACTION_SEND);
            sendIntent.setType("text/plain");
            sendIntent.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.app_name));
            sendIntent.putExtra(Intent.EXTRA_TEXT, getString(R.string.share_txt));
            startActivity(Intent.createChooser(sendIntent, getResources().getString(R.string.share_intentName)));
        } catch (Exception e) {
        }
    }

    /**
     * Tries the store app's market link first, then the web page, and shows a snackbar if neither
     * opens. When offline it tries neither link.
     */
    public void rateApp() {
        final String appPackageName = getPackageName();
        if (online) {
            Intent rateIntent = new Intent(Intent.ACTION_VIEW);
            rateIntent.setData(Uri.parse("market://details?id=" + appPackageName));
            if (startActivitySafely(rateIntent))
                return;
            rateIntent.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName));
            if (startActivitySafely(rateIntent))
                return;
            else
                Snackbar.make(homeLayout, getString(R.string.rate_app_not_open), Snackbar.LENGTH_LONG).show();
        } else {
            Snackbar.make(homeLayout, getString(R.string.offline_message), Snackbar.LENGTH_LONG).show();
        }
    }

    /**
     * Exits only if the previous press came within 2000 ms. Example: a press at 10000 shows the
     * snackbar, and a press at 11500 exits because 12000 > 11500. A second press at 12500 would
     * show the snackbar again.
     */
    @Override
    public void onBackPressed() {
        if (lastBackPress + 2000 > System.currentTimeMillis()) {
            super.onBackPressed();
        } else {
            Snackbar.make(homeLayout, getString(R.string.txt_press_again_to_exit), Snackbar.LENGTH_LONG).show();
        }
        // Updated on every press, so the next press measures its 2000 ms from this one.
        lastBackPress = System.currentTimeMillis();
    }

    /**
     * Routes by the view's tag, ignoring case, and sets a target code that
     * showInterstitialThenOpen uses to pick the screen.
     */
    public void onClick(View v) {
        int target = 0;

        if (v.getTag().toString().equalsIgnoreCase("cmdWarp")) {
            // The ad listener in showInterstitialThenOpen dismisses this dialog.
            ProgressDialogHelper.showDialog(MainActivity.this, "Please wait...");
            target = 1;
        } else if (v.getTag().toString().equalsIgnoreCase("cmdWeft")) {
            ProgressDialogHelper.showDialog(MainActivity.this, "Please wait...");
            target = 2;
        } else if (v.getTag().toString().equalsIgnoreCase("cmdSummary")) {
            ProgressDialogHelper.showDialog(MainActivity.this, "Please wait...");
            target = 3;
        } else if (v.getTag().toString().equalsIgnoreCase("cmdResetCosting")) {
            SpecStore.weftSpecs.clear();
            SpecStore.warpSpecs.clear();
            // Replaces the summary at index 0, the entry onCreate reads, so the extra costs are
            // emptied too.
            SpecStore.costSummaries.set(0, summary = new CostBreakdown());
            // Rebuilds the lists with eight weft and five warp entries, the counts that onStart's
            // loop reads.
            for (int cnt = 0; cnt < 8; cnt++) {
                SpecStore.weftSpecs.add(new WeftSpec());
                if (cnt < 5) {
                    SpecStore.warpSpecs.add(new WarpSpec());
                }
            }
            ((EditText) findViewById(R.id.txtBleaching)).setText("0");
            ((EditText) findViewById(R.id.txtShortage)).setText("0");
            ((EditText) findViewById(R.id.txtWastage)).setText("0");
            ((EditText) findViewById(R.id.txtCostPetPick)).setText("0");
            ((TextView) findViewById(R.id.txtTotalWeight)).setText("0");
            ((TextView) findViewById(R.id.txtTotalCosting)).setText("0");
            ((TextView) findViewById(R.id.txtNetCosting)).setText("0");
            // Calling onStart directly recomputes the totals, the net and the button captions from
            // the new entries and the new summary.
            onStart();
            ((Button) findViewById(R.id.cmdWarp)).requestFocus();
        }
        // Only the navigation buttons set target, so reset never shows an ad.
        if (target > 0) {
            showInterstitialThenOpen(target);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cal_costing);
        // Binds summary before onStart runs, since onStart reads and writes it.
        summary = SpecStore.costSummaries.get(0);
        networkChecker = new NetworkChecker(getApplicationContext());
        online = networkChecker.isNetworkConnected();
        homeLayout = (RelativeLayout) findViewById(R.id.homeLayout);

        if (!online) {
            showNoInternetDialog();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar, if it is present.
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    /**
     * Acts only on key release. The listener runs before the field inserts a character on key
     * down, so only the release sees the typed text. Returning false lets the field handle the
     * key.
     */
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_UP) {
            NumberFormat formatter = NumberFormat.getInstance();
            formatter.setGroupingUsed(false);
            formatter.setMaximumFractionDigits(2);
            formatter.setMinimumFractionDigits(2);
            EditText temp = (EditText) findViewById(R.id.txtWastage);
            // Empty fields count as 0.00; a field that is not yet a number, such as "." or "-" alone,
            // leaves the net as it was.
            double wastage, shortage, bleaching, weaving;
            try {
                String temps = temp.getText().toString().length() > 0 ? temp.getText().toString() : "0.00";
                wastage = Double.parseDouble(temps);
                temp = (EditText) findViewById(R.id.txtShortage);
                temps = temp.getText().toString().length() > 0 ? temp.getText().toString() : "0.00";
                shortage = Double.parseDouble(temps);
                temp = (EditText) findViewById(R.id.txtBleaching);
                temps = temp.getText().toString().length() > 0 ? temp.getText().toString() : "0.00";
                bleaching = Double.parseDouble(temps);
                temp = (EditText) findViewById(R.id.txtCostPetPick);
                temps = temp.getText().toString().length() > 0 ? temp.getText().toString() : "0.00";
                weaving = Double.parseDouble(temps);
            } catch (NumberFormatException e) {
                return false;
            }

            // These setters run only after all four fields parse, so a failed parse leaves summary
            // unchanged.
            summary.setWastage(wastage);
            summary.setBleaching(bleaching);
            summary.setShortage(shortage);
            summary.setWeavingCost(weaving);

            // Wastage and shortage are percentages that compound: finishing 100 with wastage 10
            // gives 110, and shortage 5 makes it 115.5. Adding bleaching 2 and weaving 3 gives a
            // net of 120.50.
            double dyeing = summary.getFinishing() + ((wastage * summary.getFinishing()) / 100);
            double net = dyeing + ((shortage * dyeing) / 100) + bleaching + (multiplier * weaving);

            TextView result = (TextView) findViewById(R.id.txtNetCosting);

            result.setText(formatter.format(net));
        }
        return false;
    }

    /**
     * Rate and share consume the selection; any other item goes to the superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.rate) {
            rateApp();
            return true;
        } else if (id == R.id.share) {
            shareApp();
            return true;
        }

        return super.onOptionsItemSelected(item);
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

    /**
     * Wires the four buttons and the four extra-cost fields, then totals every spec entry into the
     * finishing cost and weight. It also shows the net and labels the warp and weft buttons with
     * their separate totals.
     */
    @Override
    protected void onStart() {
        super.onStart();

        Button cmd = (Button) findViewById(R.id.cmdWarp);
        cmd.setOnClickListener(this);
        cmd = (Button) findViewById(R.id.cmdWeft);
        cmd.setOnClickListener(this);
        cmd = (Button) findViewById(R.id.cmdViewSummary);
        cmd.setOnClickListener(this);
        cmd = (Button) findViewById(R.id.cmdResetCosting);
        cmd.setOnClickListener(this);

        EditText temp = (EditText) findViewById(R.id.txtBleaching);
        temp.setOnKeyListener(this);
        temp = (EditText) findViewById(R.id.txtShortage);
        temp.setOnKeyListener(this);
        temp = (EditText) findViewById(R.id.txtWastage);
        temp.setOnKeyListener(this);
        temp = (EditText) findViewById(R.id.txtCostPetPick);
        temp.setOnKeyListener(this);

        //Get the number formatter
        NumberFormat formatter = NumberFormat.getInstance();
        formatter.setGroupingUsed(false);
        formatter.setMaximumFractionDigits(2);
        formatter.setMinimumFractionDigits(2);
        WarpSpec warpSpec = null;
        WeftSpec weftSpec = null;
        double finishingCost = 0;
        double totalWeight = 0;
        double totalWarpCost = 0;
        double totalWeftCost = 0;

        // The factor is reset to 1 here, so the net computed below and in onKey uses a weaving
        // cost factor of 1.
        multiplier = 1;

        // Reads indices 0 to 7 of weftSpecs and 0 to 4 of warpSpecs, so the lists must hold at
        // least eight and five entries or get throws.
        for (int l = 0; l < 8; l++) {
            weftSpec = SpecStore.weftSpecs.get(l);
            // finishingCost is the sum of every weft and warp cost and becomes the base for
            // wastage and the net.
            finishingCost = finishingCost + weftSpec.getCost();
            totalWeftCost = totalWeftCost + weftSpec.getCost();
            totalWeight = totalWeight + weftSpec.getWeight();
            if (l < 5) {
                warpSpec = SpecStore.warpSpecs.get(l);
                finishingCost = finishingCost + warpSpec.getCost();
                totalWarpCost = totalWarpCost + warpSpec.getCost();
                totalWeight = totalWeight + warpSpec.getWeight();
            }
        }
        summary.setFinishing(finishingCost);
        // The total weight of all entries is stored in the summary's margin.
        summary.setMargin(totalWeight);

        TextView tempResult = (TextView) findViewById(R.id.txtTotalCosting);
        tempResult.setText(formatter.format(finishingCost));

        tempResult = (TextView) findViewById(R.id.txtTotalWeight);
        tempResult.setText(formatter.format(totalWeight));

        tempResult = (TextView) findViewById(R.id.txtNetCosting);
        // Net adds the extra costs that the summary holds from the last key in their fields, as
        // onKey does.
        double dyeing = finishingCost + ((summary.getWastage() * finishingCost) / 100);
        tempResult.setText(formatter.format(dyeing + ((summary.getShortage() * dyeing) / 100) + summary.getBleaching() + (multiplier * summary.getWeavingCost())));

        ((Button) findViewById(R.id.cmdWarp)).setText("Warp : " + formatter.format(totalWarpCost));
        ((Button) findViewById(R.id.cmdWeft)).setText("Weft : " + formatter.format(totalWeftCost));
    }
}
