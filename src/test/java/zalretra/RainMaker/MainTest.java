/*
 * Drives main under Robolectric by pressing its buttons, feeding picture results to it and
 * checking views, static fields, logs and wake locks. main's message boxes are modal: a press that
 * opens one returns only after the box is answered, so answer(), load() and heal() post polling
 * runnables before the press, and these run inside the box's own message loop. Each answered box
 * is appended to boxes in order, so box(i) counts every box of the test, load()'s result box
 * included. picture() writes JPEGs with two known halves, so fitting, turning and colour effects
 * can be checked by size and pixel.
 */
package zalretra.RainMaker;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.media.ExifInterface;
import android.net.Uri;
import android.view.View;
import android.widget.Button;

import anywheresoftware.b4a.BA;

import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowPowerManager;

@RunWith(RobolectricTestRunner.class)
public class MainTest {
	private final ArrayList<AlertDialog> boxes = new ArrayList<AlertDialog>();
	private ActivityController<main> controller;
	private main activity;

	/** Each test starts main in a fresh process: main's process globals outlive a test in Robolectric's sandbox. */
	@Before
	public void start() throws Exception {
		// Clearing the private processGlobalsRun flag through reflection, along with processBA and
		// isFirst, makes setup() start main as it would on a new process.
		Field run = main.class.getDeclaredField("processGlobalsRun");
		run.setAccessible(true);
		run.set(null, false);
		main.processBA = null;
		main.isFirst = true;
		controller = Robolectric.buildActivity(main.class).setup();
		activity = controller.get();
		while (!main.afterFirstLayout)
			shadowOf(getMainLooper()).idleFor(Duration.ofMillis(10));
	}

	/** Before a press: answers each box that opens next with the given button in turn (0: closes it, as Back does). */
	private void answer(final int... buttons) {
		final AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
		// Posted, not run now: the press blocks in Msgbox.showModal, whose wait runs due messages,
		// so this runnable answers from inside that wait.
		BA.handler.post(new Runnable() {
			int answered;

			public void run() {
				AlertDialog box = ShadowAlertDialog.getLatestAlertDialog();
				// A box counts once: it must differ from the one that was latest when answer() was
				// called, still be showing and not be in boxes yet.
				if (box != null && box != before && box.isShowing() && !boxes.contains(box)) {
					boxes.add(box);
					// getButton(0) finds no button, so 0 leads to cancel(), which the dismiss
					// listener in Msgbox.showModal turns into CANCEL (BUTTON_NEUTRAL).
					Button button = box.getButton(buttons[answered++]);
					if (button != null)
						button.performClick();
					else
						box.cancel();
				}
				// Polls every 10 ms until all given answers are used; an answer whose box never
				// opens keeps it polling, and that answer is spent on a later box.
				if (answered < buttons.length)
					BA.handler.postDelayed(this, 10);
			}
		});
	}

	private String box(int i) {
		return shadowOf(boxes.get(i)).getTitle() + ": " + shadowOf(boxes.get(i)).getMessage();
	}

	/** A JPEG of width x height, its left half in one colour and its right half in another; orientation 6 if turned. */
	private static String picture(int width, int height, int left, int right, boolean turned) throws Exception {
		Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		Paint paint = new Paint();
		paint.setColor(left);
		// Integer halves: for width 120 the left colour covers x 0 to 59 and the right colour x 60
		// to 119.
		canvas.drawRect(0, 0, width / 2, height, paint);
		paint.setColor(right);
		canvas.drawRect(width / 2, 0, width, height, paint);
		java.io.File file = java.io.File.createTempFile("picture", ".jpg");
		try (FileOutputStream out = new FileOutputStream(file)) {
			bitmap.compress(Bitmap.CompressFormat.JPEG, 95, out);
		}
		if (turned) {
			ExifInterface exif = new ExifInterface(file.getPath());
			// EXIF orientation 6 asks for a 90 degree clockwise turn, so a 120 x 60 file shows as
			// 60 x 120 with its left half on top.
			exif.setAttribute(ExifInterface.TAG_ORIENTATION, "6");
			exif.saveAttributes();
		}
		return Uri.fromFile(file).toString();
	}

	/** Presses Load Image and hands the chooser the picture (null: the user cancels); answers the box with OK. */
	private Intent load(String picture) {
		activity._btnloadimage.getObject().performClick();
		ShadowActivity.IntentForResult chooser = shadowOf(activity).getNextStartedActivityForResult();
		// Queued before the result, so the Success or Failure box that the result opens gets OK.
		answer(DialogInterface.BUTTON_POSITIVE);
		shadowOf(activity).receiveResult(chooser.intent, picture == null ? Activity.RESULT_CANCELED : Activity.RESULT_OK,
				picture == null ? null : new Intent().setData(Uri.parse(picture)));
		shadowOf(getMainLooper()).idle();
		return chooser.intent;
	}

	/** Presses Start; Stop is pressed from within the loop, and again after each box, while it is enabled. */
	private void heal(int... stopAnswers) {
		// Posted before Start, so it first runs once the healing loop lets queued messages run; if
		// Stop is disabled at that point, it stops for good.
		BA.handler.post(new Runnable() {
			public void run() {
				if (activity._btnstop.getObject().isEnabled()) {
					activity._btnstop.getObject().performClick();
					// Runs after the Stop box returns: if the answer kept the session going, Stop
					// is still enabled and is pressed again 10 ms later.
					BA.handler.postDelayed(this, 10);
				}
			}
		});
		answer(stopAnswers);
		// Returns only once the session has ended, so callers check the stopped state right after.
		activity._btnheal.getObject().performClick();
	}

	/**
	 * Counts exact ARGB matches only, so colours that JPEG has shifted are missed.
	 */
	private static int count(Bitmap bitmap, int color) {
		int n = 0;
		for (int x = 0; x < bitmap.getWidth(); x++)
			for (int y = 0; y < bitmap.getHeight(); y++)
				n += bitmap.getPixel(x, y) == color ? 1 : 0;
		return n;
	}

	private static Bitmap shown(View view) {
		// Throws if the background is missing or is not a BitmapDrawable.
		return ((BitmapDrawable) view.getBackground()).getBitmap();
	}

	@Test
	public void startOpensTheHealerScreen() {
		assertEquals("Start", activity._btnheal.getObject().getText().toString());
		assertFalse(activity._btnstop.getObject().isEnabled());
		assertEquals(View.GONE, activity._labelshowtarget.getObject().getVisibility());
		assertEquals(View.GONE, activity._panelcircle.getObject().getVisibility());
		Bitmap graph = activity._mycanvas0.getBitmap().getObject();
		// Every pixel is black: nothing is drawn on the graph before a session.
		assertEquals(graph.getWidth() * graph.getHeight(), count(graph, Color.BLACK));
		assertEquals(Color.WHITE, shown(activity._imagethumbl.getObject()).getPixel(0, 5));
		assertEquals(activity._activity.getHeight(), activity._btnstop.getTop() + activity._btnstop.getHeight());
		assertNotNull(ShadowPowerManager.getLatestWakeLock());
	}

	@Test
	public void instructionsShowItsBox() {
		answer(DialogInterface.BUTTON_POSITIVE);
		activity._btninstructions.getObject().performClick();
		assertTrue(box(0).startsWith("Instructions: Click on the 'Load Image' Button"));
	}

	@Test
	public void loadImageFitsThePickedPictureOrSaysItFailed() throws Exception {
		Intent chooser = load(picture(120, 60, Color.RED, Color.BLUE, false));
		// The started intent is a chooser; the intent it wraps asks for any image type.
		assertEquals("image/*", ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getType());
		assertEquals("Image Chooser: Success: Image loaded", box(0));
		assertEquals(main._targetwidth, activity._imagetarget.getWidth());
		assertEquals(main._targetwidth / 2, activity._imagetarget.getHeight());
		assertTrue(main._imageloaded);
		load(null);
		assertEquals("Image Chooser: Failure: Image not loaded", box(1));
	}

	@Test
	public void startWithoutAPictureAsksForOne() {
		answer(DialogInterface.BUTTON_POSITIVE);
		activity._btnheal.getObject().performClick();
		assertTrue(box(0).startsWith("Start Error: Please load an image"));
	}

	@Test
	public void healingRunsFromThePictureUntilStopIsAnsweredYes() throws Exception {
		load(picture(120, 60, Color.RED, Color.BLUE, false));
		heal(DialogInterface.BUTTON_POSITIVE);
		// box(0) is load()'s Success box, so the Stop confirmation is box(1).
		assertEquals("Mobile Healer: Are you sure you want to stop the healing session ?", box(1));
		assertEquals("1", activity._labelshowtarget.getObject().getText().toString());
		assertTrue(count(activity._mycanvas0.getBitmap().getObject(), Color.GREEN) > 0);
		assertTrue(activity._btnheal.getObject().isEnabled() && activity._btnloadimage.getObject().isEnabled());
		assertFalse(activity._btnstop.getObject().isEnabled());
		// A reference, not a copy: the last check passes only if the second session assigns a new
		// array to _powerarray.
		int[] redAndBlue = main._powerarray;
		assertTrue(redAndBlue[0] > 90 && redAndBlue[redAndBlue.length - 1] < 10);
		load(picture(120, 60, Color.GREEN, Color.WHITE, false));
		heal(DialogInterface.BUTTON_POSITIVE);
		assertFalse(Arrays.equals(redAndBlue, main._powerarray));
	}

	@Test
	public void pauseKeepsTheScreenAwakeAndResumeRestoresASession() throws Exception {
		controller.pause();
		assertTrue(ShadowPowerManager.getLatestWakeLock().isHeld());
		controller.resume();
		shadowOf(getMainLooper()).idle();
		assertFalse(ShadowPowerManager.getLatestWakeLock().isHeld());
		load(picture(120, 60, Color.RED, Color.BLUE, false));
		final boolean[] restored = {false}, ended = {false};
		// Runs only once Start's loop lets messages run, so this pause and resume fall in the
		// middle of a session.
		BA.handler.post(new Runnable() {
			public void run() {
				controller.pause().resume();
				BA.handler.post(new Runnable() {
					int passes;

					public void run() {
						restored[0] = !activity._btnstop.getObject().isEnabled() && activity._btnheal.getObject().isEnabled()
								&& activity._labelshowtarget.getObject().getVisibility() == View.GONE;
						if (ended[0])
							return;
						// Reposted with no delay up to 100 times; a session still running after
						// that is stopped below, so the test can end.
						if (++passes < 100) {
							BA.handler.post(this);
							return;
						}
						answer(DialogInterface.BUTTON_POSITIVE); // the session went on after the resume: stop it
						activity._btnstop.getObject().performClick();
					}
				});
			}
		});
		activity._btnheal.getObject().performClick();
		ended[0] = true;
		assertTrue(restored[0]);
		// Only load()'s box is here: the fallback's Stop box would make two, so the session ended
		// after the resume without Stop being pressed.
		assertEquals(1, boxes.size());
	}

	@Test
	public void permissionAnswerIsLogged() {
		controller.pause(); // the system's permission box pauses main
		activity.onRequestPermissionsResult(1, new String[] {Manifest.permission.WRITE_EXTERNAL_STORAGE}, new int[] {PackageManager.PERMISSION_DENIED});
		controller.resume();
		// BA.setActivityPaused(false) reposts events held back during a pause; idle() runs them
		// before the log is read.
		shadowOf(getMainLooper()).idle();
		shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
		activity._btnloadimage.getObject().performClick();
		shadowOf(getMainLooper()).idle();
		ArrayList<String> logged = new ArrayList<String>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("B4A"))
			logged.add(item.msg);
		assertTrue(logged.contains("External storage permission NOT granted, exit the program"));
		assertTrue(logged.contains("External storage permission granted"));
	}

	@Test
	public void utilsAnswersPurchasesAndTheDevice() throws Exception {
		BA ba = activity.activityBA;
		assertTrue(utils._ispurchased(ba, main._itemnames[0]));
		assertFalse(utils._ispurchased(ba, "storm"));
		main._itemlist.getObject().add("storm");
		assertTrue(utils._ispurchased(ba, "storm"));
		assertFalse(utils._ispurchased(ba, "hail"));
		// Renaming item 3 to a purchased name makes _updatepurchasedlist set its flag, while item
		// 2 stays unset.
		main._itemnames[3] = "storm";
		utils._updatepurchasedlist(ba);
		assertTrue(main._itemflags[3]);
		assertFalse(main._itemflags[2]);
		android.provider.Settings.Secure.putString(activity.getContentResolver(), "android_id", "a1b2c3");
		assertEquals("a1b2c3", utils._getdeviceid(ba));
		android.net.wifi.WifiManager wifi = (android.net.wifi.WifiManager) activity.getApplicationContext().getSystemService("wifi");
		// Compared with whatever MAC the shadow Wi-Fi service reports, not with a fixed value.
		assertEquals(wifi.getConnectionInfo().getMacAddress(), utils._getmacaddress(ba));
	}

	@Test
	public void pictureIsFittedToTheTargetByItsShape() throws Exception {
		load(picture(60, 120, Color.RED, Color.BLUE, false));
		int width = main._targetheight / 2;
		assertEquals(width, activity._imagetarget.getWidth());
		assertEquals(main._targetheight, activity._imagetarget.getHeight());
		// Centring: for a target 300 wide, a picture 100 wide starts (300 - 100) / 2 = 100 pixels
		// right of _targetleft.
		assertEquals(main._targetleft + (main._targetwidth - width) / 2, activity._imagetarget.getLeft());
		load(picture(100, 90, Color.RED, Color.BLUE, false));
		// The cast truncates: a target height of 300 gives 333.3, so a width of 333.
		width = (int) (main._targetheight / 0.9);
		assertEquals(width, activity._imagetarget.getWidth());
		assertEquals(main._targetheight, activity._imagetarget.getHeight());
		assertEquals(main._targetleft + (main._targetwidth - width) / 2, activity._imagetarget.getLeft());
		java.io.File png = java.io.File.createTempFile("picture", ".png");
		try (FileOutputStream out = new FileOutputStream(png)) {
			Bitmap.createBitmap(120, 60, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		load(Uri.fromFile(png).toString()); // a PNG records no size: the code's default 5 x 5 fits a square
		assertEquals(main._targetheight, activity._imagetarget.getWidth());
	}

	@Test
	public void pictureStoredWithOrientation6IsTurned() throws Exception {
		load(picture(120, 60, Color.RED, Color.BLUE, true));
		assertEquals(main._targetheight / 2, activity._imagetarget.getWidth());
		Bitmap shown = shown(activity._imagetarget.getObject());
		// Both samples sit on the vertical centre line, a quarter of the height in from the top
		// and from the bottom.
		int top = shown.getPixel(shown.getWidth() / 2, shown.getHeight() / 4), bottom = shown.getPixel(shown.getWidth() / 2, shown.getHeight() * 3 / 4);
		// Ranges, not exact colours, because JPEG shifts them; red on top means the file's left
		// half was turned up.
		assertTrue(Color.red(top) > 200 && Color.blue(top) < 60);
		assertTrue(Color.blue(bottom) > 200 && Color.red(bottom) < 60);
	}

	@Test
	@Config(qualifiers = "xhdpi")
	public void scaledCopyStaysUnder13000Pixels() throws Exception {
		load(picture(120, 60, Color.RED, Color.BLUE, false));
		int pixels = activity._imagescaled.getWidth() * activity._imagescaled.getHeight();
		// That is, the fitted target has more than 13000 x 1.21 = 15730 pixels.
		assertTrue(activity._imagetarget.getWidth() * activity._imagetarget.getHeight() / 1.21 > 13000);
		assertTrue(pixels < 13000 && pixels > 12000);
	}

	@Test
	public void healingGoesOnWhenTheStopBoxIsClosedWithoutYes() throws Exception {
		load(picture(120, 60, Color.RED, Color.BLUE, false));
		// 0 closes the first Stop box as Back does, which keeps the session running; the next Stop
		// box is answered yes.
		heal(0, DialogInterface.BUTTON_POSITIVE);
		assertEquals(3, boxes.size());
		assertEquals(box(1), box(2));
		assertFalse(activity._btnstop.getObject().isEnabled());
	}
}
