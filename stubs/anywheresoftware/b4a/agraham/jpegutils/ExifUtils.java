// Stands in for Andrew Graham's JpegUtils ExifUtils for B4A, over Android's ExifInterface.
package anywheresoftware.b4a.agraham.jpegutils;

import android.media.ExifInterface;

import anywheresoftware.b4a.objects.streams.File;

import java.io.IOException;
import java.io.InputStream;

public class ExifUtils {
	private ExifInterface exif;

	public void Initialize(String dir, String fileName) throws IOException {
		try (InputStream in = File.openStream(dir, fileName)) {
			exif = new ExifInterface(in);
		}
	}

	public String getAttribute(String tag) {
		return exif.getAttribute(tag);
	}

	/** ExifInterface fills a size that the file doesn't record (a PNG's, say) with 0: the caller's default stands for it. */
	public int getAttributeInt(String tag, int defaultValue) {
		int value = exif.getAttributeInt(tag, defaultValue);
		return value == 0 ? defaultValue : value;
	}
}
