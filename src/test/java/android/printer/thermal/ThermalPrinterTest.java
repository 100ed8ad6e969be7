/*
 * Drives ThermalPrinter against a driver that logs each print to a text file, then reads that file
 * back to check the results. Each test points the driver at a fresh file in a temporary folder.
 * The tests cover the return codes for refused input and for calls after close. They also trace
 * the exact bytes a small bitmap turns into.
 */
package android.printer.thermal;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.graphics.Bitmap;
import android.graphics.Color;
import com.brilavel.dealer.PrinterTestRunner;
import java.io.File;
import java.nio.file.Files;
import java.util.HexFormat;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.annotation.GraphicsMode;

/** ThermalPrinter's rules, through the printer driver (stubs/cprinter), which writes what it prints to a file. */
@RunWith(PrinterTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ThermalPrinterTest {
	@Rule public TemporaryFolder folder = new TemporaryFolder();
	private File output;

	@Before
	public void setUp() {
		output = new File(folder.getRoot(), "printed.txt");
		// The driver finds its output file through this property, so it is set before any printer
		// is opened, and each test gets its own empty file.
		System.setProperty("cprinter.output", output.getPath());
	}

	@After
	public void tearDown() {
		// Clearing the property keeps one test's file path from leaking into the next test.
		System.clearProperty("cprinter.output");
	}

	@Test
	public void refusesWideOrMissingBitmapsAndAnswersMinusOneWhenClosed() throws Exception {
		ThermalPrinter tp = new ThermalPrinter();
		assertEquals(0, tp.open());
		// 384 dots fill the 48-byte line; a wider bitmap does not fit
		Bitmap bitmap = Bitmap.createBitmap(385, 1, Bitmap.Config.ARGB_8888);
		// 385 dots is one more than the 384 that fit, so the call answers -3. The same code comes
		// back for a null bitmap.
		assertEquals(-3, tp.printBitmap(bitmap, 385, 1));
		assertEquals(0, tp.printBitmap(Bitmap.createBitmap(384, 1, Bitmap.Config.ARGB_8888), 384, 1));
		assertEquals(-3, tp.printBitmap(null, 16, 1));
		tp.close();
		// Once the printer is closed, printBitmap, queryState and feed all answer -1.
		assertEquals(-1, tp.printBitmap(bitmap, 16, 1));
		assertEquals(-1, tp.queryState());
		assertEquals(-1, tp.feed(1));
		// Only the 384-dot print reached the file. The refused bitmaps and the calls made after
		// close wrote nothing.
		assertEquals(1, Files.readAllLines(output.toPath()).size());
	}

	@Test
	public void darkPixelsBecomeSetBitsMostSignificantFirstInPaddedBands() throws Exception {
		// black and pure red (grey 76) and blue (grey 28) are below the threshold, green (grey 150) and white are not
		Bitmap bitmap = Bitmap.createBitmap(16, 1, Bitmap.Config.ARGB_8888);
		bitmap.eraseColor(Color.WHITE);
		bitmap.setPixel(0, 0, Color.BLACK);
		bitmap.setPixel(1, 0, Color.RED);
		bitmap.setPixel(2, 0, Color.GREEN);
		bitmap.setPixel(9, 0, Color.BLUE);
		ThermalPrinter tp = new ThermalPrinter();
		tp.open();
		assertEquals(0, tp.printBitmap(bitmap, 16, 1));
		tp.close();

		List<String> lines = Files.readAllLines(output.toPath());
		// one band of 24 rows, 2 bytes a row: the pixel row and 23 blank rows
		assertEquals(1, lines.size());
		String[] band = lines.get(0).split(" ");
		assertEquals("image", band[0]);
		// The second field is the width that was passed in; the third is the byte count, 24 rows ×
		// 2 bytes = 48.
		assertEquals("16", band[1]);
		assertEquals("48", band[2]);
		byte[] expected = new byte[48];
		// Worked example: pixels 0 and 1 are dark and fill the two highest bits of byte 0, giving
		// 0xC0. Green pixel 2 stays clear. Pixel 9 is bit 1 of byte 1, counted from the top,
		// giving 0x40.
		expected[0] = (byte) 0xC0;
		expected[1] = (byte) 0x40;
		assertArrayEquals(expected, HexFormat.of().parseHex(band[3]));
	}
}
