/*
 * Starts the test server and the launcher activity, prints every text on its screen, and renders
 * the window into target/launcher.png. Native graphics mode lets Robolectric really draw the views
 * into the bitmap. If a dialog is showing, its texts are printed too and it is drawn centred over
 * a dimmed copy of the screen.
 */
package com.bravira.wssy;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * The README's start command: starts the stand-in server, then the manifest's launcher activity as Android
 * would, prints what the screen shows and draws it to target/launcher.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LaunchApp {

    @Test
    public void start() throws Exception {
        AppTestSupport.startStandInServer();
        Activity activity = AppTestSupport.launch();
        // Running the queued main-looper work first lets posted layout passes and dialogs appear
        // before the screen is read.
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("== " + activity.getClass().getName() + " ==");
        System.out.print(AppTestSupport.texts(activity.getWindow().getDecorView()));
        View screen = activity.getWindow().getDecorView();
        // Bitmap.createBitmap rejects a zero width or height, so a window that was never laid out
        // still gets a 1×1 bitmap.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, screen.getWidth()), Math.max(1, screen.getHeight()), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        screen.draw(canvas);
        Dialog dialog = AppTestSupport.latestDialog();
        if (dialog != null && dialog.isShowing()) {
            View shown = dialog.getWindow().getDecorView();
            System.out.println("== dialog ==");
            System.out.print(AppTestSupport.texts(shown));
            // Black at alpha 0x99 dims the screen already drawn. The translation then centres the
            // dialog: for example, a 1080-wide screen and an 800-wide dialog give an x offset of
            // 140.
            canvas.drawColor(0x99000000);
            canvas.translate((screen.getWidth() - shown.getWidth()) / 2f, (screen.getHeight() - shown.getHeight()) / 2f);
            shown.draw(canvas);
        }
        try (FileOutputStream out = new FileOutputStream("target/launcher.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("== drawn to target/launcher.png ==");
    }
}
