/*
 * Checks the bytes that NV, download and buffer graphics calls and bit and raster images send over
 * the FakePrinter's Wi-Fi port. The query calls block for a reply, so the test queues the reply on
 * the socket before the call, and the call finds it waiting. Results come back through one-element
 * arrays or lists. The requests the queries send are interleaved with the other commands, so each
 * test compares all bytes in one got at the end, in call order.
 */
package NorneZo;

import static NorneZo.FakePrinter.hex;
import static NorneZo.HPRTPrinterHelper.*;
import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** NV, download and buffer graphics, bit and raster images; the reads get their reply first. */
@RunWith(RobolectricTestRunner.class)
public class GraphicsCommandsTest {

	@Rule
	public final FakePrinter p = new FakePrinter("TP805");

	@Test
	public void keepsNVGraphics() throws Exception {
		// 16 dots wide is 2 bytes per row, and 2 rows make the 4 data bytes.
		DefineNVGraphicsDataRaster((byte) '0', (byte) '1', 16, 2, hex("F0 0F AA 55"));
		// 2 columns of 8 dots, one byte per column, give the 2 data bytes.
		DefineNVGraphicsDataColumn((byte) '0', (byte) '2', 2, 8, hex("81 7E"));
		PrintNVImage("01", 3);
		DeleteSpecifiedNVImage("02");
		DeleteAllNVImage();
		List<byte[]> codes = new ArrayList<>();
		// Queued before RefreshImageList so its read finds it waiting. The call returns 1 and
		// fills codes with the two key codes checked below.
		p.reply(hex("37 70 40 30 31 30 32 00"));
		assertEquals(1, RefreshImageList(codes));
		int[] all = new int[1], free = new int[1];
		// Each query reads one queued reply and puts its value in the array that it is given.
		p.reply(hex("37 30 36 35 35 33 36 00"));
		assertEquals(1, QueryNVStoreCapacity(all));
		p.reply(hex("37 31 32 30 34 38 30 00"));
		assertEquals(1, QueryNVStoreRemainingCapacity(free));
		p.got("1D 28 4C 0F 00 30 43 30 30 31 01 10 00 02 00 31 F0 0F AA 55"
				+ " 1D 28 4C 0D 00 30 44 30 30 32 01 02 00 08 00 31 81 7E 1D 28 4C 06 00 30 45 30 31 02 02"
				+ " 1D 28 4C 04 00 30 42 30 32 1D 28 4C 05 00 30 41 43 4C 52 1D 28 4C 04 00 30 40 4B 43"
				+ " 1D 28 4C 02 00 30 30 1D 28 4C 02 00 30 33");
		assertEquals(2, codes.size());
		assertEquals("0102", new String(codes.get(0)) + new String(codes.get(1)));
		assertEquals(64, all[0]);
		assertEquals(20, free[0]);
	}

	@Test
	public void keepsDownloadGraphics() throws Exception {
		// 8 dots by 1 row is a single byte.
		DefineDownloadGraphicsDataRaster((byte) '0', (byte) '1', 8, 1, hex("FF"));
		DefineDownloadGraphicsDataColumns((byte) '0', (byte) '2', 1, 8, hex("81"));
		String[] codes = new String[2];
		// The key code read from the reply is what PrintDownloadImage then sends.
		p.reply(hex("37 72 40 30 31 00"));
		assertEquals(1, GetKeyCodeListDownloadGraphicsMemory(codes));
		assertEquals("01", codes[0]);
		PrintDownloadImage(codes[0], 0);
		int[] free = new int[1];
		p.reply(hex("37 32 32 30 34 38 00"));
		assertEquals(1, GetRemainingCapacityOfDownloadGraphicsMemory(free));
		assertEquals(2, free[0]);
		DeleteSpecifiedMemoryGraphics("02");
		DeleteAllMemoryGraphics();
		p.got("1D 28 4C 0C 00 30 53 30 30 31 01 08 00 01 00 31 FF 1D 28 4C 0C 00 30 54 30 30 32 01 01 00 08 00 31 81"
				+ " 1D 28 4C 04 00 30 50 4B 43 1D 28 4C 06 00 30 55 30 31 01 01 1D 28 4C 02 00 30 34"
				+ " 1D 28 4C 04 00 30 52 30 32 1D 28 4C 05 00 30 51 43 4C 52");
	}

	@Test
	public void printsGraphicsFromTheBuffer() throws Exception {
		SetReferenceDotDensityForGraphices((byte) 50);
		// 16 dots wide, 1 row: two bytes.
		DefineBufferGraphicsDataRaster(1, 16, 1, hex("AA 55"));
		// 1 column of 8 dots: one byte.
		DefineBufferGraphicsDataColumns(2, 1, 8, hex("3C"));
		PrintGraphicsDataInBuffer();
		p.got("1D 28 4C 04 00 30 31 32 32 1D 28 4C 0C 00 30 70 30 02 01 31 10 00 01 00 AA 55"
				+ " 1D 28 4C 0B 00 30 71 30 01 02 31 01 00 08 00 3C 1D 28 4C 02 00 30 32");
	}

	@Test
	public void printsBitAndRasterImages() throws Exception {
		SetBitImageMode((byte) 33, 2, hex("01 02 03 04 05 06"));
		DefineNVBitImageFMode((byte) 1, hex("01 00 01 00 11 22 33 44 55 66 77 88"));
		PrintNVBitImage((byte) 1, (byte) 3);
		DefineDownloadBitImage(0, hex("11 22 33 44 55 66 77 88"));
		PrintDownloadBitImage((byte) 3);
		// 2 and 300 become the little-endian pairs 02 00 and 2C 01.
		PrintRasterImageCMDHeader((byte) 0, 2, 300);
		PrintRasterImage((byte) 1, 1, 2, hex("F0 0F"));
		p.got("1B 2A 21 02 00 01 02 03 04 05 06 1C 71 01 01 00 01 00 11 22 33 44 55 66 77 88 1C 70 01 03"
				+ " 1D 2A 01 01 11 22 33 44 55 66 77 88 1D 2F 03 1D 76 30 00 02 00 2C 01"
				+ " 1D 76 30 01 01 00 02 00 F0 0F");
	}
}
