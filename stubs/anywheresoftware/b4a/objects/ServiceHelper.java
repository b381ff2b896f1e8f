// Stands in for B4A's ServiceHelper: this app has no Starter service.
package anywheresoftware.b4a.objects;

import android.app.Activity;

import anywheresoftware.b4a.BA;

public class ServiceHelper {
	public static class StarterHelper {
		/** True: there is no Starter service to wait for, so the activity goes on by itself. */
		public static boolean startFromActivity(Activity activity, BA processBA, Runnable waitForLayout, boolean b) {
			// The arguments are ignored and true is always returned, unlike B4A, which can return
			// false and run waitForLayout once the Starter service is up.
			return true;
		}
	}
}
