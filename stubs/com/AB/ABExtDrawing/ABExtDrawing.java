// Stands in for the ABExtDrawing library for B4A: drawing with a paint of one's own.
package com.AB.ABExtDrawing;

import android.graphics.Paint;

import anywheresoftware.b4a.objects.drawable.CanvasWrapper;

public class ABExtDrawing {
	public void drawLine(CanvasWrapper canvas, float x0, float y0, float x1, float y1, ABPaint paint) {
		canvas.canvas.drawLine(x0, y0, x1, y1, paint.paint);
	}

	public static class ABPaint {
		private Paint paint;

		public void Initialize() {
			paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		}

		public void SetColor(int color) {
			paint.setColor(color);
		}

		public void SetStrokeWidth(float width) {
			paint.setStrokeWidth(width);
		}
	}
}
