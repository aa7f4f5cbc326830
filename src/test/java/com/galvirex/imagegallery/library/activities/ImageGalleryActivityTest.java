/*
 * Runs the gallery against images served over HTTP from a loopback server on a free port, each a
 * small PNG with a known corner colour and known vivid pixels. Tests open the activity with a URL
 * list and run the main looper until the background loads have posted their results. They then
 * read each cell's top-left pixel to tell which bitmap it shows, and its ColorDrawable for the
 * chosen palette colour.
 */
package com.galvirex.imagegallery.library.activities;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.widget.GridView;
import android.widget.ImageView;

import com.galvirex.imagegallery.R;
import com.galvirex.imagegallery.library.enums.PaletteColorType;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.concurrent.Executors;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class ImageGalleryActivityTest {

    private static final int GREY = 0xFF808080;
    private static final int RED = 0xFFFF0000;
    private static final int WHITE = 0xFFFFFFFF;
    /**
     * In HSV, GREY and WHITE have saturation 0, so they never count as vivid. GREEN has value
     * 192/255 ≈ 0.75 and saturation 1, so it is the vivid colour of the green image.
     */
    private static final int GREEN = 0xFF00C000;

    private HttpServer server;
    private String base;

    /** A 4x4 PNG of the background colour, with the given colours on its diagonal from (1, 1). */
    private static byte[] png(int background, int... diagonal) {
        Bitmap bitmap = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(background);
        for (int i = 0; i < diagonal.length; i++) {
            // Diagonal pixels go to (1,1), (2,2) and (3,3), so at most three fit. Pixel (0,0)
            // always keeps the background colour, which is what shownPixel reads.
            bitmap.setPixel(i + 1, i + 1, diagonal[i]);
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
        return png.toByteArray();
    }

    private void serve(String path, final byte[] body, final long delayMillis) {
        server.createContext(path, exchange -> {
            try {
                Thread.sleep(delayMillis);
            } catch (InterruptedException e) {
                throw new IOException(e);
            }
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
    }

    @Before
    public void startServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        // Red is the vivid colour of the grey image: a dark navy and a pale red come before it.
        byte[] red = png(GREY, 0xFF000060, 0xFFFF8080, RED);
        // In pixel order the navy comes first; its value is 96/255 ≈ 0.38, so it is skipped. The
        // pale red has saturation 127/255 ≈ 0.50 and becomes the pick. RED, at saturation 1, then
        // replaces it.
        serve("/red.png", red, 0);
        serve("/slow-red.png", red, 1000);
        serve("/green.png", png(WHITE, GREEN), 0);
        // Answers requests side by side, so that a slow image can arrive after a quick one.
        server.setExecutor(Executors.newCachedThreadPool());
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    private GridView open(String... paths) {
        ArrayList<String> images = new ArrayList<>();
        for (String path : paths) {
            images.add(base + path);
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ImageGalleryActivity.class);
        intent.putStringArrayListExtra("images", images);
        intent.putExtra("palette_color_type", PaletteColorType.VIBRANT);
        ImageGalleryActivity activity = Robolectric.buildActivity(ImageGalleryActivity.class, intent).setup().get();
        return (GridView) activity.findViewById(R.id.grid);
    }

    private static int shownPixel(ImageView cell) {
        return ((BitmapDrawable) cell.getDrawable()).getBitmap().getPixel(0, 0);
    }

    /** Runs the UI thread until the condition holds, for 10 s at most. */
    private static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        do {
            // The looper runs at least once even if the condition already holds. On timeout the
            // loop just ends, and the caller's assertions report the failure.
            shadowOf(Looper.getMainLooper()).idle();
        } while (!condition.getAsBoolean() && System.currentTimeMillis() < end);
    }

    @Test
    public void showsEachImageOnItsVividColourAndKeepsPlaceholderForMissingOne() {
        GridView grid = open("/red.png", "/missing.png", "/green.png");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, grid.getChildCount());
        ImageView red = (ImageView) grid.getChildAt(0);
        ImageView missing = (ImageView) grid.getChildAt(1);
        ImageView green = (ImageView) grid.getChildAt(2);
        int placeholder = BitmapFactory.decodeResource(grid.getResources(), R.drawable.placeholder).getPixel(0, 0);

        // No context is registered for /missing.png, so its request fails and the activity logs a
        // warning. Waiting for that log line makes sure the missing cell's load has finished
        // before its placeholder is checked.
        await(() -> shownPixel(red) == GREY && shownPixel(green) == WHITE
                && !ShadowLog.getLogsForTag("ImageGalleryActivity").isEmpty());

        assertEquals(GREY, shownPixel(red));
        assertEquals(WHITE, shownPixel(green));
        // The backgrounds come from paletteColor: RED for the grey image and GREEN for the white
        // one.
        assertEquals(RED, ((ColorDrawable) red.getBackground()).getColor());
        assertEquals(GREEN, ((ColorDrawable) green.getBackground()).getColor());
        assertEquals(placeholder, shownPixel(missing));
    }

    @Test
    public void recycledCellNeverShowsTheImageOfItsFormerUrl() throws InterruptedException {
        GridView grid = open("/slow-red.png", "/green.png");
        // With no convertView the adapter creates a new cell, tags it with the slow URL and starts
        // a load that takes at least 1 s.
        ImageView cell = (ImageView) grid.getAdapter().getView(0, null, grid);
        // Passing the same cell back for position 1 retags it with the green URL while the slow
        // load is still in flight.
        grid.getAdapter().getView(1, cell, grid);

        await(() -> shownPixel(cell) == WHITE);
        // Leaves time for the 1 s slow response to arrive and post its result. Idling then runs
        // that result, which sees the changed tag and must leave the green image in place.
        Thread.sleep(1500);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(WHITE, shownPixel(cell));
    }
}
