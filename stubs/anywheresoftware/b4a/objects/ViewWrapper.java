// Stands in for B4A's ViewWrapper: a view's place and size live in its layout params, so they read back at once.
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsoluteLayout;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

public class ViewWrapper<T extends View> extends AbsObjectWrapper<T> {
	public static int lastId;

	public void Initialize(BA ba, String eventName) {
		setObject(newView(ba.context));
		listen(ba, eventName);
	}

	/**
	 * Wrappers not overriding this, such as ButtonWrapper and LabelWrapper, throw from Initialize,
	 * unlike B4A, where each view type's Initialize creates its view.
	 */
	protected T newView(Context context) {
		throw new UnsupportedOperationException();
	}

	/** Gives the view a click that raises eventName_click, when the app has that sub. */
	public void listen(final BA ba, String eventName) {
		// Only a click is wired here; B4A's views also raise other events, such as LongClick.
		final String sub = eventName.toLowerCase(BA.cul) + "_click";
		if (ba.subExists(sub))
			getObject().setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					ba.raiseEvent(v, sub);
				}
			});
	}

	private AbsoluteLayout.LayoutParams place() {
		ViewGroup.LayoutParams lp = getObject().getLayoutParams();
		if (lp instanceof AbsoluteLayout.LayoutParams)
			return (AbsoluteLayout.LayoutParams) lp;
		AbsoluteLayout.LayoutParams p = lp == null ? new AbsoluteLayout.LayoutParams(0, 0, 0, 0)
				: new AbsoluteLayout.LayoutParams(lp.width, lp.height, 0, 0);
		getObject().setLayoutParams(p);
		return p;
	}

	public int getLeft() {
		return place().x;
	}

	public int getTop() {
		return place().y;
	}

	public int getWidth() {
		return getObject().getLayoutParams().width;
	}

	public int getHeight() {
		return getObject().getLayoutParams().height;
	}

	public void setLeft(int left) {
		place().x = left;
		getObject().requestLayout();
	}

	public void setTop(int top) {
		place().y = top;
		getObject().requestLayout();
	}

	public void setWidth(int width) {
		place().width = width;
		getObject().requestLayout();
	}

	public void setHeight(int height) {
		place().height = height;
		getObject().requestLayout();
	}

	public void setVisible(boolean visible) {
		getObject().setVisibility(visible ? View.VISIBLE : View.GONE);
	}

	public void setEnabled(boolean enabled) {
		getObject().setEnabled(enabled);
	}

	public void setColor(int color) {
		getObject().setBackgroundColor(color);
	}

	public void Invalidate() {
		getObject().invalidate();
	}

	public void BringToFront() {
		getObject().bringToFront();
	}
}
