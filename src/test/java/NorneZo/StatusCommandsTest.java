/*
 * Checks that HPRTPrinterHelper's status, identity, NV memory and IP queries send the expected
 * command bytes and return the reply the printer gives. Each step queues the answer with reply()
 * before the helper call, then compares the written command with take(n), which returns that many
 * bytes of what the helper sent. Robolectric runs the tests, and the FakePrinter rule is built
 * with the model string MPT-II.
 */
package NorneZo;

import static NorneZo.FakePrinter.hex;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StatusCommandsTest {

	@Rule
	public final FakePrinter printer = new FakePrinter("MPT-II");

	@Test
	public void statusAndIdentity() throws Exception {
		int[] version = new int[2];
		// The reply is 5F, the ASCII text 1.05, then 00, and the helper turns it into {1, 5}, so
		// the part after the dot, "05", comes back as the number 5.
		printer.reply(hex("5F 31 2E 30 35 00"));
		assertEquals(0, HPRTPrinterHelper.GetPrinterVersion(version));
		assertArrayEquals(hex("1D 49 41"), printer.take(3));
		assertArrayEquals(new int[] { 1, 5 }, version);

		byte[] status = new byte[1];
		printer.reply(hex("12"));
		// Success gives 1 here, and the raw reply byte goes unchanged into status[0]; the request
		// byte 1 becomes the n of DLE EOT n.
		assertEquals(1, HPRTPrinterHelper.GetRealTimeStatus((byte) 1, status));
		assertArrayEquals(hex("10 04 01"), printer.take(3));
		assertEquals(0x12, status[0]);
		printer.reply(hex("03"));
		assertEquals(1, HPRTPrinterHelper.GetPeripheralDeviceStatus(status));
		assertArrayEquals(hex("1B 75 00"), printer.take(3));
		assertEquals(3, status[0]);
		printer.reply(hex("0C"));
		assertEquals(1, HPRTPrinterHelper.GetPaperSensorStatus(status));
		assertArrayEquals(hex("1B 76"), printer.take(2));
		assertEquals(0x0C, status[0]);
		printer.reply(hex("20"));
		// The int argument is sent as the n of GS r n.
		assertEquals(1, HPRTPrinterHelper.GetTransmitStatus(1, status));
		assertArrayEquals(hex("1D 72 01"), printer.take(3));
		assertEquals(0x20, status[0]);
		printer.reply(hex("08"));
		// The byte argument follows fn 7 as the fourth command byte.
		assertEquals(1, HPRTPrinterHelper.GetSpecifiedRealTimeStatus((byte) 2, status));
		assertArrayEquals(hex("10 14 07 02"), printer.take(4));
		assertEquals(8, status[0]);

		byte[] power = new byte[2];
		printer.reply(hex("5F 50"));
		// GetRemainPower copies the whole reply, 5F header included, into power without parsing
		// it.
		assertEquals(1, HPRTPrinterHelper.GetRemainPower(power));
		assertArrayEquals(hex("1D 49 62"), printer.take(3));
		assertArrayEquals(hex("5F 50"), power);

		// These four calls queue no reply and only send, so their 14 bytes are checked together;
		// GetPrinterID(49) sends 49 as 0x31.
		HPRTPrinterHelper.GetPrinterID((byte) 49);
		HPRTPrinterHelper.ASBEnabled(2);
		HPRTPrinterHelper.SendRealTimeRequest((byte) 1);
		HPRTPrinterHelper.SendRealTimeGeneratePulse((byte) 1, (byte) 5);
		assertArrayEquals(hex("1D 49 31 1D 61 02 10 05 01 10 14 01 01 05"), printer.take(14));
	}

	@Test
	public void queryWithNoReplyAsksTwiceAndFails() throws Exception {
		byte[] status = new byte[1];
		// With no reply queued, the helper sends DLE EOT 1 twice, returns -1 and leaves status[0]
		// at its initial 0.
		assertEquals(-1, HPRTPrinterHelper.GetRealTimeStatus((byte) 1, status));
		assertArrayEquals(hex("10 04 01 10 04 01"), printer.take(6));
		assertEquals(0, status[0]);
	}

	@Test
	public void nvUserMemory() throws Exception {
		// The return value 13 is the command length: FS g 1 (3 bytes), a 00, the address 0x10 as
		// four bytes low first, the count 3 as two bytes low first, then the 3 data bytes
		// (3+1+4+2+3).
		assertEquals(13, HPRTPrinterHelper.WriteNVUserMemory(0x10, 3, hex("01 02 03")));
		assertArrayEquals(hex("1C 67 31 00 10 00 00 00 03 00 01 02 03"), printer.take(13));
		byte[] memory = new byte[5];
		printer.reply(hex("5F 01 02 03 00"));
		// Reading sends the same 10-byte header with 32 in place of 31 and copies the whole 5-byte
		// reply into memory, header and trailing 00 included.
		assertEquals(1, HPRTPrinterHelper.ReadNVUserMemory(0x10, 3, memory));
		assertArrayEquals(hex("1C 67 32 00 10 00 00 00 03 00"), printer.take(10));
		assertArrayEquals(hex("5F 01 02 03 00"), memory);
	}

	@Test
	public void networkAddress() throws Exception {
		byte[] address = new byte[9];
		printer.reply("127.0.0.1".getBytes());
		assertTrue(HPRTPrinterHelper.ReadIP(address));
		assertArrayEquals(hex("12 43 45 52"), printer.take(4));
		assertEquals("127.0.0.1", new String(address));

		byte[] newAddress = "127.000.000.2".getBytes();
		printer.reply("127.0.0.1".getBytes());
		// setIP first sends the 4-byte read command and gets the current address, then sends 12 43
		// 45 57 and the 13-byte zero-padded address, 21 bytes in all.
		assertTrue(HPRTPrinterHelper.setIP(newAddress));
		byte[] sent = printer.take(21);
		assertEquals("12 43 45 52 12 43 45 57 ", HPRTPrinterHelper.bytetohex(java.util.Arrays.copyOf(sent, 8)));
		assertEquals("127.000.000.2", new String(sent, 8, 13));
		printer.reply("127.0.0.1".getBytes());
		// The unpadded 9-byte form gives false even with a reply queued.
		assertFalse(HPRTPrinterHelper.setIP("127.0.0.2".getBytes()));
	}
}
