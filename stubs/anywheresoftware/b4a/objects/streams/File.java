// Stands in for B4A's File object: folders, and files read from a folder, the assets or a content/file URI.
package anywheresoftware.b4a.objects.streams;

import android.net.Uri;
import android.os.Environment;

import anywheresoftware.b4a.BA;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class File {
	private static final String ASSETS = "AssetsDir";

	public static String getDirAssets() {
		return ASSETS;
	}

	public static String getDirDefaultExternal() {
		return BA.applicationContext.getExternalFilesDir(null).getAbsolutePath();
	}

	public static String getDirRootExternal() {
		return Environment.getExternalStorageDirectory().getAbsolutePath();
	}

	/** Opens a file of a folder, of the assets, or a content: or file: URI (the content chooser's answers). */
	public static InputStream openStream(String dir, String fileName) throws IOException {
		if (dir.equals(ASSETS))
			return BA.applicationContext.getAssets().open(fileName);
		if (fileName.startsWith("content:") || fileName.startsWith("file:"))
			return BA.applicationContext.getContentResolver().openInputStream(Uri.parse(fileName));
		return new FileInputStream(new java.io.File(dir, fileName));
	}

	public static void Copy(String dir, String fileName, String dir2, String fileName2) throws IOException {
		try (InputStream in = openStream(dir, fileName); OutputStream out = new FileOutputStream(new java.io.File(dir2, fileName2))) {
			in.transferTo(out);
		}
	}
}
