package com.galvirex.imagegallery.activities;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * Apart from MainActivityTest, and in a JVM of its own (see the pom), so that no timer thread of
 * another test's activity fires while this one waits.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityAdTimerTest {

    @Test
    public void requestsAnotherInterstitialEvery25SecondsUntilDestroyed() throws InterruptedException {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, MainActivityTest.interstitialsShown());

        // Real time, as the timer runs on its own thread: 26 s passes the 25 s period once, so one
        // more request falls due.
        Thread.sleep(26000);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, MainActivityTest.interstitialsShown());

        controller.pause().stop().destroy();
        // No further show after destroy: the timer must be stopped there.
        Thread.sleep(26000);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, MainActivityTest.interstitialsShown());
    }
}
