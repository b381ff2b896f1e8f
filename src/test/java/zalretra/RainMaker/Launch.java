/*
 * Runs main's full start-up under Robolectric, steps the main looper until main reports its first
 * layout, then draws the window's view tree into a bitmap and saves it as a PNG.
 */
package zalretra.RainMaker;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Starts the app the way Android does, with Robolectric as Android, and writes the screen to target/main.png. */
@RunWith(RobolectricTestRunner.class)
public class Launch {
	@Test
	public void start() throws Exception {
		main activity = Robolectric.buildActivity(main.class).setup().get();
		// Layout comes from posted messages, so the looper clock moves 10 ms at a time until main
		// sets afterFirstLayout.
		while (!main.afterFirstLayout)
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
		shadowOf(Looper.getMainLooper()).idle();
		View screen = activity.getWindow().getDecorView();
		// Sized from the laid-out decor view; at 0 x 0, createBitmap would throw.
		Bitmap picture = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
		screen.draw(new Canvas(picture));
		try (FileOutputStream out = new FileOutputStream("target/main.png")) {
			picture.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}
}
