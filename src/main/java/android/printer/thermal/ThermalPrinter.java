/*
 * Wraps a native Cprinter handle for a thermal printer and turns bitmaps into the one-bit band
 * data it prints. open creates the handle and marks the connection. Until then every command
 * except close returns -1, and close releases the handle. printBitmap grays and scales the image,
 * packs each row into bits of dark pixels, and sends 24-row bands to printImage, padding the last
 * band with blank rows.
 */
package android.printer.thermal;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.pt.Cprinter;

public class ThermalPrinter {
	Cprinter printer;
	boolean connected = false;

	/**
	 * Weights the channels 0.3, 0.59 and 0.11 and then center-crops and scales the result to width
	 * by height; pure red 255 becomes grey 76.
	 */
	private Bitmap toGrayscaleThumbnail(Bitmap src, int width, int height) {
		int srcWidth = src.getWidth();
		int srcHeight = src.getHeight();
		int[] pixels = new int[srcWidth * srcHeight];
		src.getPixels(pixels, 0, srcWidth, 0, 0, srcWidth, srcHeight);

		for (int i = 0; i < srcHeight; ++i) {
			for (int j = 0; j < srcWidth; ++j) {
				int grey = pixels[srcWidth * i + j];
				int red = (grey & 0xFF0000) >> 16;
				int green = (grey & 0xFF00) >> 8;
				int blue = grey & 255;
				grey = (int)(red * 0.3D + green * 0.59D + blue * 0.11D);
				// Grey is 0..255, so the shifted copies fill red, green and blue, and the high
				// byte makes the pixel opaque.
				grey |= 0xFF000000 | grey << 16 | grey << 8;
				pixels[i * srcWidth + j] = grey;
			}
		}

		Bitmap dest = Bitmap.createBitmap(srcWidth, srcHeight, Bitmap.Config.ARGB_8888);
		dest.setPixels(pixels, 0, srcWidth, 0, 0, srcWidth, srcHeight);
		return ThumbnailUtils.extractThumbnail(dest, width, height);
	}

	/**
	 * Returns 0 whether or not a printer was open.
	 */
	public int close() {
		if (!this.connected) {
			return 0;
		} else {
			this.printer.closePrinter();
			this.connected = false;
			this.printer = null;
			return 0;
		}
	}

	public int feed(int lines) {
		return !this.connected ? -1 : this.printer.feedPaper(lines);
	}

	public int open() {
		this.printer = new Cprinter();
		// A negative result becomes -1 and leaves connected false.
		int r = this.printer.openPrinter();
		if (r < 0) {
			return -1;
		} else {
			this.connected = true;
			return r;
		}
	}

	/**
	 * Returns -1 if not connected, and -3 for a null bitmap or a width over 384 dots (48 bytes of
	 * 8 bits). Otherwise it returns the last printImage result, or the first negative one.
	 */
	@SuppressLint("NewApi")
	public int printBitmap(Bitmap src, int width, int height) {
		if (!this.connected) {
			return -1;
		} else if (src == null) {
			return -3;
		} else if (width > 384) {
			return -3;
		} else {
			int lineCount = 0;
			int rowCount = 0;
			int r = -1;
			// One band is 24 rows of at most 48 bytes, so 24 × 48 = 1152.
			byte[] band = new byte[1152];
			Bitmap dest = this.toGrayscaleThumbnail(src, width, height);
			int byteCount = dest.getByteCount();
			// For ARGB_8888 the byte count is four per pixel, so this array is larger than the
			// pixel count needs.
			int[] pixels = new int[byteCount];
			int destHeight = dest.getHeight();
			int destWidth = dest.getWidth();
			byte[] lineData = new byte[48];
			dest.getPixels(pixels, 0, destWidth, 0, 0, destWidth, destHeight);

			for (int row = 0; row < destHeight; ++row) {
				int j;
				for (j = 0; j < 48; ++j) {
					lineData[j] = 0;
				}

				j = 0;

				int pBytes;
				for (pBytes = 0; pBytes < destWidth; ++pBytes) {
					int pixel = pixels[row * destWidth + pBytes];
					int red = (pixel & 0xFF0000) >> 16;
					int green = (pixel & 0xFF00) >> 8;
					int blue = pixel & 255;
					// The thumbnail is grey, so all three channels match and any grey below 100
					// prints as a black dot.
					if (red < 100 && green < 100 && blue < 100) {
						// one bit per dark pixel, most significant bit first
						lineData[j / 8] = (byte)(1 << 7 - j % 8 | lineData[j / 8]);
					}

					++j;
				}

				// Bytes per row are rounded up; a width of 100 gives 13 bytes, with the last 4
				// bits left blank.
				pBytes = (j + 7) / 8;
				System.arraycopy(lineData, 0, band, lineCount * pBytes, pBytes);
				++lineCount;
				++rowCount;
				// pad the last band with blank rows up to a multiple of 24
				if (destHeight - rowCount == 0) {
					// For a height of 50, rowCount is 50 and 50 % 24 = 2, so 22 blank rows bring
					// it to 72 and the final band is sent.
					int padding = rowCount % 24;
					if (padding != 0) {
						padding = 24 - padding;

						for (j = 0; j < 48; ++j) {
							lineData[j] = 0;
						}

						for (j = 0; j < padding; ++j) {
							System.arraycopy(lineData, 0, band, (lineCount + j) * pBytes, pBytes);
							++rowCount;
						}
					}
				}

				// the image is sent to the printer in bands of 24 rows
				if (rowCount % 24 == 0) {
					// Sends pBytes × 24 bytes, and resetting lineCount makes the next band
					// overwrite the buffer from the start.
					r = this.printer.printImage(destWidth, band, pBytes * 24);
					if (r < 0) {
						return r;
					}

					lineCount = 0;
				}
			}

			// A zero-height image never sends a band and returns -1.
			return r;
		}
	}

	public int queryState() {
		return !this.connected ? -1 : this.printer.queState();
	}

	public int setBold(int bold) {
		return !this.connected ? -1 : this.printer.setBold(bold);
	}

	public int setLineSpacing(int dotPitch) {
		return !this.connected ? -1 : this.printer.setLineSpacingByDotPitch(dotPitch);
	}
}
