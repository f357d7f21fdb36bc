/*
 * Runs the app rather than asserting anything. It resolves the package's launcher intent, builds
 * the activity it names, and follows each activity that one starts until a screen starts none. It
 * then prints that screen's class and renders its window to target/screen.png. Native graphics
 * mode makes the drawing produce real pixels.
 */
package com.lanvedor.whatscanforwhatsweb;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * The start command (README): starts the app as Android's launcher would, follows the screens
 * that it starts, prints the class of the one shown and saves a picture of it to
 * target/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launcher {

    @Test
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // Resolves the activity that the manifest marks as the main launcher entry.
        Intent intent = context.getPackageManager()
                .getLaunchIntentForPackage(context.getPackageName());
        Activity shown = null;
        while (intent != null) {
            // setup() runs the activity through create, start and resume and makes it visible. The
            // window is therefore laid out with a size before it is drawn, and the intent's extras
            // reach the activity.
            shown = Robolectric.buildActivity(
                    Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class),
                    intent).setup().get();
            // Takes the next started intent off the queue. When this screen started nothing it is
            // null, and the loop ends.
            intent = shadowOf(shown).getNextStartedActivity();
        }
        System.out.println("Shown: " + shown.getClass().getName());
        View screen = shown.getWindow().getDecorView();
        Bitmap picture = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(),
                Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(picture));
        // The path is relative to the working directory, and the target directory must already
        // exist, because FileOutputStream creates no folders.
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            // PNG is lossless, so the quality argument of 100 has no effect.
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
