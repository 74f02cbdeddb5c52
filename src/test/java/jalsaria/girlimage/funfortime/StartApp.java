/*
 * Finds the launcher activity through the package manager instead of naming a class, so it follows
 * whatever the manifest marks for launch. It waits for background work, walks the view tree to
 * print its text, then renders the decor view into a PNG.
 */
package jalsaria.girlimage.funfortime;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import backend.AppBackend;

import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app as its launcher would, with the backend stand-in, then prints what the launch
 * screen shows and writes a screenshot of it to target/launch-screen.png. Not part of the test
 * run: the README's start command runs it by name.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        AppBackend backend = new AppBackend(AppBackend.APPS).start();
        Context app = RuntimeEnvironment.getApplication();
        // This gives the activity marked MAIN/LAUNCHER; without one it returns null and the next
        // line throws.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<? extends Activity> launcher =
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
        LaunchScreenTest.drain();
        // After drain, waits about 2 s more. Pictures loading on other threads can then post their
        // results, and each turn moves the main looper's clock 50 ms.
        for (int i = 0; i < 40; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }

        View screen = activity.getWindow().getDecorView();
        System.out.println("Launch screen: " + launcher.getSimpleName());
        print(screen);
        Bitmap shot = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(shot));
        // The path is relative to the working directory. FileOutputStream creates no folders, so
        // target must already exist.
        try (OutputStream out = new FileOutputStream("target/launch-screen.png")) {
            // PNG is lossless, so the quality argument is ignored.
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: target/launch-screen.png");
        backend.stop();
    }

    private static void print(View view) {
        // Tested before ViewGroup because a RecyclerView is one too. Only its item names are
        // printed and it is not walked further.
        if (view instanceof RecyclerView) {
            System.out.println("App grid:");
            RecyclerView grid = (RecyclerView) view;
            for (int i = 0; i < grid.getChildCount(); i++) {
                TextView name = grid.getChildAt(i).findViewById(R.id.appName1);
                System.out.println("  - " + name.getText());
            }
        } else if (view instanceof TextView) {
            // Tested before ViewGroup; a Button is a TextView, so buttons print as Text lines.
            System.out.println("Text: " + ((TextView) view).getText());
        } else if (view instanceof ViewGroup) {
            // Walks children depth-first, so text prints in the order the layout nests it.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
