/*
 * Drives HPRTPrinterHelper's Bluetooth port against Robolectric's Bluetooth shadows, so no radio
 * is needed. Each test first builds a helper and calls IsBLEType to pick classic RFCOMM or BLE. It
 * then opens the port with a "Bluetooth,<MAC>" string, prints, answers a blocking ReadData from a
 * delayed thread, and closes. The BLE flag is static state in the helper, so the @After hook puts
 * it back to classic. The test reaches the socket or GATT the helper opened by asking the same
 * shadow device for it.
 */
package NorneZo;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothSocket;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The Bluetooth port through the helper: classic SPP on Robolectric's shared socket, BLE on its
 * shadow GATT.
 */
@RunWith(RobolectricTestRunner.class)
public class BTOperatorTest {

	/**
	 * One address serves both the port string and device(), so the test and the helper meet on the
	 * same shadow device.
	 */
	private static final String MAC = "00:11:22:33:44:55";

	private static BluetoothDevice device() {
		return BluetoothAdapter.getDefaultAdapter().getRemoteDevice(MAC);
	}

	/**
	 * The instance is dropped at once: the port calls are static, and IsBLEType only sets which
	 * kind of link the next PortOpen makes.
	 */
	private static void helper(boolean ble) {
		new HPRTPrinterHelper(RuntimeEnvironment.getApplication(), "MPT-II").IsBLEType(ble);
	}

	/** The BLE flag is static in the helper: later tests start classic. */
	@After
	public void classicAgain() {
		helper(false);
	}

	/** Runs the reply 300 ms later on another thread, while ReadData waits. */
	private static void later(Runnable reply) {
		// The reply must come from another thread because ReadData blocks the test thread while it
		// waits. If the sleep is interrupted, no reply is sent.
		new Thread(() -> {
			try {
				Thread.sleep(300);
			} catch (InterruptedException e) {
				return;
			}
			reply.run();
		}).start();
	}

	@Test
	public void classicPrintsAndReadsTheReply() throws Exception {
		helper(false);
		assertEquals(0, HPRTPrinterHelper.PortOpen("Bluetooth," + MAC));
		assertEquals("Bluetooth", HPRTPrinterHelper.PortType());
		// The serial port profile UUID. The shadow hands back the socket the helper connected, so
		// the test can see its streams.
		BluetoothSocket socket = device().createRfcommSocketToServiceRecord(
				UUID.fromString("00001101-0000-1000-8000-00805F9B34FB"));

		// PrintText returns the number of bytes sent: 5 for "Hello".
		assertEquals(5, HPRTPrinterHelper.PrintText("Hello"));
		// The sink holds everything the helper wrote, and available() bytes are read in one go.
		InputStream sink = shadowOf(socket).getOutputStreamSink();
		byte[] written = new byte[sink.available()];
		sink.read(written);
		assertArrayEquals("Hello".getBytes("GBK"), written);

		// The bytes go into the socket's input 300 ms later, while ReadData(3) is already waiting,
		// and it returns just the two bytes that came.
		later(() -> {
			try {
				shadowOf(socket).getInputStreamFeeder().write(FakePrinter.hex("12 34"));
			} catch (IOException e) {
				throw new RuntimeException(e);
			}
		});
		assertArrayEquals(FakePrinter.hex("12 34"), HPRTPrinterHelper.ReadData(3));
		assertTrue(HPRTPrinterHelper.PortClose());
		// PortClose closes the shared socket, which the test sees through its own reference.
		assertFalse(socket.isConnected());
	}

	@Test
	public void blePrintsInChunksAndReadsTheNotification() throws Exception {
		List<byte[]> chunks = new ArrayList<>();
		BluetoothGattService service = new BluetoothGattService(UUID.randomUUID(),
				BluetoothGattService.SERVICE_TYPE_PRIMARY);
		BluetoothGattCharacteristic notify = new BluetoothGattCharacteristic(UUID.randomUUID(),
				BluetoothGattCharacteristic.PROPERTY_NOTIFY, 0);
		// The client configuration descriptor. PortOpen must write ENABLE_NOTIFICATION_VALUE into
		// it to receive replies, as checked after opening.
		BluetoothGattDescriptor ccc = new BluetoothGattDescriptor(
				UUID.fromString("00002902-0000-1000-8000-00805f9b34fb"), BluetoothGattDescriptor.PERMISSION_WRITE);
		notify.addDescriptor(ccc);
		// Overriding setValue records every chunk the helper puts on the characteristic before a
		// write. The clone keeps a recorded chunk from changing if the same array is filled again.
		BluetoothGattCharacteristic write = new BluetoothGattCharacteristic(UUID.randomUUID(),
				BluetoothGattCharacteristic.PROPERTY_WRITE, BluetoothGattCharacteristic.PERMISSION_WRITE) {
			@Override
			public boolean setValue(byte[] value) {
				chunks.add(value.clone());
				return super.setValue(value);
			}
		};
		service.addCharacteristic(notify);
		service.addCharacteristic(write);
		// This runs when the helper connects its GATT: it exposes the service, allows notification
		// and reports the connection. Without it, the connection never completes, as the last test
		// shows.
		shadowOf(device()).setGattConnectionInterceptor(g -> {
			shadowOf(g).addDiscoverableService(service);
			shadowOf(g).allowCharacteristicNotification(notify);
			shadowOf(g).notifyConnection(MAC);
		});
		helper(true);
		assertEquals(0, HPRTPrinterHelper.PortOpen("Bluetooth," + MAC));
		assertArrayEquals(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE, ccc.getValue());

		String text = "A line of forty-five bytes for the BLE port.\n";
		// At most 20 bytes per write, 45 bytes go out as 20 + 20 + 5, hence the three chunks.
		assertEquals(45, HPRTPrinterHelper.PrintText(text));
		ByteArrayOutputStream joined = new ByteArrayOutputStream();
		for (byte[] chunk : chunks) {
			assertTrue(chunk.length <= 20);
			joined.write(chunk);
		}
		assertEquals(3, chunks.size());
		assertEquals(text, joined.toString("GBK"));

		BluetoothGatt gatt = shadowOf(device()).getBluetoothGatts().get(0);
		// The reply enters through the helper's own GATT callback, as a notification on the notify
		// characteristic.
		later(() -> shadowOf(gatt).getGattCallback().onCharacteristicChanged(gatt, notify, FakePrinter.hex("5F 31 00")));
		assertArrayEquals(FakePrinter.hex("5F 31 00"), HPRTPrinterHelper.ReadData(3));
		assertTrue(HPRTPrinterHelper.PortClose());
		assertTrue(shadowOf(gatt).isClosed());
	}

	@Test
	public void aDeviceThatNeverConnectsFailsToOpen() throws Exception {
		helper(true);
		// With no interceptor the connection is never reported, so PortOpen gives -1 and closes
		// the GATT it made.
		assertEquals(-1, HPRTPrinterHelper.PortOpen("Bluetooth," + MAC));
		assertTrue(shadowOf(shadowOf(device()).getBluetoothGatts().get(0)).isClosed());

		helper(false);
		// the shadow socket refuses to connect once closed
		device().createRfcommSocketToServiceRecord(UUID.randomUUID()).close();
		assertEquals(-1, HPRTPrinterHelper.PortOpen("Bluetooth," + MAC));
	}
}
