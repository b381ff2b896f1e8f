// Stands in for the RSImageProcessing library for B4A: turning a bitmap.
package com.rootsoft.imageprocessing;

import android.graphics.Bitmap;
import android.graphics.Matrix;

public class RSImageProcessing {
	public void Initialize() {
	}

	public Bitmap rotateBitmap(Bitmap bitmap, float degrees) {
		Matrix matrix = new Matrix();
		matrix.postRotate(degrees);
		return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
	}
}
