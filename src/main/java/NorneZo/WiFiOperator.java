/*
 * Keeps one TCP connection to the printer. OpenPort connects with a 5-second limit and keeps the
 * socket's streams. Writes go out flushed on the output stream, and each read takes one block from
 * the input stream under a timeout set for that call. ClosePort closes the socket and clears the
 * stream fields that WriteData and ReadData test.
 */
package NorneZo;

import android.content.Context;
import android.hardware.usb.UsbDevice;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.Arrays;

/**
 * This is the Wi-Fi port: a TCP socket to the printer's host and port.
 */
public class WiFiOperator implements IPort {

	private static final int CONNECT_TIMEOUT = 5000;
	private Socket socket = null;
	private InputStream inStream = null;
	private OutputStream outStream = null;

	public WiFiOperator(Context context, String printerName) {
	}

	public boolean OpenPort(String address) {
		return false;
	}

	public boolean OpenPort(UsbDevice device) {
		return false;
	}

	/**
	 * A port that is not a decimal number, or a host that cannot be reached, throws. Either way
	 * the half-made socket is closed and false is returned.
	 */
	public boolean OpenPort(String host, String port) {
		try {
			socket = new Socket();
			socket.connect(new InetSocketAddress(host, Integer.parseInt(port)), CONNECT_TIMEOUT);
			inStream = socket.getInputStream();
			outStream = socket.getOutputStream();
			return true;
		} catch (Exception e) {
			HPRTPrinterHelper.logcat("WiFiOperator OpenPort:" + e);
			ClosePort();
			return false;
		}
	}

	public boolean ClosePort() {
		try {
			if (socket != null) {
				socket.close();
			}
		} catch (Exception e) {
			HPRTPrinterHelper.logcat("WiFiOperator ClosePort:" + e);
			return false;
		}
		socket = null;
		inStream = null;
		outStream = null;
		return true;
	}

	public int WriteData(byte[] data) {
		return WriteData(data, data == null ? 0 : data.length);
	}

	public int WriteData(byte[] data, int length) {
		if (outStream == null || data == null) {
			return -1;
		}
		try {
			outStream.write(data, 0, length);
			outStream.flush();
			return length;
		} catch (Exception e) {
			HPRTPrinterHelper.logcat("WiFiOperator WriteData:" + e);
			return -1;
		}
	}

	public byte[] ReadData(int time) {
		if (inStream == null) {
			return new byte[0];
		}
		try {
			// The timeout is set on every read, and 0 makes the read wait with no limit. A timeout
			// throws, which is logged and yields an empty array; the end of the stream also yields
			// an empty array.
			socket.setSoTimeout(time * 1000);
			byte[] buffer = new byte[1024];
			int iCount = inStream.read(buffer);
			return iCount > 0 ? Arrays.copyOf(buffer, iCount) : new byte[0];
		} catch (Exception e) {
			HPRTPrinterHelper.logcat("WiFiOperator ReadData:" + e);
			return new byte[0];
		}
	}

	public void IsBLEType(boolean isBLE) {
	}
}
