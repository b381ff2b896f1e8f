// Stands in for B4A's CanvasWrapper: a canvas over a bitmap that becomes the view's background.
package anywheresoftware.b4a.objects.drawable;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;

import anywheresoftware.b4a.AbsObjectWrapper;

public class CanvasWrapper {
	public Canvas canvas;
	private final BitmapWrapper bitmap = new BitmapWrapper();

	/** A new bitmap of the view's size that first receives what the view shows, then becomes its background. */
	public void Initialize(View view) {
		int width = Math.max(1, view.getLayoutParams().width), height = Math.max(1, view.getLayoutParams().height);
		bitmap.setObject(Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888));
		canvas = new Canvas(bitmap.getObject());
		Drawable shown = view.getBackground();
		if (shown != null) {
			shown.setBounds(0, 0, width, height);
			shown.draw(canvas);
		}
		view.setBackground(new BitmapDrawable(view.getResources(), bitmap.getObject()));
	}

	private static Paint paint(int color, boolean filled, float strokeWidth) {
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setColor(color);
		paint.setStyle(filled ? Paint.Style.FILL : Paint.Style.STROKE);
		paint.setStrokeWidth(strokeWidth);
		return paint;
	}

	public void DrawColor(int color) {
		canvas.drawColor(color);
	}

	public void DrawLine(float x1, float y1, float x2, float y2, int color, float strokeWidth) {
		canvas.drawLine(x1, y1, x2, y2, paint(color, false, strokeWidth));
	}

	public void DrawCircle(float x, float y, float radius, int color, boolean filled, float strokeWidth) {
		canvas.drawCircle(x, y, radius, paint(color, filled, strokeWidth));
	}

	public void DrawPoint(float x, float y, int color) {
		canvas.drawPoint(x, y, paint(color, true, 1));
	}

	public void DrawRect(Rect rect, int color, boolean filled, float strokeWidth) {
		canvas.drawRect(rect, paint(color, filled, strokeWidth));
	}

	public BitmapWrapper getBitmap() {
		return bitmap;
	}

	public static class BitmapWrapper extends AbsObjectWrapper<Bitmap> {
		public int getWidth() {
			return getObject().getWidth();
		}

		public int getHeight() {
			return getObject().getHeight();
		}

		public int GetPixel(int x, int y) {
			return getObject().getPixel(x, y);
		}
	}

	public static class RectWrapper extends AbsObjectWrapper<Rect> {
		public void Initialize(int left, int top, int right, int bottom) {
			setObject(new Rect(left, top, right, bottom));
		}
	}
}
