/*
 * Wraps one jSerialComm port. OpenPort configures and opens it, the writes and reads go straight
 * to writeBytes and readBytes, and every method first checks serialPort, which is null whenever
 * the port is not open.
 */
package NorneZo;

import android.content.Context;
import android.hardware.usb.UsbDevice;

import com.fazecast.jSerialComm.SerialPort;

import java.util.Arrays;

/**
 * This is the serial port: a device path opened through jSerialComm at the given baud rate,
 * 8 data bits, 1 stop bit, no parity and no flow control.
 */
public class SerialOperator implements IPort {

	private SerialPort serialPort = null;

	public SerialOperator(Context context, String printerName) {
	}

	public boolean OpenPort(String address) {
		return false;
	}

	public boolean OpenPort(UsbDevice device) {
		return false;
	}

	/**
	 * baud must be a decimal number. A NumberFormatException, like any other failure here, is
	 * logged and leaves the port null, so later writes return -1.
	 */
	public boolean OpenPort(String path, String baud) {
		try {
			serialPort = SerialPort.getCommPort(path);
			serialPort.setComPortParameters(Integer.parseInt(baud), 8, SerialPort.ONE_STOP_BIT,
					SerialPort.NO_PARITY);
			serialPort.setFlowControl(SerialPort.FLOW_CONTROL_DISABLED);
			if (serialPort.openPort()) {
				return true;
			}
			HPRTPrinterHelper.logcat("SerialOperator OpenPort: cannot open " + path);
		} catch (Exception e) {
			HPRTPrinterHelper.logcat("SerialOperator OpenPort:" + e);
		}
		serialPort = null;
		return false;
	}

	public boolean ClosePort() {
		if (serialPort != null && !serialPort.closePort()) {
			HPRTPrinterHelper.logcat("SerialOperator ClosePort: closePort failed");
			return false;
		}
		serialPort = null;
		return true;
	}

	public int WriteData(byte[] data) {
		return WriteData(data, data == null ? 0 : data.length);
	}

	public int WriteData(byte[] data, int length) {
		if (serialPort == null || data == null) {
			return -1;
		}
		// The count that writeBytes reports is returned as it stands; only a negative count is
		// turned into -1.
		int iCount = serialPort.writeBytes(data, length);
		if (iCount < 0) {
			HPRTPrinterHelper.logcat("SerialOperator WriteData: writeBytes failed");
			return -1;
		}
		return iCount;
	}

	public byte[] ReadData(int time) {
		if (serialPort == null) {
			return new byte[0];
		}
		// Semi-blocking: returns as soon as some bytes came, or after time seconds with none.
		serialPort.setComPortTimeouts(SerialPort.TIMEOUT_READ_SEMI_BLOCKING, time * 1000, 0);
		// One call returns at most 1024 bytes, so a longer reply needs further calls.
		byte[] buffer = new byte[1024];
		int iCount = serialPort.readBytes(buffer, buffer.length);
		return iCount > 0 ? Arrays.copyOf(buffer, iCount) : new byte[0];
	}

	public void IsBLEType(boolean isBLE) {
	}
}
