// Stands in for B4A's Phone library: the device, the content chooser and the wake lock.
package anywheresoftware.b4a.phone;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.PowerManager;
import android.provider.Settings;

import anywheresoftware.b4a.BA;

public class Phone {
	public static String getModel() {
		return Build.MODEL;
	}

	public String GetSettings(String key) {
		return Settings.Secure.getString(BA.applicationContext.getContentResolver(), key);
	}

	public static class ContentChooser {
		private String eventName;

		public void Initialize(String eventName) {
			this.eventName = eventName.toLowerCase(BA.cul) + "_result";
		}

		/** Opens the chooser from the current activity; its answer raises eventname_result(success, dir, fileName). */
		public void Show(final BA ba, String mimeType, String title) {
			Intent intent = new Intent(Intent.ACTION_GET_CONTENT).setType(mimeType).addCategory(Intent.CATEGORY_OPENABLE);
			ba.startActivityForResult(new BA.ActivityResultListener() {
				public void ResultArrived(int resultCode, Intent data) {
					final boolean success = resultCode == Activity.RESULT_OK && data != null && data.getData() != null;
					final String fileName = success ? data.getData().toString() : "";
					// a result arrives before the activity resumes: raise it from the queue, once main is current again
					BA.handler.post(new Runnable() {
						public void run() {
							ba.raiseEvent2(null, true, eventName, false, success, success ? "ContentDir" : "", fileName);
						}
					});
				}
			}, Intent.createChooser(intent, title));
		}
	}

	public static class PhoneWakeState {
		private PowerManager.WakeLock wakeLock;

		@SuppressWarnings("deprecation")
		public void KeepAlive(BA ba, boolean brightScreen) {
			ReleaseKeepAlive();
			PowerManager pm = (PowerManager) ba.context.getSystemService(Context.POWER_SERVICE);
			wakeLock = pm.newWakeLock((brightScreen ? PowerManager.SCREEN_BRIGHT_WAKE_LOCK : PowerManager.SCREEN_DIM_WAKE_LOCK)
					| PowerManager.ACQUIRE_CAUSES_WAKEUP, "B4A:KeepAlive");
			wakeLock.acquire();
		}

		public void ReleaseKeepAlive() {
			if (wakeLock != null && wakeLock.isHeld())
				wakeLock.release();
		}
	}
}
