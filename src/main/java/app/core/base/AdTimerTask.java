/*
 * Each run takes one ad from the activity's rotation, so successive runs show successive ads.
 */
package app.core.base;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import app.core.base.model.Ad;

import com.bralaria.mactahmin.MainActivity;

/**
 * Shows the next ad in a dialog whose button opens the ad's link.
 */
public class AdTimerTask implements Runnable {
    public final MainActivity activity;

    public AdTimerTask(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        final Ad ad = activity.nextAd();
        // A null from nextAd ends the run without a dialog.
        if (ad == null) {
            return;
        }
        new AlertDialog.Builder(activity)
                .setTitle(ad.getTitle())
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The link is parsed only when OK is tapped, and opens in whatever
                        // activity handles ACTION_VIEW for it.
                        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(ad.getUrl())));
                    }
                })
                .show();
    }
}
