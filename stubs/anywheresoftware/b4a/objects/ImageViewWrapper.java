// Stands in for B4A's ImageViewWrapper: the bitmap is the view's background, stretched by its gravity.
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

public class ImageViewWrapper extends ViewWrapper<ImageView> {
	private int gravity = android.view.Gravity.FILL;

	@Override
	protected ImageView newView(Context context) {
		return new ImageView(context);
	}

	public void setGravity(int gravity) {
		this.gravity = gravity;
	}

	public void setBitmap(Bitmap bitmap) {
		BitmapDrawable drawable = new BitmapDrawable(getObject().getResources(), bitmap);
		drawable.setGravity(gravity);
		getObject().setBackground(drawable);
	}
}
