/*
 * Checks how bitmaps, files and drawn text reach the printer as raster image bytes through the
 * FakePrinter's Wi-Fi port. Bitmaps are built pixel by pixel and the received rasters compared
 * byte by byte or by their count of set bits. DefineNVImage runs on its own thread because it
 * waits for replies that the test thread supplies from the fake printer. Its progress messages
 * land on the main looper, which is run only after it finishes.
 */
package NorneZo;

import static NorneZo.FakePrinter.hex;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.FutureTask;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** Images reach the printer as raster bytes, printed at once or defined in NV memory by DefineNVImage. */
@GraphicsMode(GraphicsMode.Mode.NATIVE) // draws text; decodeFile gives null for a missing file
@RunWith(RobolectricTestRunner.class)
public class ImageCommandsTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();
	@Rule
	public final FakePrinter printer = new FakePrinter("TP805");

	/** White w×h with black pixels at the x, y pairs. */
	private static Bitmap bitmap(int w, int h, int... xy) {
		// ARGB_8888 makes the bitmap mutable, which setPixel needs. It starts white, so only the
		// listed pixels are dark.
		Bitmap bmp = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		bmp.eraseColor(Color.WHITE);
		for (int i = 0; i < xy.length; i += 2)
			bmp.setPixel(xy[i], xy[i + 1], Color.BLACK);
		return bmp;
	}

	/**
	 * Counts the set bits from the given offset on, which skips the 8-byte raster header.
	 */
	private static int dots(byte[] data, int from) {
		int n = 0;
		for (int i = from; i < data.length; i++)
			n += Integer.bitCount(data[i] & 0xFF);
		return n;
	}

	@Test
	public void bitmapsPrintAsRasters() throws Exception {
		// decodeFile gives null: nothing is sent and 0 is returned
		assertEquals(0, HPRTPrinterHelper.PrintImage(folder.getRoot() + "/none.png", (byte) 0, (byte) 0, 200));
		// 10 pixels make 2 bytes per row, and 2 rows plus the 8-byte header give 12. Pixel x sets
		// bit 0x80 >> (x % 8): x = 9 gives 40 in the second byte, and x = 3 on row 1 gives 10.
		assertEquals(12, HPRTPrinterHelper.PrintBitmap(bitmap(10, 2, 0, 0, 9, 0, 3, 1), (byte) 0, (byte) 0, 200));
		assertArrayEquals(hex("1D 76 30 00 02 00 02 00 80 40 10 00"), printer.take(12));
		// 400 dpi: each pixel is 2×2 dots
		HPRTPrinterHelper.PrintBitmap(bitmap(10, 2, 0, 0, 9, 0, 3, 1), (byte) 0, (byte) 3, 400);
		// At double size the 20 dots need 3 bytes per row, and 4 rows plus the header come to 20
		// bytes.
		assertArrayEquals(hex("1D 76 30 03 03 00 04 00 C0 00 30 C0 00 30 03 00 00 03 00 00"), printer.take(20));

		// a dark gray: cut at the middle every pixel is a dot, dithered only some are
		Bitmap gray = Bitmap.createBitmap(16, 8, Bitmap.Config.ARGB_8888);
		gray.eraseColor(0xFF606060);
		// 16 by 8 pixels give 2 bytes × 8 rows, the 16 FF bytes, all set because the gray is
		// darker than the cut.
		assertTrue(HPRTPrinterHelper.FillBitmapToBufferOfPageMode(gray.copy(gray.getConfig(), false), (byte) 0, (byte) 0));
		assertArrayEquals(hex("1D 76 30 00 02 00 08 00" + " FF".repeat(16)), printer.take(24));
		HPRTPrinterHelper.PrintBitmap(gray, (byte) 1, (byte) 0, 200);
		int dithered = dots(printer.take(24), 8);
		// Of 128 pixels, the dithered gray must set more than half but fewer than three quarters,
		// so both an all-dark and an all-blank result fail.
		assertTrue(dithered + " dots", dithered > 64 && dithered < 96);
	}

	@Test
	public void textPrintsAsDarkDots() throws Exception {
		HPRTPrinterHelper.Printtextbitmap(8, "Hi there", 20, 4);
		// 4 characters × 20 + 8 = 88 dots (11 bytes) wide; two lines of 20 + 2 rows, no empty third
		byte[] data = printer.take(8 + 11 * 44);
		assertArrayEquals(hex("1D 76 30 00 0B 00 2C 00"), Arrays.copyOf(data, 8));
		assertEquals(8 + 11 * 44, data.length);
		// the transparent background became white: the top row is blank, the letters are dots
		assertEquals(0, dots(Arrays.copyOf(data, 19), 8));
		assertTrue(dots(data, 8) > 100);
	}

	private String png(Bitmap bmp) throws Exception {
		File file = folder.newFile();
		try (FileOutputStream out = new FileOutputStream(file)) {
			// PNG at quality 100 is lossless, so the file decodes to the same pixels.
			bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		return file.getPath();
	}

	@Test
	public void nvImagesGoOutWithTheirHeadersAndProgress() throws Exception {
		String[] files = { png(bitmap(20, 10, 0, 0)), png(bitmap(100, 100, 99, 99)) };
		List<String> progress = new ArrayList<>();
		Handler handler = new Handler(Looper.getMainLooper(), m -> progress.add(m.what + "/" + m.arg1));
		// The FutureTask keeps DefineNVImage's return value for define.get() once it has run on
		// the other thread.
		FutureTask<Integer> define = new FutureTask<>(() -> HPRTPrinterHelper.DefineNVImage(files, handler));
		new Thread(define).start();

		// each image first asks for the key codes in use (RefreshImageList)
		byte[] query = hex("1D 28 4C 04 00 30 40 4B 43");
		assertArrayEquals(query, printer.take(9));
		printer.reply(hex("37 70 40 30 31 00")); // "01" is in use: the first image gets "02"
		// header, p = 11 + 3 × 10; 30 bytes of rows, the first 80; the next query
		byte[] first = printer.take(16 + 30 + 9);
		assertArrayEquals(hex("1D 28 4C 29 00 30 43 30 30 32 01 14 00 0A 00 31 80"), Arrays.copyOf(first, 17));
		// Only the first row's first byte (80) carries a dot; the rest of the 30 row bytes are
		// empty.
		assertEquals(0, dots(Arrays.copyOf(first, 46), 17));
		assertArrayEquals(query, Arrays.copyOfRange(first, 46, first.length));
		printer.reply(hex("37 70 40 30 31 30 32 00")); // "01" and "02": the second gets "03"
		// p = 11 + 13 × 100 = 0x51F, in two packets; pixel 99 of the last row is bit 0x10 of its last byte
		byte[] second = printer.take(16 + 1300);
		assertArrayEquals(hex("1D 28 4C 1F 05 30 43 30 30 33 01 64 00 64 00 31"), Arrays.copyOf(second, 16));
		assertEquals(16 + 1300, second.length);
		// The single dark pixel at (99, 99) is the only dot among the 1300 row bytes.
		assertEquals(1, dots(second, 16));
		assertEquals(0x10, second[second.length - 1]);

		assertEquals(1, (int) define.get());
		// Runs the queued progress messages, so the list is filled before the comparison.
		shadowOf(Looper.getMainLooper()).idle();
		// the total, 1 + 2 KB, then each image's packets
		assertEquals(Arrays.asList("3/0", "0/0", "0/0", "0/1"), progress);
	}
}
