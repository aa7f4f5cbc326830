/*
 * Checks the launcher screen through Robolectric: each test starts MainActivity from the launcher
 * intent, then checks its views, the intent a click starts, and how many interstitials have been
 * shown. Shown ads are counted from the log, where InterstitialAd.show() writes one line per call
 * naming its ad unit. MainActivityAdTimerTest reuses the same count.
 */
package com.galvirex.imagegallery.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;

import com.galvirex.imagegallery.R;
import com.galvirex.imagegallery.library.activities.ImageGalleryActivity;
import com.galvirex.imagegallery.library.enums.PaletteColorType;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private MainActivity activity;

    /** Starts the launcher activity as the manifest declares it, and lets its first ad load. */
    @Before
    public void start() {
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        ResolveInfo launcher = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(launch, 0);
        // Fails early if the manifest's launcher entry names any activity other than MainActivity.
        assertEquals(MainActivity.class.getName(), launcher.activityInfo.name);
        activity = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
        // InterstitialAd.loadAd posts onAdLoaded to the main looper instead of calling it at once,
        // so the looper is run here. The tests then expect one interstitial already shown.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Counts only log lines under the InterstitialAd tag whose text exactly names this app's
     * interstitial ad unit. Lines for other units, and other messages, are ignored.
     */
    static int interstitialsShown() {
        String shown = "Interstitial shown: "
                + RuntimeEnvironment.getApplication().getString(R.string.admob_interstitial_id);
        int count = 0;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("InterstitialAd")) {
            if (item.msg.equals(shown)) {
                count++;
            }
        }
        return count;
    }

    @Test
    public void startShowsLauncherScreenAndInterstitial() {
        assertNotNull(activity.getSupportActionBar());
        assertNotNull(activity.findViewById(R.id.button));
        assertNotNull(activity.findViewById(R.id.i3));
        assertEquals(1, interstitialsShown());
    }

    @Test
    public void viewGalleryOpensAllImagesInOrderAndRequestsAnInterstitial() {
        activity.findViewById(R.id.button).performClick();

        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(ImageGalleryActivity.class.getName(), started.getComponent().getClassName());
        ArrayList<String> images = started.getStringArrayListExtra("images");
        // Expects 140 URLs in list order: index 0 ends with /party1.jpg and index 139 with
        // /party140.jpg.
        assertEquals(140, images.size());
        for (int i = 0; i < images.size(); i++) {
            assertTrue(images.get(i), images.get(i).endsWith("/party" + (i + 1) + ".jpg"));
        }
        assertEquals(PaletteColorType.VIBRANT, started.getSerializableExtra("palette_color_type"));
        // Delivers the posted ad callbacks. The click must add one interstitial to the one shown
        // at start, giving 2.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, interstitialsShown());
    }

    @Test
    public void shareOpensChooserWithStoreLink() {
        activity.findViewById(R.id.i3).performClick();

        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("partyare via", chooser.getStringExtra(Intent.EXTRA_TITLE));
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        // Only the end of the shared text is checked, so any wording may come before the store
        // link.
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT)
                .endsWith("https://play.google.com/store/apps/details?id=com.galvirex.imagegallery"));
    }

    @Test
    public void clickFromAnotherViewDoesNothing() {
        // Calls onClick directly with the button rather than clicking it, and expects that no
        // activity is started.
        activity.onClick(activity.findViewById(R.id.button));

        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
