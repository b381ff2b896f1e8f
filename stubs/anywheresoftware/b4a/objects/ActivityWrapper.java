// Stands in for B4A's ActivityWrapper: the activity's BALayout, its views and its layout files.
package anywheresoftware.b4a.objects;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsoluteLayout;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.LayoutBuilder;

import java.util.LinkedHashMap;

public class ActivityWrapper extends ViewWrapper<BALayout> {
	private final BA ba;

	public ActivityWrapper(BA ba, String name) {
		this.ba = ba;
		setObject(ba.vg);
	}

	public void reinitializeForShell(BA ba, String name) {
	}

	public void AddView(View view, int left, int top, int width, int height) {
		getObject().addView(view, new AbsoluteLayout.LayoutParams(width, height, left, top));
	}

	public void SetBackgroundImageNew(Bitmap bitmap) {
		getObject().setBackground(new BitmapDrawable(getObject().getResources(), bitmap));
	}

	public void Finish() {
		ba.activity.finish();
	}

	/**
	 * Moves the views of res/layout/NAME (each named by its tag) into the activity, binds them to the
	 * activity's _name fields and _click subs, then runs the layout's designer script.
	 */
	@SuppressWarnings({"unchecked", "rawtypes"})
	public void LoadLayout(String name, BA ba) throws Exception {
		int id = ba.context.getResources().getIdentifier(name, "layout", ba.context.getPackageName());
		ViewGroup layout = (ViewGroup) LayoutInflater.from(ba.context).inflate(id, null);
		LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> views = new LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor>();
		while (layout.getChildCount() > 0) {
			View view = layout.getChildAt(0);
			layout.removeViewAt(0);
			getObject().addView(view);
			String viewName = String.valueOf(view.getTag()).toLowerCase(BA.cul);
			ConcreteViewWrapper vw = new ConcreteViewWrapper();
			vw.setObject(view);
			vw.listen(ba, viewName);
			views.put(viewName, new LayoutBuilder.ViewWrapperAndAnchor(vw));
			try {
				((ViewWrapper) ba.activity.getClass().getField("_" + viewName).get(ba.activity)).setObject(view);
			} catch (NoSuchFieldException e) {
				// a view that the code doesn't hold
			}
		}
		LayoutBuilder.width = getWidth();
		LayoutBuilder.height = getHeight();
		Class.forName(ba.packageName + ".designerscripts.LS_" + name)
				.getMethod("LS_general", LinkedHashMap.class, int.class, int.class, float.class)
				.invoke(null, views, getWidth(), getHeight(), BALayout.scale);
	}
}
