/*
 * Prints a receipt through the running app and parses the file the printer driver writes, named by
 * the cprinter.output property: each "image" line is a band of 325-pixel rows given as width, byte
 * count and hex data, and the other lines are printer settings. setUp signs a dealer in through
 * Storage, starts the activity and points the driver at a temporary file; tearDown clears that
 * property and cprinter.state, which tests set to make the driver report no paper or an error. The
 * runner keeps the driver's native methods real, and native graphics mode gives the renderer real
 * bitmaps.
 */
package com.brilavel.dealer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.pt.Cprinter;
import com.brilavel.backend.DealerBackend;
import com.codename1.io.Storage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.HexFormat;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

/**
 * Printing a receipt from the started app: ReceiptPrinterLocator finds the DefaultReceiptPrinter the launcher
 * registered, which prints through ReceiptRenderer and ThermalPrinter on the printer driver (stubs/cprinter), which
 * writes what it prints to a file.
 */
@RunWith(PrinterTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ReceiptPrintingTest {
	// a 2x2 black PNG
	private static final String LOGO = "iVBORw0KGgoAAAANSUhEUgAAAAIAAAACCAIAAAD91JpzAAAAC0lEQVR4nGNgQAYAAA4AAamRc7EAAAAASUVORK5CYII=";
	// 325 pixels a row: 41 bytes, 24 rows a band
	private static final int ROW = 41;
	/**
	 * 24 rows of 41 bytes, 984 bytes, the byte count every image line reports.
	 */
	private static final int BAND = ROW * 24;

	@Rule public TemporaryFolder folder = new TemporaryFolder();
	private File output;
	private ActivityController<DealerApplicationStub> controller;

	@Before
	public void setUp() throws Exception {
		TestDisplay.newProcess();
		System.setProperty("dealer.server.url", DealerBackend.start());
		// a dealer signed in before: the start reads it from Storage
		TestDisplay.start();
		Storage.getInstance().writeObject("dealerInfo", new DealerInfo("app", "rana", "U7", "M1", "G1", "Y",
				"0790000000", "North Gate Telecom", "1", "10.0.0.1", "", "D100", "0"));
		controller = Robolectric.buildActivity(DealerApplicationStub.class).setup();
		AppStartTest.waitForEdt();
		output = new File(folder.getRoot(), "printed.txt");
		// The file appears only once something is printed, which the failure test relies on.
		System.setProperty("cprinter.output", output.getPath());
	}

	@After
	public void tearDown() {
		System.clearProperty("cprinter.output");
		System.clearProperty("cprinter.state");
		controller.pause().stop().destroy();
		AppStartTest.waitForEdt();
		DealerBackend.stop();
	}

	private boolean print() {
		// The values "10#20" pair with the names "A#B" as the two invoice rows.
		return print(LOGO, "10#20");
	}

	private boolean print(String logo, String values) {
		return ReceiptPrinterLocator.printDocument(logo, "Payer", "2024-01-31", "0599000000", values, "A#B", "3",
				"Dealer", "77");
	}

	@Test
	public void printsTheReceiptInPaddedBands() throws Exception {
		assertTrue(print());

		List<byte[]> bands = new ArrayList<>();
		List<String> settings = new ArrayList<>();
		for (String line : Files.readAllLines(output.toPath())) {
			String[] parts = line.split(" ");
			if (parts[0].equals("image")) {
				assertEquals("325", parts[1]);
				assertEquals(String.valueOf(BAND), parts[2]);
				bands.add(HexFormat.of().parseHex(parts[3]));
			} else {
				settings.add(line);
			}
		}
		assertEquals(List.of("bold 1", "spacing 5", "feed 30"), settings);
		// logo line 64 rows (3 bands), 17 text lines of 30 rows (2 bands each), two of them the invoice rows,
		// and 4 separators of 3 rows (1 band each)
		assertEquals(3 + 17 * 2 + 4, bands.size());
		// the logo is right-aligned: x 320-324 dark in its 64 rows, blank in the 8 padding rows
		for (int row = 0; row < 72; row++) {
			// The last byte of a row holds pixels 320-324 in its top five bits, so 0xF8 means
			// those five are dark; rows 64-71 pad the logo to three whole bands.
			assertEquals(row < 64 ? (byte) 0xF8 : 0, bands.get(row / 24)[(row % 24) * ROW + ROW - 1]);
		}
		byte[] separator = new byte[BAND];
		for (int i = 0; i < 3 * ROW; i++) {
			// A separator band is three fully dark rows, 0xFF in every byte and 0xF8 in the last,
			// with its other 21 rows zero.
			separator[i] = (byte) (i % ROW == ROW - 1 ? 0xF8 : 0xFF);
		}
		List<Integer> separators = new ArrayList<>();
		for (int i = 0; i < bands.size(); i++) {
			if (Arrays.equals(separator, bands.get(i))) {
				separators.add(i);
			}
		}
		assertEquals(List.of(9, 14, 27, 40), separators);
		// the invoice rows A/10 and B/20 (bands 19-22): text in their first band, blank padding after row 30
		for (int band = 19; band <= 22; band += 2) {
			assertFalse(blank(bands.get(band), 0, 24));
			// Starting at row 6 of the second band, that is row 30 of the line, the band is blank
			// after the 30 text rows.
			assertTrue(blank(bands.get(band + 1), 6, 24));
		}
	}

	@Test
	public void aLogoAlreadyOfThePrintedSizePrints() throws Exception {
		// A 64x64 logo needs no scaling; its first printed row still ends in 0xF8, right-aligned
		// like the scaled logo.
		Bitmap logo = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
		logo.eraseColor(Color.BLACK);
		ByteArrayOutputStream png = new ByteArrayOutputStream();
		logo.compress(Bitmap.CompressFormat.PNG, 100, png);
		assertTrue(print(Base64.getEncoder().encodeToString(png.toByteArray()), "10#20"));
		assertEquals((byte) 0xF8, HexFormat.of().parseHex(Files.readAllLines(output.toPath()).get(0).split(" ")[3])[ROW - 1]);
	}

	@Test
	public void printsNothingWithoutPaperOrOnPrinterErrorAndClosesThePrinter() {
		System.setProperty("cprinter.state", "nopaper");
		// Each failed print leaves the printer closed, which the -1 from a further close shows,
		// and no output file is written.
		assertFalse(print());
		// closing a printer that is not open fails
		assertEquals(-1, new Cprinter().closePrinter());
		System.setProperty("cprinter.state", "error");
		assertFalse(print());
		assertEquals(-1, new Cprinter().closePrinter());
		assertFalse(output.exists());
		System.clearProperty("cprinter.state");
		// values with fewer entries than names fail the print halfway
		assertFalse(print(LOGO, "10"));
		assertEquals(-1, new Cprinter().closePrinter());
	}

	private static boolean blank(byte[] band, int fromRow, int toRow) {
		// True when rows fromRow up to but not including toRow of the band are all zero bytes.
		for (int i = fromRow * ROW; i < toRow * ROW; i++) {
			if (band[i] != 0) {
				return false;
			}
		}
		return true;
	}
}
