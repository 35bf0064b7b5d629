package com.weltenex.sd.jy;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.TextView;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

/**
 * Starts the app's launcher activity, prints the texts on its first screen (the activity, then the
 * windows over it) and writes the screen to target/first-screen.png. Run: mvn test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // The launcher class comes from the manifest's launch intent, so this follows whichever
        // activity that is.
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        View screen = Robolectric.buildActivity(launcher, launch).setup().get().getWindow().getDecorView();
        // Lets posted work open its windows, such as dialogs, before drawing.
        ShadowLooper.idleMainLooper();
        // The bitmap is sized to the activity's window. Other windows are drawn over it.
        Bitmap png = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(png);
        show(screen, canvas);
        for (View window : WindowManagerGlobal.getInstance().getWindowViews()) {
            // The activity's own window is skipped so it is not drawn twice.
            if (window != screen && window.isShown()) {
                show(window, canvas);
            }
        }
        try (FileOutputStream out = new FileOutputStream("target/first-screen.png")) {
            png.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    private static void show(View window, Canvas canvas) {
        print(window);
        // save/restore keeps each window's translation from adding to the next one.
        canvas.save();
        // This centres the window. For example, a 320 px canvas and a 280 px window give a 20 px
        // shift.
        canvas.translate((canvas.getWidth() - window.getWidth()) / 2f, (canvas.getHeight() - window.getHeight()) / 2f);
        window.draw(canvas);
        canvas.restore();
    }

    private static void print(View view) {
        // Only shown, non-empty texts are printed.
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        // The instanceof test in the condition ends the loop at once for leaf views.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            print(((ViewGroup) view).getChildAt(i));
        }
    }
}
