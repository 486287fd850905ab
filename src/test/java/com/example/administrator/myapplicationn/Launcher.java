/*
 * Starts MainActivity under Robolectric and waits until its list reports seven rows. It then lets
 * the main looper run so the banner shows its pictures, draws the window into a bitmap, and saves
 * that bitmap as a PNG.
 */
package com.example.administrator.myapplicationn;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import com.example.administrator.myapplicationn.activity.MainActivity;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/** The start (README), not a test: MainActivity against the stub server, then a screenshot of it. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launcher extends AppTest {

    @Test
    public void start() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The layout holds a PullToRefreshListView, and rows are counted on the ListView inside
        // it.
        ListView list = ((PullToRefreshListView) activity.findViewById(R.id.lv)).getRefreshableView();
        waitFor(() -> HomeTest.rows(list) == 7);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5)); // the banner turns to its pictures
        // Pictures arrive from background threads that post to the main looper, so the sleep gives
        // them time and idle() runs what they posted.
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
        View screen = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        // Real pixels depend on the class's NATIVE graphics mode.
        screen.draw(new Canvas(bitmap));
        File file = new File("target/screenshot.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + file.getAbsolutePath());
    }
}
