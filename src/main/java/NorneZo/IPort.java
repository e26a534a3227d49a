/*
 * Declares the operations every transport shares, so one type can drive a Bluetooth, Wi-Fi, serial
 * or USB printer. The call order is OpenPort, any writes and reads, then ClosePort.
 */
package NorneZo;

import android.hardware.usb.UsbDevice;

/**
 * This is one printer connection. Each operator opens it through the overload of its own
 * transport; the other overloads return false.
 */
public interface IPort {

	/** Bluetooth: the device address. */
	boolean OpenPort(String address);

	/** Wi-Fi: host and port. Serial: device path and baud rate. */
	boolean OpenPort(String a, String b);

	/**
	 * USB: a device the app already holds permission for.
	 */
	boolean OpenPort(UsbDevice device);

	boolean ClosePort();

	/** Returns the number of bytes written, or -1 when data is null or the port fails or is not open. */
	int WriteData(byte[] data);

	/** Writes the first length bytes of data. */
	int WriteData(byte[] data, int length);

	/** Waits up to time seconds for the printer's reply; an empty array when none came. */
	byte[] ReadData(int time);

	/** Only the Bluetooth operator uses it: true selects BLE instead of classic SPP. */
	void IsBLEType(boolean isBLE);
}
