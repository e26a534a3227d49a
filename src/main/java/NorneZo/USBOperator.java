/*
 * Turns a UsbDevice into a claimed interface with a bulk OUT endpoint for commands and, when the
 * same interface has one, a bulk IN endpoint for replies. OpenPort needs a non-null context to
 * reach UsbManager, unlike the Wi-Fi and serial ports. WriteData and ReadData are single
 * bulkTransfer calls on those endpoints. ClosePort releases the interface and drops every handle,
 * so a later open starts clean.
 */
package NorneZo;

import android.content.Context;
import android.hardware.usb.UsbConstants;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbEndpoint;
import android.hardware.usb.UsbInterface;
import android.hardware.usb.UsbManager;

import java.util.Arrays;

/**
 * This is the USB port: the bulk endpoints of the printer's interface on a device the app already
 * has permission for.
 */
public class USBOperator implements IPort {

	/**
	 * Milliseconds that one bulkTransfer to the printer may block before it reports failure.
	 */
	private static final int WRITE_TIMEOUT = 10000;
	private Context context = null;
	private UsbDeviceConnection connection = null;
	private UsbInterface usbInterface = null;
	private UsbEndpoint outEndpoint = null;
	private UsbEndpoint inEndpoint = null;

	public USBOperator(Context context, String printerName) {
		this.context = context;
	}

	public boolean OpenPort(String address) {
		return false;
	}

	public boolean OpenPort(String a, String b) {
		return false;
	}

	public boolean OpenPort(UsbDevice device) {
		UsbManager usbManager = (UsbManager) context.getSystemService(Context.USB_SERVICE);
		// Asking for the permission is the app's part: without it the port does not open.
		if (!usbManager.hasPermission(device)) {
			HPRTPrinterHelper.logcat("USBOperator OpenPort: no permission for " + device.getDeviceName());
			return false;
		}
		connection = usbManager.openDevice(device);
		if (connection == null) {
			HPRTPrinterHelper.logcat("USBOperator OpenPort: openDevice failed");
			return false;
		}
		// The first interface with a bulk OUT endpoint is the printer's; its bulk IN carries replies.
		for (int i = 0; i < device.getInterfaceCount() && outEndpoint == null; i++) {
			usbInterface = device.getInterface(i);
			// inEndpoint is cleared for each interface, so an IN endpoint is kept only together
			// with an OUT endpoint of the same interface. The loop stops after the first interface
			// that has an OUT endpoint.
			inEndpoint = null;
			for (int j = 0; j < usbInterface.getEndpointCount(); j++) {
				UsbEndpoint endpoint = usbInterface.getEndpoint(j);
				if (endpoint.getType() != UsbConstants.USB_ENDPOINT_XFER_BULK) {
					continue;
				}
				if (endpoint.getDirection() == UsbConstants.USB_DIR_OUT) {
					outEndpoint = endpoint;
				} else {
					inEndpoint = endpoint;
				}
			}
		}
		// claimInterface with force true detaches any kernel driver bound to the interface. If
		// claiming fails, or no bulk OUT endpoint exists, the connection is closed and every
		// handle is dropped.
		if (outEndpoint == null || !connection.claimInterface(usbInterface, true)) {
			HPRTPrinterHelper.logcat("USBOperator OpenPort: no bulk OUT interface to claim");
			ClosePort();
			return false;
		}
		return true;
	}

	public boolean ClosePort() {
		if (connection != null) {
			if (usbInterface != null) {
				connection.releaseInterface(usbInterface);
			}
			connection.close();
		}
		connection = null;
		usbInterface = null;
		outEndpoint = null;
		inEndpoint = null;
		return true;
	}

	public int WriteData(byte[] data) {
		return WriteData(data, data == null ? 0 : data.length);
	}

	public int WriteData(byte[] data, int length) {
		if (connection == null || data == null) {
			return -1;
		}
		// bulkTransfer returns the number of bytes sent, or a negative value on error or after the
		// 10 s timeout.
		int iCount = connection.bulkTransfer(outEndpoint, data, length, WRITE_TIMEOUT);
		if (iCount < 0) {
			HPRTPrinterHelper.logcat("USBOperator WriteData: bulkTransfer failed");
			return -1;
		}
		return iCount;
	}

	public byte[] ReadData(int time) {
		if (connection == null || inEndpoint == null) {
			return new byte[0];
		}
		byte[] buffer = new byte[1024];
		// time in seconds becomes the transfer timeout in milliseconds. One transfer returns at
		// most 1024 bytes, and one with no data gives an empty array.
		int iCount = connection.bulkTransfer(inEndpoint, buffer, buffer.length, time * 1000);
		return iCount > 0 ? Arrays.copyOf(buffer, iCount) : new byte[0];
	}

	public void IsBLEType(boolean isBLE) {
	}
}
