/*
 * Keeps one printer link over Bluetooth: an RFCOMM socket, or a GATT connection when
 * IsBLEType(true) was called before OpenPort. Every GATT step (connect, discover, descriptor
 * write, each chunk write) runs through Run. Run swaps in a fresh latch, starts the request, and
 * blocks until the matching callback calls Finish or the timeout passes. Notifications come in on
 * a callback thread through Keep into the received buffer, which ReadData drains under the same
 * monitor. ClosePort tears down whichever link is open and clears the handles, after which
 * WriteData returns -1 and ReadData returns an empty array.
 */
package NorneZo;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.BluetoothSocket;
import android.content.Context;
import android.hardware.usb.UsbDevice;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Arrays;
import java.util.UUID;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * This is the Bluetooth port: a classic SPP socket to the printer's address, or with
 * IsBLEType(true) a GATT connection that writes to its first writable characteristic and reads
 * what its notify characteristic sends.
 */
public class BTOperator implements IPort {

	private static final UUID SPP_UUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");
	private static final UUID CCC_UUID = UUID.fromString("00002902-0000-1000-8000-00805F9B34FB");
	private static final int CONNECT_TIMEOUT = 3000;
	private static final int WRITE_TIMEOUT = 2000;
	/**
	 * Bytes per GATT write. 20 is the payload one write carries at the default ATT MTU of 23, and
	 * no larger MTU is requested anywhere here.
	 */
	private static final int BLE_CHUNK = 20;
	private Context context = null;
	private boolean isBLE = false;
	/* classic */
	private BluetoothSocket socket = null;
	private InputStream inStream = null;
	private OutputStream outStream = null;
	/* BLE */
	private BluetoothGatt gatt = null;
	private BluetoothGattCharacteristic writeCharacteristic = null;
	/**
	 * The latch of the one GATT request in flight. It is replaced before each request starts, so
	 * that request's callback counts down the latch that Await is blocked on.
	 */
	private volatile CountDownLatch pending = null;
	private volatile boolean isDone = false;
	private final ByteArrayOutputStream received = new ByteArrayOutputStream();

	/**
	 * onConnectionStateChange calls Finish for every state change, so a disconnect while a request
	 * is waiting ends that request as failed.
	 */
	private final BluetoothGattCallback callback = new BluetoothGattCallback() {
		@Override
		public void onConnectionStateChange(BluetoothGatt g, int status, int newState) {
			Finish(newState == BluetoothProfile.STATE_CONNECTED);
		}

		@Override
		public void onServicesDiscovered(BluetoothGatt g, int status) {
			Finish(status == BluetoothGatt.GATT_SUCCESS);
		}

		@Override
		public void onDescriptorWrite(BluetoothGatt g, BluetoothGattDescriptor descriptor, int status) {
			Finish(status == BluetoothGatt.GATT_SUCCESS);
		}

		@Override
		public void onCharacteristicWrite(BluetoothGatt g, BluetoothGattCharacteristic characteristic, int status) {
			Finish(status == BluetoothGatt.GATT_SUCCESS);
		}

		/* Android 13 and later */
		@Override
		public void onCharacteristicChanged(BluetoothGatt g, BluetoothGattCharacteristic characteristic, byte[] value) {
			Keep(value);
		}

		/* before Android 13 */
		@Override
		public void onCharacteristicChanged(BluetoothGatt g, BluetoothGattCharacteristic characteristic) {
			Keep(characteristic.getValue());
		}
	};

	public BTOperator(Context context, String printerName) {
		this.context = context;
	}

	public boolean OpenPort(String a, String b) {
		return false;
	}

	public boolean OpenPort(UsbDevice device) {
		return false;
	}

	/**
	 * Any exception, such as an address that getRemoteDevice rejects or a refused RFCOMM connect,
	 * is logged; the port is then closed and false is returned. socket.connect blocks until the
	 * printer answers or the attempt fails.
	 */
	public boolean OpenPort(String address) {
		try {
			BluetoothDevice device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(address);
			if (isBLE) {
				return OpenGatt(device);
			}
			socket = device.createRfcommSocketToServiceRecord(SPP_UUID);
			socket.connect();
			inStream = socket.getInputStream();
			outStream = socket.getOutputStream();
			return true;
		} catch (Exception e) {
			HPRTPrinterHelper.logcat("BTOperator OpenPort:" + e);
			ClosePort();
			return false;
		}
	}

	/* Connects, discovers the services, picks the write characteristic and enables notifications. */
	private boolean OpenGatt(BluetoothDevice device) throws Exception {
		// The latch is set before connectGatt because the connection callback can arrive on
		// another thread before connectGatt has even returned.
		pending = new CountDownLatch(1);
		gatt = device.connectGatt(context, false, callback);
		// The short-circuit order matters. Discovery is requested only after STATE_CONNECTED is
		// reported within 3 s, and gatt.getServices is read only once discovery has succeeded.
		if (gatt == null || !Await(CONNECT_TIMEOUT) || !Run(() -> gatt.discoverServices(), CONNECT_TIMEOUT)) {
			HPRTPrinterHelper.logcat("BTOperator OpenPort: no connection to " + device.getAddress());
			ClosePort();
			return false;
		}
		BluetoothGattCharacteristic notifyCharacteristic = null;
		// The first characteristic, in service order, that allows either kind of write becomes the
		// output. The first with notify becomes the input. The two are picked independently, so
		// one characteristic may serve as both.
		for (BluetoothGattService service : gatt.getServices()) {
			for (BluetoothGattCharacteristic characteristic : service.getCharacteristics()) {
				int properties = characteristic.getProperties();
				if (writeCharacteristic == null && (properties & (BluetoothGattCharacteristic.PROPERTY_WRITE
						| BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE)) != 0) {
					writeCharacteristic = characteristic;
				}
				if (notifyCharacteristic == null && (properties & BluetoothGattCharacteristic.PROPERTY_NOTIFY) != 0) {
					notifyCharacteristic = characteristic;
				}
			}
		}
		if (writeCharacteristic == null) {
			HPRTPrinterHelper.logcat("BTOperator OpenPort: no write characteristic");
			ClosePort();
			return false;
		}
		// Notifications are optional. Without a notify characteristic, or when enabling one fails,
		// the port still opens and BLE reads simply time out empty.
		if (notifyCharacteristic != null && gatt.setCharacteristicNotification(notifyCharacteristic, true)) {
			BluetoothGattDescriptor descriptor = notifyCharacteristic.getDescriptor(CCC_UUID);
			if (descriptor != null) {
				descriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
				Run(() -> gatt.writeDescriptor(descriptor), WRITE_TIMEOUT);
			}
		}
		return true;
	}

	public boolean ClosePort() {
		try {
			if (socket != null) {
				socket.close();
			}
			if (gatt != null) {
				gatt.disconnect();
				gatt.close();
			}
		} catch (Exception e) {
			HPRTPrinterHelper.logcat("BTOperator ClosePort:" + e);
			return false;
		}
		socket = null;
		inStream = null;
		outStream = null;
		gatt = null;
		writeCharacteristic = null;
		return true;
	}

	public int WriteData(byte[] data) {
		return WriteData(data, data == null ? 0 : data.length);
	}

	public int WriteData(byte[] data, int length) {
		if (data == null) {
			return -1;
		}
		try {
			if (writeCharacteristic != null) {
				// Each chunk waits up to 2 s for its write callback before the next one starts.
				// For 45 bytes the chunks are 0..20, 20..40 and 40..45. A failed chunk returns -1
				// even though the earlier chunks already reached the printer.
				for (int i = 0; i < length; i += BLE_CHUNK) {
					byte[] chunk = Arrays.copyOfRange(data, i, Math.min(i + BLE_CHUNK, length));
					if (!Run(() -> writeCharacteristic.setValue(chunk) && gatt.writeCharacteristic(writeCharacteristic),
							WRITE_TIMEOUT)) {
						HPRTPrinterHelper.logcat("BTOperator WriteData: chunk at " + i + " not written");
						return -1;
					}
				}
				return length;
			}
			if (outStream == null) {
				return -1;
			}
			outStream.write(data, 0, length);
			outStream.flush();
			return length;
		} catch (Exception e) {
			HPRTPrinterHelper.logcat("BTOperator WriteData:" + e);
			return -1;
		}
	}

	/**
	 * time is in seconds, and time * 1000L keeps the product in the long range. Everything
	 * gathered so far is returned at once and the buffer is emptied, so one reply may span several
	 * calls.
	 */
	public byte[] ReadData(int time) {
		long end = System.currentTimeMillis() + time * 1000L;
		try {
			if (gatt != null) {
				synchronized (received) {
					// The loop also covers spurious wakeups and ends early once Keep calls
					// notifyAll. wait gets at least 1 ms because wait(0) would block with no end.
					// With time 0 nothing waits, and only bytes already buffered come back.
					while (received.size() == 0 && System.currentTimeMillis() < end) {
						received.wait(Math.max(1, end - System.currentTimeMillis()));
					}
					byte[] data = received.toByteArray();
					received.reset();
					return data;
				}
			}
			if (inStream == null) {
				return new byte[0];
			}
			// Classic has no notification, so this polls available() every 20 ms until bytes
			// arrive or the time is up. It then reads only what is buffered at that moment.
			while (inStream.available() == 0 && System.currentTimeMillis() < end) {
				Thread.sleep(20);
			}
			byte[] buffer = new byte[inStream.available()];
			int iCount = buffer.length > 0 ? inStream.read(buffer) : 0;
			return iCount > 0 ? Arrays.copyOf(buffer, iCount) : new byte[0];
		} catch (Exception e) {
			HPRTPrinterHelper.logcat("BTOperator ReadData:" + e);
			return new byte[0];
		}
	}

	public void IsBLEType(boolean isBLE) {
		this.isBLE = isBLE;
	}

	/* Starts a GATT request, then waits for its callback. */
	private boolean Run(Callable<Boolean> request, int timeout) throws Exception {
		// A false from request.call means the request was never started. In that case the latch is
		// not awaited and failure is reported at once, instead of after the timeout.
		pending = new CountDownLatch(1);
		return request.call() && Await(timeout);
	}

	/* True when the pending request's callback came in time and reported success. */
	private boolean Await(int timeout) throws InterruptedException {
		return pending.await(timeout, TimeUnit.MILLISECONDS) && isDone;
	}

	/**
	 * pending is read once into a local, so the null check and countDown act on the same latch
	 * even if Run replaces it in the meantime.
	 */
	private void Finish(boolean ok) {
		isDone = ok;
		CountDownLatch latch = pending;
		if (latch != null) {
			latch.countDown();
		}
	}

	private void Keep(byte[] value) {
		if (value == null) {
			return;
		}
		synchronized (received) {
			received.write(value, 0, value.length);
			received.notifyAll();
		}
	}
}
