/*
 * Exercises the helper's Wi-Fi port against the FakePrinter rule built for a TP805; as the first
 * assertion shows, the rule already has the port open when each test starts. The tests cover
 * writing and reading, closing, rejected port settings, binary file printing and the byte-to-text
 * and log helpers.
 */
package NorneZo;

import static NorneZo.FakePrinter.hex;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WiFiPortTest {

	@Rule
	public final FakePrinter printer = new FakePrinter("TP805");

	@Test
	public void opensWritesReadsAndCloses() throws Exception {
		assertTrue(HPRTPrinterHelper.IsOpened());
		assertEquals("WiFi", HPRTPrinterHelper.PortType());
		assertEquals(2, HPRTPrinterHelper.PrintText("ab"));
		assertArrayEquals("ab".getBytes(), printer.take(2));
		printer.reply(hex("12 34"));
		assertArrayEquals(hex("12 34"), HPRTPrinterHelper.ReadData(2));
		assertTrue(HPRTPrinterHelper.PortClose());
		assertFalse(HPRTPrinterHelper.IsOpened());
		// Once the port is closed, writing gives -1 instead of a byte count.
		assertEquals(-1, HPRTPrinterHelper.PrintText("ab"));
	}

	@Test
	public void badSettingsReturnMinusOne() throws Exception {
		// The settings string must be exactly "WiFi,host,port": padding, another port name or a
		// missing port each give -1.
		assertEquals(-1, HPRTPrinterHelper.PortOpen(" WiFi "));
		assertEquals(-1, HPRTPrinterHelper.PortOpen("Ethernet,127.0.0.1,9100"));
		assertEquals(-1, HPRTPrinterHelper.PortOpen("WiFi,127.0.0.1"));
		// The socket is bound to a free loopback port and closed again, so that a connection to
		// the port is refused.
		ServerSocket closed = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
		closed.close();
		assertEquals(-1, HPRTPrinterHelper.PortOpen("WiFi,127.0.0.1," + closed.getLocalPort()));
		// After the failed attempts no port is open, including the one the rule had opened.
		assertFalse(HPRTPrinterHelper.IsOpened());
	}

	@Test
	public void printsBinaryFile() throws Exception {
		// The bytes count up and wrap at 256, so a lost, doubled or reordered chunk changes the
		// comparison.
		byte[] data = new byte[3000];
		for (int i = 0; i < data.length; i++) {
			data[i] = (byte) i;
		}
		File file = File.createTempFile("job", ".prn");
		Files.write(file.toPath(), data);
		assertTrue(HPRTPrinterHelper.PrintBinaryFile(file.getPath()));
		assertArrayEquals(data, printer.take(data.length));
		// A missing file gives false, and the next two lines show that the port still prints
		// afterwards.
		assertFalse(HPRTPrinterHelper.PrintBinaryFile(file.getPath() + ".missing"));
		HPRTPrinterHelper.PrintText("x");
		assertArrayEquals("x".getBytes(), printer.take(1));
	}

	@Test
	public void bytesAsText() {
		byte[] data = { 0x1B, (byte) 0xFF, 5 };
		// bytetohex gives two upper-case digits and a space per byte, with a space after the last
		// one too; bytetoString gives signed decimals, so 0xFF comes out as -1; null gives an
		// empty string.
		assertEquals("1B FF 05 ", HPRTPrinterHelper.bytetohex(data));
		assertEquals("27 -1 5 ", HPRTPrinterHelper.bytetoString(data));
		assertEquals("", HPRTPrinterHelper.bytetoString(null));
		PrintStream out = System.out;
		ByteArrayOutputStream log = new ByteArrayOutputStream();
		// System.out is swapped for a buffer so that the output of logcat can be checked: only the
		// call made while isLog is true prints. Both isLog and System.out are put back before the
		// assertion.
		System.setOut(new PrintStream(log));
		HPRTPrinterHelper.logcat("hidden");
		HPRTPrinterHelper.isLog = true;
		HPRTPrinterHelper.logcat("shown");
		HPRTPrinterHelper.isLog = false;
		System.setOut(out);
		assertEquals("shown", log.toString().trim());
	}
}
