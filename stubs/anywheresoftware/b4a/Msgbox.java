// Stands in for B4A's modal message boxes: a box waits for its answer while the app's messages keep running.
package anywheresoftware.b4a;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.os.Message;
import android.os.MessageQueue;
import android.os.SystemClock;

import java.lang.reflect.Field;

public class Msgbox {
	public static boolean isDismissing;
	static AlertDialog open;

	/** Closes the open box, which then answers CANCEL. */
	public static void dismiss(boolean closing) {
		if (open != null)
			open.dismiss();
	}

	/** Shows the box, with the buttons whose text is not empty, and runs the app's messages until it is answered. */
	public static int showModal(Context context, CharSequence text, CharSequence title, String positive, String cancel, String negative, Bitmap icon) {
		final int[] answer = {0};
		DialogInterface.OnClickListener click = new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface d, int which) {
				answer[0] = which;
			}
		};
		AlertDialog.Builder builder = new AlertDialog.Builder(context).setMessage(text).setTitle(title);
		if (positive.length() > 0)
			builder.setPositiveButton(positive, click);
		if (cancel.length() > 0)
			builder.setNeutralButton(cancel, click);
		if (negative.length() > 0)
			builder.setNegativeButton(negative, click);
		if (icon != null)
			builder.setIcon(new BitmapDrawable(context.getResources(), icon));
		builder.setOnDismissListener(new DialogInterface.OnDismissListener() {
			public void onDismiss(DialogInterface d) {
				if (answer[0] == 0)
					answer[0] = DialogInterface.BUTTON_NEUTRAL;
			}
		});
		AlertDialog outer = open;
		open = builder.show();
		while (answer[0] == 0)
			if (!runDueMessage())
				SystemClock.sleep(10);
		open = outer;
		return answer[0];
	}

	/** Takes the first message that is due out of this thread's queue and dispatches it; false when none is due. */
	public static boolean runDueMessage() {
		MessageQueue queue = Looper.myQueue();
		try {
			Message m;
			synchronized (queue) {
				Field first = field(MessageQueue.class, "mMessages"), next = field(Message.class, "next");
				Message prev = null;
				m = (Message) first.get(queue);
				while (m != null && m.getTarget() == null) {
					prev = m;
					m = (Message) next.get(m);
				}
				if (m == null || m.getWhen() > SystemClock.uptimeMillis())
					return false;
				if (prev == null)
					first.set(queue, next.get(m));
				else
					next.set(prev, next.get(m));
				next.set(m, null);
				Field last = field(MessageQueue.class, "mLast");
				if (last.get(queue) == m)
					last.set(queue, prev);
				if (m.isAsynchronous()) {
					Field count = field(MessageQueue.class, "mAsyncMessageCount");
					count.setInt(queue, count.getInt(queue) - 1);
				}
			}
			m.getTarget().dispatchMessage(m);
			return true;
		} catch (ReflectiveOperationException e) {
			throw new RuntimeException(e);
		}
	}

	private static Field field(Class<?> type, String name) throws NoSuchFieldException {
		Field field = type.getDeclaredField(name);
		field.setAccessible(true);
		return field;
	}
}
