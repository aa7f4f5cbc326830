package com.galvirex.imagegallery.library.activities;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import com.galvirex.imagegallery.R;
import com.galvirex.imagegallery.library.enums.PaletteColorType;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;

/**
 * Shows the images whose URLs arrive under "images" in a grid, in list order, each cell behind
 * its image in that image's colour of the type that arrives under "palette_color_type".
 */
public class ImageGalleryActivity extends AppCompatActivity {

    private static final String TAG = "ImageGalleryActivity";

    ArrayList<String> images;
    PaletteColorType paletteColorType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_gallery);
        // MainActivity puts the list in as a string ArrayList and the enum as a Serializable.
        images = getIntent().getStringArrayListExtra("images");
        paletteColorType = (PaletteColorType) getIntent().getSerializableExtra("palette_color_type");

        GridView grid = findViewById(R.id.grid);
        grid.setAdapter(new ImagesAdapter());
    }

    /**
     * Returns the colour of the given type among the bitmap's pixels, or null when it has none.
     * VIBRANT is the most saturated pixel among those at least half as bright as white.
     */
    static Integer paletteColor(Bitmap bitmap, PaletteColorType type) {
        // Other types, and null when the extra is missing, give null, so the cell keeps its
        // transparent background.
        if (type != PaletteColorType.VIBRANT) {
            return null;
        }
        int width = bitmap.getWidth();
        int[] pixels = new int[width * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, bitmap.getHeight());
        Integer vibrant = null;
        // Below this saturation a colour is too grey to count as vivid.
        float best = 0.35f;
        float[] hsv = new float[3];
        for (int pixel : pixels) {
            Color.colorToHSV(pixel, hsv);
            // A value of at least 0.5 drops dark pixels: a blue of 0x60 has value 96/255, about
            // 0.38. Saturation must strictly beat the best so far, so among equals the first pixel
            // in row order wins.
            if (hsv[2] >= 0.5f && hsv[1] > best) {
                best = hsv[1];
                vibrant = pixel;
            }
        }
        return vibrant;
    }

    /**
     * One square cell a URL, its image fitted inside so that the palette colour shows around it.
     * Each cell shows the placeholder until its own image is in.
     */
    class ImagesAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return images.size();
        }

        @Override
        public Object getItem(int position) {
            return images.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ImageView imageView = (ImageView) convertView;
            if (imageView == null) {
                imageView = new ImageView(ImageGalleryActivity.this);
                // A third of the screen width, e.g. 360 px on a 1080 px screen. Only new cells get
                // it; recycled ones keep theirs.
                int size = getResources().getDisplayMetrics().widthPixels / 3;
                imageView.setLayoutParams(new AbsListView.LayoutParams(size, size));
            }
            String url = images.get(position);
            if (url.equals(imageView.getTag())) {
                // The grid hands back the cell it already filled for this URL: its load is under way.
                return imageView;
            }
            // A recycled cell drops the image of the URL it held before.
            imageView.setTag(url);
            imageView.setImageResource(R.drawable.placeholder);
            // Clears the former URL's colour, since load sets a background only when it finds one.
            imageView.setBackgroundColor(Color.TRANSPARENT);
            load(url, imageView);
            return imageView;
        }
    }

    /**
     * Loads and decodes the image off the UI thread, then shows it in the cell if the cell still
     * stands for that URL. A URL that fails leaves the placeholder and is logged.
     */
    void load(final String url, final ImageView imageView) {
        // One thread per load and no cache: a URL whose cell was recycled is fetched again.
        new Thread() {
            @Override
            public void run() {
                final Bitmap bitmap;
                // A malformed URL also throws an IOException, so it too is logged and leaves the
                // placeholder.
                try (InputStream in = new URL(url).openStream()) {
                    bitmap = BitmapFactory.decodeStream(in);
                } catch (IOException e) {
                    Log.w(TAG, "Could not load " + url + ": " + e);
                    return;
                }
                // decodeStream gives null, not an exception, for data it cannot decode.
                if (bitmap == null) {
                    Log.w(TAG, "Not an image: " + url);
                    return;
                }
                // Computed here rather than on the UI thread, as it walks every pixel.
                final Integer color = paletteColor(bitmap, paletteColorType);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The cell may have been recycled for another URL during the load; this
                        // image must not land there.
                        if (!url.equals(imageView.getTag())) {
                            return;
                        }
                        imageView.setImageBitmap(bitmap);
                        if (color != null) {
                            imageView.setBackgroundColor(color);
                        }
                    }
                });
            }
        }.start();
    }
}
