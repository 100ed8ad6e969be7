/*
 * Declares the native printer commands, backed by the cprinter library that the static block loads
 * when the class is first initialised; ThermalPrinter treats negative results as failures.
 */
package android.pt;

import android.util.Log;

public class Cprinter {
	static {
		try {
			Log.i("cprinter", "load cprinter lib");
			System.loadLibrary("cprinter");
		} catch (Exception e) {
			Log.e("cprinter", "can not load cprinter lib");
			e.printStackTrace();
		}
	}

	public native int closePrinter();

	public native int feedPaper(int lines);

	public native int openPrinter();

	public native int printImage(int width, byte[] data, int len);

	public native int queState();

	public native int setBold(int bold);

	public native int setLineSpacingByDotPitch(int dotPitch);
}
