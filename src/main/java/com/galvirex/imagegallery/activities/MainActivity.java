/*
 * Serves as the launcher screen that opens an image gallery and shares the app, while repeatedly
 * requesting full-screen ads. A gallery button tap, bound by ButterKnife, packs a fixed list of
 * remote image addresses and a palette setting into an Intent and starts the gallery activity. A
 * separately wired share button sends a plain-text message through the system chooser.
 * setAdMobInterstitialAds is the single ad path: onCreate, the gallery tap and a background timer
 * thread all call it, and each call replaces the shared interstitial field. onDestroy interrupts
 * the timer thread so the repeating requests started in onCreate stop when the activity is
 * destroyed.
 */
package com.galvirex.imagegallery.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageButton;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galvirex.imagegallery.R;
import com.galvirex.imagegallery.library.activities.ImageGalleryActivity;
import com.galvirex.imagegallery.library.enums.PaletteColorType;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;

/**
 * Implements View.OnClickListener itself so one onClick method can dispatch on the view id. The
 * gallery button is wired through a ButterKnife annotation instead, so the two buttons use
 * different wiring and a change to one does not affect the other.
 */
public class MainActivity extends AppCompatActivity implements View.OnClickListener{

    /**
     * Looked up by id in onCreate rather than bound by ButterKnife, then registered with this
     * activity as its click listener.
     */
    ImageButton shareButton;
    /**
     * Holds only the most recently created ad. Earlier ad objects stay referenced by their own
     * listeners, so replacing this field does not cancel a request already in flight.
     */
    private InterstitialAd interstitial;
    /**
     * Created and started in onCreate and interrupted in onDestroy, so its loop runs only between
     * those two callbacks.
     */
    private Thread adReloadThread;

    /**
     * Attached to the view with id button by ButterKnife.bind in onCreate; without that bind call
     * this method is never connected to a tap.
     */
    @OnClick(R.id.button)
    public void onViewGalleryButtonClicked() {
        Intent intent = new Intent(this, ImageGalleryActivity.class);
        // Filled in order, so the gallery receives 140 addresses numbered 1 through 140 in that
        // sequence; adding or removing an entry changes both the count and the order passed along.
        ArrayList<String> images=new ArrayList<>();
        images.add("http://gallery-host.example/bootstrap/womenpartytwo/party1.jpg");
        images.add("http://gallery-host.example/bootstrap/womenpartytwo/party2.jpg");
        images.add("http://gallery-host.example/bootstrap/womenpartytwo/party3.jpg");
        images.add("http://gallery-host.example/bootstrap/womenpartytwo/party4.jpg");
        images.add("http://gallery-host.example/bootstrap/womenpartytwo/party5.jpg");
        images.add("http://gallery-host.example/bootstrap/womenpartytwo/party6.jpg");
        images.add("http://gallery-host.example/bootstrap/womenpartytwo/party7.jpg");
        images.add("http://gallery-host.example/bootstrap/womenpartytwo/party8.jpg");
        images.add("http://gallery-host.example/bootstrap/womenpartytwo/party9.jpg");
        images.add("http://gallery-host.example/bootstrap/womenpartytwo/party10.jpg");
        images.add("http://gallery-host.example/bootstrap/womenpartytwo/party11.jpg");
        images.add("http://gallery-host.example/bootstrap/womenpartytwo/party12.jpg");
        images.add("http://gallery-host.example/bootstrap/womenpartytwo/party13.jpg");
        images.add("http://gallery-host.example/bootstrap/womenpartytwo/party14.jpg");
        images.add("http://gallery-host.example/bootstrap/womenpartytwo/party15.jpg");
        images.add("http://gallery-host.example/bootstrap/womenpartytwo/party16.jpg");
        images.add("http://gallery-host.example/bootstrap/womenpartytwo/party17.jpg");
        images.add("http://gallery-host.example/bootstrap/womenpartytwo/party18.jpg");
        images.add("http://gallery-host.example/bootstrap/womenpartytwo/party19.jpg");
        images.add("http://gallery-host.example/bootstrap/womenpartytwo/party20.jpg");
        images.add("http://gallery-host.example/bootstrap/womenpartytwo/party21.jpg");
        images.add("http://gallery-host.example/bootstrap/womenpartytwo/party22.jpg");
        images.add("http://gallery-host.example/bootstrap/womenpartytwo/party23.jpg");
        images.add("http://gallery-host.example/bootstrap/womenpartytwo/party24.jpg");
        images.add("http://gallery-host.example/bootstrap/womenpartytwo/party25.jpg");
        images.add("http://gallery-host.example/bootstrap/womenpartytwo/party26.jpg");
        images.add("http://gallery-host.example/bootstrap/womenpartytwo/party27.jpg");
        images.add("http://gallery-host.example/bootstrap/womenpartytwo/party28.jpg");
        images.add("http://gallery-host.example/bootstrap/womenpartytwo/party29.jpg");
        images.add("http://gallery-host.example/bootstrap/womenpartytwo/party30.jpg");
        images.add("http://gallery-host.example/bootstrap/womenpartytwo/party31.jpg");
        images.add("http://gallery-host.example/bootstrap/womenpartytwo/party32.jpg");
        images.add("http://gallery-host.example/bootstrap/womenpartytwo/party33.jpg");
        images.add("http://gallery-host.example/bootstrap/womenpartytwo/party34.jpg");
        images.add("http://gallery-host.example/bootstrap/womenpartytwo/party35.jpg");
        images.add("http://gallery-host.example/bootstrap/womenpartytwo/party36.jpg");
        images.add("http://gallery-host.example/bootstrap/womenpartytwo/party37.jpg");
        images.add("http://gallery-host.example/bootstrap/womenpartytwo/party38.jpg");
        images.add("http://gallery-host.example/bootstrap/womenpartytwo/party39.jpg");
        images.add("http://gallery-host.example/bootstrap/womenpartytwo/party40.jpg");
        images.add("http://gallery-host.example/bootstrap/womenpartytwo/party41.jpg");
        images.add("http://gallery-host.example/bootstrap/womenpartytwo/party42.jpg");
        images.add("http://gallery-host.example/bootstrap/womenpartytwo/party43.jpg");
        images.add("http://gallery-host.example/bootstrap/womenpartytwo/party44.jpg");
        images.add("http://gallery-host.example/bootstrap/womenpartytwo/party45.jpg");
        images.add("http://gallery-host.example/bootstrap/womenpartytwo/party46.jpg");
        images.add("http://gallery-host.example/bootstrap/womenpartytwo/party47.jpg");
        images.add("http://gallery-host.example/bootstrap/womenpartytwo/party48.jpg");
        images.add("http://gallery-host.example/bootstrap/womenpartytwo/party49.jpg");
        images.add("http://gallery-host.example/bootstrap/womenpartytwo/party50.jpg");
        images.add("http://gallery-host.example/bootstrap/womenpartytwo/party51.jpg");
        images.add("http://gallery-host.example/bootstrap/womenpartytwo/party52.jpg");
        images.add("http://gallery-host.example/bootstrap/womenpartytwo/party53.jpg");
        images.add("http://gallery-host.example/bootstrap/womenpartytwo/party54.jpg");
        images.add("http://gallery-host.example/bootstrap/womenpartytwo/party55.jpg");
        images.add("http://gallery-host.example/bootstrap/womenpartytwo/party56.jpg");
        images.add("http://gallery-host.example/bootstrap/womenpartytwo/party57.jpg");
        images.add("http://gallery-host.example/bootstrap/womenpartytwo/party58.jpg");
        images.add("http://gallery-host.example/bootstrap/womenpartytwo/party59.jpg");
        images.add("http://gallery-host.example/bootstrap/womenpartytwo/party60.jpg");
        images.add("http://gallery-host.example/bootstrap/womenpartytwo/party61.jpg");
        images.add("http://gallery-host.example/bootstrap/womenpartytwo/party62.jpg");
        images.add("http://gallery-host.example/bootstrap/womenpartytwo/party63.jpg");
        images.add("http://gallery-host.example/bootstrap/womenpartytwo/party64.jpg");
        images.add("http://gallery-host.example/bootstrap/womenpartytwo/party65.jpg");
        images.add("http://gallery-host.example/bootstrap/womenpartytwo/party66.jpg");
        images.add("http://gallery-host.example/bootstrap/womenpartytwo/party67.jpg");
        images.add("http://gallery-host.example/bootstrap/womenpartytwo/party68.jpg");
        images.add("http://gallery-host.example/bootstrap/womenpartytwo/party69.jpg");
        images.add("http://gallery-host.example/bootstrap/womenpartytwo/party70.jpg");
        images.add("http://gallery-host.example/bootstrap/womenpartytwo/party71.jpg");
        images.add("http://gallery-host.example/bootstrap/womenpartytwo/party72.jpg");
        images.add("http://gallery-host.example/bootstrap/womenpartytwo/party73.jpg");
        images.add("http://gallery-host.example/bootstrap/womenpartytwo/party74.jpg");
        images.add("http://gallery-host.example/bootstrap/womenpartytwo/party75.jpg");
        images.add("http://gallery-host.example/bootstrap/womenpartytwo/party76.jpg");
        images.add("http://gallery-host.example/bootstrap/womenpartytwo/party77.jpg");
        images.add("http://gallery-host.example/bootstrap/womenpartytwo/party78.jpg");
        images.add("http://gallery-host.example/bootstrap/womenpartytwo/party79.jpg");
        images.add("http://gallery-host.example/bootstrap/womenpartytwo/party80.jpg");
        images.add("http://gallery-host.example/bootstrap/womenpartytwo/party81.jpg");
        images.add("http://gallery-host.example/bootstrap/womenpartytwo/party82.jpg");
        images.add("http://gallery-host.example/bootstrap/womenpartytwo/party83.jpg");
        images.add("http://gallery-host.example/bootstrap/womenpartytwo/party84.jpg");
        images.add("http://gallery-host.example/bootstrap/womenpartytwo/party85.jpg");
        images.add("http://gallery-host.example/bootstrap/womenpartytwo/party86.jpg");
        images.add("http://gallery-host.example/bootstrap/womenpartytwo/party87.jpg");
        images.add("http://gallery-host.example/bootstrap/womenpartytwo/party88.jpg");
        images.add("http://gallery-host.example/bootstrap/womenpartytwo/party89.jpg");
        images.add("http://gallery-host.example/bootstrap/womenpartytwo/party90.jpg");
        images.add("http://gallery-host.example/bootstrap/womenpartytwo/party91.jpg");
        images.add("http://gallery-host.example/bootstrap/womenpartytwo/party92.jpg");
        images.add("http://gallery-host.example/bootstrap/womenpartytwo/party93.jpg");
        images.add("http://gallery-host.example/bootstrap/womenpartytwo/party94.jpg");
        images.add("http://gallery-host.example/bootstrap/womenpartytwo/party95.jpg");
        images.add("http://gallery-host.example/bootstrap/womenpartytwo/party96.jpg");
        images.add("http://gallery-host.example/bootstrap/womenpartytwo/party97.jpg");
        images.add("http://gallery-host.example/bootstrap/womenpartytwo/party98.jpg");
        images.add("http://gallery-host.example/bootstrap/womenpartytwo/party99.jpg");
        images.add("http://gallery-host.example/bootstrap/womenpartytwo/party100.jpg");
        images.add("http://gallery-host.example/bootstrap/womenpartytwo/party101.jpg");
        images.add("http://gallery-host.example/bootstrap/womenpartytwo/party102.jpg");
        images.add("http://gallery-host.example/bootstrap/womenpartytwo/party103.jpg");
        images.add("http://gallery-host.example/bootstrap/womenpartytwo/party104.jpg");
        images.add("http://gallery-host.example/bootstrap/womenpartytwo/party105.jpg");
        images.add("http://gallery-host.example/bootstrap/womenpartytwo/party106.jpg");
        images.add("http://gallery-host.example/bootstrap/womenpartytwo/party107.jpg");
        images.add("http://gallery-host.example/bootstrap/womenpartytwo/party108.jpg");
        images.add("http://gallery-host.example/bootstrap/womenpartytwo/party109.jpg");
        images.add("http://gallery-host.example/bootstrap/womenpartytwo/party110.jpg");
        images.add("http://gallery-host.example/bootstrap/womenpartytwo/party111.jpg");
        images.add("http://gallery-host.example/bootstrap/womenpartytwo/party112.jpg");
        images.add("http://gallery-host.example/bootstrap/womenpartytwo/party113.jpg");
        images.add("http://gallery-host.example/bootstrap/womenpartytwo/party114.jpg");
        images.add("http://gallery-host.example/bootstrap/womenpartytwo/party115.jpg");
        images.add("http://gallery-host.example/bootstrap/womenpartytwo/party116.jpg");
        images.add("http://gallery-host.example/bootstrap/womenpartytwo/party117.jpg");
        images.add("http://gallery-host.example/bootstrap/womenpartytwo/party118.jpg");
        images.add("http://gallery-host.example/bootstrap/womenpartytwo/party119.jpg");
        images.add("http://gallery-host.example/bootstrap/womenpartytwo/party120.jpg");
        images.add("http://gallery-host.example/bootstrap/womenpartytwo/party121.jpg");
        images.add("http://gallery-host.example/bootstrap/womenpartytwo/party122.jpg");
        images.add("http://gallery-host.example/bootstrap/womenpartytwo/party123.jpg");
        images.add("http://gallery-host.example/bootstrap/womenpartytwo/party124.jpg");
        images.add("http://gallery-host.example/bootstrap/womenpartytwo/party125.jpg");
        images.add("http://gallery-host.example/bootstrap/womenpartytwo/party126.jpg");
        images.add("http://gallery-host.example/bootstrap/womenpartytwo/party127.jpg");
        images.add("http://gallery-host.example/bootstrap/womenpartytwo/party128.jpg");
        images.add("http://gallery-host.example/bootstrap/womenpartytwo/party129.jpg");
        images.add("http://gallery-host.example/bootstrap/womenpartytwo/party130.jpg");
        images.add("http://gallery-host.example/bootstrap/womenpartytwo/party131.jpg");
        images.add("http://gallery-host.example/bootstrap/womenpartytwo/party132.jpg");
        images.add("http://gallery-host.example/bootstrap/womenpartytwo/party133.jpg");
        images.add("http://gallery-host.example/bootstrap/womenpartytwo/party134.jpg");
        images.add("http://gallery-host.example/bootstrap/womenpartytwo/party135.jpg");
        images.add("http://gallery-host.example/bootstrap/womenpartytwo/party136.jpg");
        images.add("http://gallery-host.example/bootstrap/womenpartytwo/party137.jpg");
        images.add("http://gallery-host.example/bootstrap/womenpartytwo/party138.jpg");
        images.add("http://gallery-host.example/bootstrap/womenpartytwo/party139.jpg");
        images.add("http://gallery-host.example/bootstrap/womenpartytwo/party140.jpg");
        // putStringArrayListExtra needs an ArrayList of String, which is why the list is declared
        // with that concrete type. The extra travels under the literal key images, so any reader
        // must use the same key.
        intent.putStringArrayListExtra("images",images);
        // The palette choice travels under the literal key palette_color_type; changing the key
        // here without changing the reader loses the setting.
        intent.putExtra("palette_color_type", PaletteColorType.VIBRANT);
        // Starts an ad request just before the gallery opens. Because the listener shows the ad as
        // soon as it loads, the ad can appear after the gallery has already come to the front.
        setAdMobInterstitialAds();
        startActivity(intent);
    }



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The framework requires super.onCreate before the activity sets its layout or looks up
        // views.
        super.onCreate(savedInstanceState);
        // Requests the first ad before the layout is set; this works because the method needs only
        // the activity as context and a string resource, not any view.
        setAdMobInterstitialAds();

        setContentView(R.layout.activity_main);
        // Must follow setContentView, because findViewById searches the layout just set and
        // returns null if none is set yet.
        shareButton = findViewById(R.id.i3);
        shareButton.setOnClickListener(this);
        // Binds the @OnClick handler to the view with id button; it must come after setContentView
        // so that view exists.
        ButterKnife.bind(this);


        // Reloads an interstitial ad every 25 seconds
        adReloadThread = new Thread() {

            @Override
            public void run() {
                try {
                    // The flag is checked each round: an interrupt arriving between sleeps ends
                    // the loop here, while one arriving during sleep makes sleep throw
                    // InterruptedException, which the catch below swallows so run simply returns.
                    while (!isInterrupted()) {
                        // Sleeps before the first request, so timer requests come at 25, 50, 75
                        // seconds and so on after onCreate, on top of the one onCreate already
                        // made; after 100 seconds on screen, five requests have been issued, not
                        // counting gallery taps.
                        Thread.sleep(25000);
                        // The loop runs on a background thread, so the ad call is posted to the
                        // main thread, where the activity's context and UI are used.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {


                                    setAdMobInterstitialAds();


                            }
                        });
                    }
                } catch (InterruptedException e) {
                }
            }
        };

        // The thread holds a reference to this Activity through the anonymous classes, so
        // onDestroy interrupts it.
        adReloadThread.start();

    }

    /**
     * Stops the timer thread, so that a finished or recreated screen requests no more ads.
     */
    @Override
    protected void onDestroy() {
        // Interrupting either wakes the thread from sleep or sets its flag; both end the loop, and
        // it happens before super.onDestroy so no further timer rounds start.
        adReloadThread.interrupt();
        super.onDestroy();
    }
    /**
     * Replaces the interstitial field with a new ad object on every call. Each request's listener
     * shows its own ad object, even when a later call has replaced the field by the time it loads.
     */
    public void setAdMobInterstitialAds() {

        // Passing the activity as the context ties each new ad object to this screen.
        interstitial = new InterstitialAd(this);
        // The ad unit id is read from a string resource, so switching the requested unit needs no
        // code change.
        interstitial.setAdUnitId(getResources().getString(R.string.admob_interstitial_id));

        // The request starts here, and the listener below is attached right after on the same
        // thread.
        interstitial.loadAd(new AdRequest.Builder().build());


        // A final local lets the anonymous listener capture this particular ad object.
        final InterstitialAd requestedAd = interstitial;
        interstitial.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                // Only the loaded callback is overridden, so a failed load shows nothing and
                // leaves no retry besides the next call to this method.
                super.onAdLoaded();
                requestedAd.show();
            }
        });

    }

    @Override
    public void onClick(View view) {
        // Only R.id.i3 is handled; a click from any other view using this listener falls through
        // the switch and does nothing.
        switch (view.getId()){


            case R.id.i3:
                // ACTION_SEND with the text/plain type asks the system for apps that accept shared
                // text.
                Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                sharingIntent.setType("text/plain");
                // The message ends with a store link built from getPackageName(), so the shared
                // link follows the installed application id rather than a fixed string.
                String shareBody = "Download The Best Design App With Many  New Design Click On Below Link https://play.google.com/store/apps/details?id="+getPackageName();
                sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
                // createChooser shows a picker on each share instead of a remembered default app;
                // the second argument is the picker's title.
                startActivity(Intent.createChooser(sharingIntent, "partyare via"));
                break;
        }
    }
}
