/*
 * Runs the helper's USB port against Robolectric's UsbManager, using a shadow UsbDeviceConnection
 * that remembers which connection claimed an interface and answers bulk IN transfers with a static
 * reply array. addPrinter registers a printer-class device with one bulk IN and one bulk OUT
 * endpoint, then builds a helper on the application context. Each test then opens the port by
 * UsbDevice. Bytes written over the OUT endpoint are read back from the claimed connection's
 * outgoing data stream.
 */
package NorneZo;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.hardware.usb.IUsbSerialReader;
import android.hardware.usb.UsbConfiguration;
import android.hardware.usb.UsbConstants;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbEndpoint;
import android.hardware.usb.UsbInterface;
import android.hardware.usb.UsbManager;

import java.io.InputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowUsbDeviceConnection;

/**
 * The helper's USB port on Robolectric's USB manager: bulk writes reach the connection's
 * outgoing data, and a reply queued on the bulk IN endpoint comes back from ReadData.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = USBOperatorTest.ReplyingConnection.class)
public class USBOperatorTest {

	/** The stock connection, but its bulk IN transfer returns the queued reply. */
	@Implements(UsbDeviceConnection.class)
	public static class ReplyingConnection extends ShadowUsbDeviceConnection {
		/**
		 * Holds whichever connection last claimed an interface. The test reads it after PortOpen
		 * to reach the written data, and being static it carries over between tests.
		 */
		static ReplyingConnection claimed;
		/**
		 * Every bulk IN transfer returns these bytes. It stays empty until a test sets it, and a
		 * value set in one test remains for later ones.
		 */
		static byte[] reply = new byte[0];

		@Implementation
		protected boolean claimInterface(UsbInterface intf, boolean force) {
			claimed = this;
			return super.claimInterface(intf, force);
		}

		@Implementation
		protected int bulkTransfer(UsbEndpoint endpoint, byte[] buffer, int length, int timeout) {
			// OUT transfers keep the stock behaviour that records the data. The IN branch ignores
			// length and timeout and copies the whole reply, so a reply longer than the buffer
			// throws from System.arraycopy.
			if (endpoint.getDirection() == UsbConstants.USB_DIR_OUT) {
				return super.bulkTransfer(endpoint, buffer, length, timeout);
			}
			System.arraycopy(reply, 0, buffer, 0, reply.length);
			return reply.length;
		}
	}

	/** Adds a printer (bulk IN listed before OUT) to the manager and makes the helper for a TP805. */
	private static UsbDevice addPrinter(String name, boolean permission) {
		UsbInterface intf = new UsbInterface(0, 0, "printer", UsbConstants.USB_CLASS_PRINTER, 1, 2);
		// Address 0x81 has the direction bit set and is the IN endpoint. Because it is listed
		// first, the write and read checks pass only if the helper tells endpoints apart by
		// direction rather than by position.
		intf.setEndpoints(new UsbEndpoint[] {
				new UsbEndpoint(0x81, UsbConstants.USB_ENDPOINT_XFER_BULK, 64, 0),
				new UsbEndpoint(0x01, UsbConstants.USB_ENDPOINT_XFER_BULK, 64, 0) });
		UsbConfiguration config = new UsbConfiguration(1, "printer", 0, 50);
		config.setInterfaces(new UsbInterface[] { intf });
		UsbDevice device = new UsbDevice.Builder(name, 0x20d1, 0x7008, 0, 0, 0, "maker", "printer", "1.0",
				new UsbConfiguration[] { config }, "1", false, false, false, false, false)
				.build(new IUsbSerialReader.Default());
		Context context = RuntimeEnvironment.getApplication();
		// The permission flag sets whether the shadow manager reports access to this device; the
		// second test passes false.
		shadowOf((UsbManager) context.getSystemService(Context.USB_SERVICE)).addOrUpdateUsbDevice(device, permission);
		// The instance is discarded, and the tests go on through the helper's static methods.
		new HPRTPrinterHelper(context, "TP805");
		return device;
	}

	@Test
	public void printsAndReadsThroughBulkEndpoints() throws Exception {
		// PortOpen returns 0 on success, and PrintText returns 5, the count of bytes written for
		// "Hello".
		assertEquals(0, HPRTPrinterHelper.PortOpen(addPrinter("/dev/bus/usb/001/002", true)));
		assertEquals("USB", HPRTPrinterHelper.PortType());
		assertEquals(5, HPRTPrinterHelper.PrintText("Hello"));
		// available() covers everything written so far, so readNBytes takes exactly the bytes that
		// went out over the OUT endpoint.
		InputStream sent = ReplyingConnection.claimed.getOutgoingDataStream();
		assertArrayEquals("Hello".getBytes(), sent.readNBytes(sent.available()));
		ReplyingConnection.reply = FakePrinter.hex("12 34");
		assertArrayEquals(FakePrinter.hex("12 34"), HPRTPrinterHelper.ReadData(2));
		HPRTPrinterHelper.PortClose();
	}

	@Test
	public void refusesDeviceWithoutPermissionAndNoDevice() throws Exception {
		// A registered device without permission is refused with -1, and so is a null device.
		assertEquals(-1, HPRTPrinterHelper.PortOpen(addPrinter("/dev/bus/usb/001/003", false)));
		assertEquals(-1, HPRTPrinterHelper.PortOpen((UsbDevice) null));
	}
}
