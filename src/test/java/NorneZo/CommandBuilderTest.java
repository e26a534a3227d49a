/*
 * Calls hprt_printer_helper_cmd's builders directly, with no port, to reach their branches. A
 * builder takes an output array with its capacity and a one-element size array. It reports the
 * command's length through size[0] and returns 0 on success. The fields are shared by every call
 * in a test, so each check reads only the first size[0] bytes of out.
 */
package NorneZo;

import static NorneZo.FakePrinter.hex;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The branches of the command builders themselves. */
@RunWith(RobolectricTestRunner.class)
public class CommandBuilderTest {

	private final hprt_printer_helper_cmd hphc = new hprt_printer_helper_cmd();
	private final int[] size = new int[1];
	/**
	 * 20 bytes holds every command here except the NV graphics one, which gets its own array.
	 */
	private final byte[] out = new byte[20];

	@Test
	public void shortBufferGetsOnlyTheSize() {
		// With capacity 3, one short of the 4 bytes needed, the builder returns a negative result.
		// It reports 4 in size and leaves out untouched, still all zero.
		assertTrue(hphc.hprt_cmd_select_cut_mode_and_cut_paper_wrap(1, (byte) 66, out, 3, size) < 0);
		assertEquals(4, size[0]);
		assertArrayEquals(new byte[20], out);
		assertEquals(0, hphc.hprt_cmd_select_cut_mode_and_cut_paper_wrap(1, (byte) 66, out, 4, size));
		assertArrayEquals(hex("1D 56 42 00"), Arrays.copyOf(out, size[0]));
		// Mode 1 takes the three-byte form, with no trailing parameter byte.
		assertEquals(0, hphc.hprt_cmd_select_cut_mode_and_cut_paper_wrap(1, (byte) 1, out, 4, size));
		assertArrayEquals(hex("1D 56 01"), Arrays.copyOf(out, size[0]));
	}

	@Test
	public void lengthsPastFFFFTakeGs8L() {
		// The length field counts the data plus the 11 bytes after it. 65524 + 11 = 0xFFFF still
		// fits two bytes; 65525 + 11 = 0x10000 switches to the longer header, whose length takes
		// four bytes.
		for (int k = 65524; k <= 65525; k++) {
			byte[] data = new byte[k];
			// The last data byte marks the end, so the check proves the data was copied through to
			// its final byte.
			data[k - 1] = 7;
			byte[] big = new byte[k + 18];
			assertEquals(0, hphc.hprt_cmd_define_the_NV_graphics_data_raster_gmode_wrap(1,
					(byte) '0', (byte) '1', 40, 13104, data, k, big, big.length, size));
			byte[] head = hex((k == 65524 ? "1D 28 4C FF FF" : "1D 38 4C 00 00 01 00")
					+ " 30 43 30 30 31 01 28 00 30 33 31");
			assertEquals(head.length + k, size[0]);
			assertArrayEquals(head, Arrays.copyOf(big, head.length));
			assertEquals(7, big[size[0] - 1]);
		}
	}

	@Test
	public void reverseFeedAndSelectFileVaryTheirBytes() {
		// 300 lines go out as two commands, 0xFF + 0x2D = 255 + 45 = 300.
		assertEquals(0, hphc.hprt_cmd_print_and_reverse_feed_n_line_wrap(1, 300, out, 20, size));
		assertArrayEquals(hex("1B 65 FF 1B 65 2D"), Arrays.copyOf(out, size[0]));
		// Zero lines write nothing, so even capacity 0 succeeds with size 0.
		assertEquals(0, hphc.hprt_cmd_print_and_reverse_feed_n_line_wrap(1, 0, out, 0, size));
		assertEquals(0, size[0]);

		// The length byte counts the five bytes before the data plus the data: 07 = 5 + 2 here,
		// and 0A = 5 + 5 for the name below.
		assertEquals(0, hphc.hprt_cmd_smart_card_select_file_wrap(1, hex("3F 00"), 2, out, 20, size));
		assertArrayEquals(hex("1F 41 07 00 00 A4 00 00 02 3F 00"), Arrays.copyOf(out, size[0]));
		byte[] name = hex("A0 00 00 00 03");
		assertEquals(0, hphc.hprt_cmd_smart_card_select_file_wrap(1, name, 5, out, 20, size));
		assertArrayEquals(hex("1F 41 0A 00 00 A4 04 00 05 A0 00 00 00 03"), Arrays.copyOf(out, size[0]));
	}
}
