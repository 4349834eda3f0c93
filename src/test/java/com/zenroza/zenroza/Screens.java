/*
 * Draws one or more views onto a bitmap sized to the first view and writes it as a full-quality
 * PNG. The folder comes from a system property, defaulting to target/screenshots, and the method
 * returns the file.
 */
package com.zenroza.zenroza;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;

/** Test helper: saves what a view shows as a PNG under target/screenshots. */
public final class Screens {
    private Screens() {
    }

    public static File save(String name, View... layers) throws Exception {
        View base = layers[0];
        Bitmap bitmap = Bitmap.createBitmap(base.getWidth(), base.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // Later layers are drawn over earlier ones at the same origin, such as a popup over its
        // activity's window.
        for (View v : layers) {
            v.draw(canvas);
        }
        File dir = new File(System.getProperty("zenroza.screenshots", "target/screenshots"));
        dir.mkdirs();
        File out = new File(dir, name + ".png");
        try (FileOutputStream stream = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        System.out.println("screen: " + name + " -> " + out);
        return out;
    }
}
