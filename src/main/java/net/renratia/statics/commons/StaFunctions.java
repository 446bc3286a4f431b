/*
 * Static helpers. The parse methods all go through parseDouble, so they share its comma handling
 * and its zero on bad input. The image loader finds a drawable by name through getResIdForImage.
 */
package net.renratia.statics.commons;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

/**
 * Parsing of the user's numbers and loading of the images and assets that the screens show.
 */
public class StaFunctions {

	/**
	 * Reads a number typed by the user. A comma decimal separator is read like a point; an empty
	 * or unreadable text reads as 0.
	 */
	public static double parseDouble(String text) {
		try {
			// Text must not be null, since trim is called on it. Every comma becomes a point, so
			// "3,5" reads 3.5, but "1.000,5" becomes "1.000.5", fails and reads 0.
			return Double.parseDouble(text.trim().replace(',', '.'));
		} catch (NumberFormatException e) {
			return 0D;
		}
	}

	public static float parseFloat(String text) {
		return (float) parseDouble(text);
	}

	public static int parseInt(String text) {
		// The cast truncates toward zero: "4.9" gives 4 and "-2,5" gives -2.
		return (int) parseDouble(text);
	}

	/**
	 * Preferences keep their numbers as text; defValue is used when the key was never stored.
	 */
	public static float parsePrefsFloat(SharedPreferences prefs, String key, double defValue) {
		return parseFloat(prefs.getString(key, String.valueOf(defValue)));
	}

	/**
	 * Resource id of the drawable with this name, 0 when there is none.
	 */
	public static int getResIdForImage(Context cont, String name) {
		return cont.getResources().getIdentifier(name, "drawable", "net.renratia.statics");
	}

	/**
	 * Loads the drawable with this name from its image file. The view's size is 0 before layout,
	 * so the image keeps its own size.
	 */
	public static Drawable getAssetImage(Context cont, String name, int width, int height) throws IOException {
		// An unknown name gives id 0, for which openRawResource throws
		// Resources.NotFoundException; the stream is closed whether decoding works or not.
		InputStream is = cont.getResources().openRawResource(getResIdForImage(cont, name));
		try {
			return Drawable.createFromStream(is, name);
		} finally {
			is.close();
		}
	}

	public static String getStringFromInputStream(InputStream is) {
		StringBuilder sb = new StringBuilder();
		try {
			BufferedReader br = new BufferedReader(new InputStreamReader(is, "UTF-8"));
			String line;
			while ((line = br.readLine()) != null) {
				// Each line gets a '\n', the last one included, so "\r\n" endings come back as
				// "\n"; on a read error the text read so far is returned.
				sb.append(line).append('\n');
			}
			br.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return sb.toString();
	}
}
