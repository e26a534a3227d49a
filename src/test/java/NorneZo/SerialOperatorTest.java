/*
 * Runs the helper's serial port over a pty pair from socat. The helper opens one end by path, and
 * jSerialComm opens the other end to act as the printer. Data goes both ways: printed text is read
 * at the printer end, and bytes written there come back through ReadData. A missing device path
 * must fail to open. The socat process is stopped in finally, so a failed assert does not leave it
 * running.
 */
package NorneZo;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.fazecast.jSerialComm.SerialPort;

import java.io.File;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The helper's serial port on a pty pair made by socat: the helper opens one end, the test plays
 * the printer on the other.
 */
@RunWith(RobolectricTestRunner.class)
public class SerialOperatorTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@Test
	public void printsAndReadsThroughPtyAndRefusesMissingPath() throws Exception {
		File a = new File(folder.getRoot(), "A"), b = new File(folder.getRoot(), "B");
		// raw with echo off passes bytes through unchanged and keeps written bytes from coming
		// back to the writer.
		Process socat = new ProcessBuilder("socat", "pty,raw,echo=0,link=" + a, "pty,raw,echo=0,link=" + b).start();
		try {
			// Waits up to 100 × 50 ms = 5 s for socat to create both links.
			for (int i = 0; i < 100 && !(a.exists() && b.exists()); i++) {
				Thread.sleep(50);
			}
			SerialPort printer = SerialPort.getCommPort(b.getPath());
			assertTrue(printer.openPort());
			// Reads block up to 2000 ms, so readBytes waits for the helper's write to arrive.
			printer.setComPortTimeouts(SerialPort.TIMEOUT_READ_BLOCKING, 2000, 0);
			new HPRTPrinterHelper(RuntimeEnvironment.getApplication(), "TP805");
			assertEquals(0, HPRTPrinterHelper.PortOpen("Serial," + a + ",9600"));
			assertEquals("Serial", HPRTPrinterHelper.PortType());
			assertEquals(5, HPRTPrinterHelper.PrintText("Hello"));
			byte[] got = new byte[5];
			assertEquals(5, printer.readBytes(got, 5));
			assertArrayEquals("Hello".getBytes(), got);
			printer.writeBytes(FakePrinter.hex("12 34"), 2);
			assertArrayEquals(FakePrinter.hex("12 34"), HPRTPrinterHelper.ReadData(2));
			HPRTPrinterHelper.PortClose();
			printer.closePort();
			// A path with no device behind it makes PortOpen return -1.
			assertEquals(-1, HPRTPrinterHelper.PortOpen("Serial," + new File(folder.getRoot(), "none") + ",9600"));
		} finally {
			ProcessHandle.of(socat.pid()).ifPresent(ProcessHandle::destroy);
			// Waiting for socat to exit before the temporary folder is deleted keeps the link
			// files from lingering.
			socat.waitFor();
		}
	}
}
