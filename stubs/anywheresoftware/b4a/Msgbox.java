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
				Field first = MessageQueue.class.getDeclaredField("mMessages");
				Field next = Message.class.getDeclaredField("next");
				first.setAccessible(true);
				next.setAccessible(true);
				Message prev = null;
				m = (Message) first.get(queue);
				while (m != null && m.getTarget() == null) {
					prev = m;
					m = (Message) next.get(m);
				}
				if (m == null || m.getWhen() > SystemClock.uptimeMillis())
					return false;
				Message after = (Message) next.get(m);
				if (prev == null)
					first.set(queue, after);
				else
					next.set(prev, after);
				next.set(m, null);
				keepBookkeeping(queue, "mLast", m, prev);
				if (m.isAsynchronous())
					keepBookkeeping(queue, "mAsyncMessageCount", null, null);
			}
			m.getTarget().dispatchMessage(m);
			return true;
		} catch (ReflectiveOperationException e) {
			throw new RuntimeException(e);
		}
	}

	/** Keeps the queue's last message (API 35) or its count of async messages right after one is taken out. */
	private static void keepBookkeeping(MessageQueue queue, String name, Message taken, Message prev) throws IllegalAccessException {
		try {
			Field f = MessageQueue.class.getDeclaredField(name);
			f.setAccessible(true);
			if (taken == null)
				f.setInt(queue, f.getInt(queue) - 1);
			else if (f.get(queue) == taken)
				f.set(queue, prev);
		} catch (NoSuchFieldException e) {
			// older queues keep no such field
		}
	}
}
