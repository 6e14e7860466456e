// Stand-in for the LGame (loon) engine's LTexture: it reads the image file for its real size and
// keeps no pixels, since the engine's renderer is not rebuilt.
package loon.core.graphics.opengl;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;

import loon.core.LSystem;

public class LTexture {

	public static boolean ALL_LINEAR;

	private final int width;
	private final int height;

	/** path "assets/X" names the file X of the app's assets. */
	public LTexture(String path) {
		String name = path.startsWith("assets/") ? path.substring(7) : path;
		try (InputStream in = LSystem.activity.getAssets().open(name)) {
			Bitmap bitmap = BitmapFactory.decodeStream(in);
			if (bitmap == null) {
				throw new IOException("not an image");
			}
			width = bitmap.getWidth();
			height = bitmap.getHeight();
		} catch (IOException e) {
			throw new RuntimeException("Couldn't load texture '" + path + "'", e);
		}
	}

	private LTexture(int width, int height) {
		this.width = width;
		this.height = height;
	}

	public int getWidth() {
		return width;
	}

	public int getHeight() {
		return height;
	}

	public LTexture getSubTexture(int x, int y, int width, int height) {
		return new LTexture(width, height);
	}

	public LTexture flip(boolean horizontal, boolean vertical) {
		return new LTexture(width, height);
	}

	/** No pixels are held, so there is nothing to free. */
	public void dispose() {
	}
}
