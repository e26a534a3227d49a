package NorneZo;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;

import org.robolectric.RuntimeEnvironment;

/**
 * The printer at the other end of the helper's Wi-Fi port in the tests: a socket on 127.0.0.1
 * that keeps what it receives and sends the replies it is given.
 */
class FakePrinter {

	private final ServerSocket server;
	private Socket client;
	private final ByteArrayOutputStream received = new ByteArrayOutputStream();

	private FakePrinter() throws Exception {
		server = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
		Thread reader = new Thread(() -> {
			try {
				Socket socket = server.accept();
				synchronized (received) {
					client = socket;
				}
				InputStream in = socket.getInputStream();
				byte[] buffer = new byte[4096];
				for (int n; (n = in.read(buffer)) > 0;) {
					synchronized (received) {
						received.write(buffer, 0, n);
						received.notifyAll();
					}
				}
			} catch (Exception e) {
				// the port was closed
			}
		});
		reader.setDaemon(true);
		reader.start();
	}

	/** Makes the helper for the model and opens its Wi-Fi port to a new fake printer. */
	static FakePrinter open(String model) throws Exception {
		FakePrinter printer = new FakePrinter();
		new HPRTPrinterHelper(RuntimeEnvironment.getApplication(), model);
		assertEquals(0, HPRTPrinterHelper.PortOpen("WiFi,127.0.0.1," + printer.server.getLocalPort()));
		return printer;
	}

	/** Waits until count bytes came (5 s at most), then returns all that came and forgets it. */
	byte[] take(int count) throws Exception {
		long end = System.currentTimeMillis() + 5000;
		synchronized (received) {
			while (received.size() < count && System.currentTimeMillis() < end) {
				received.wait(50);
			}
			received.wait(50);
			byte[] all = received.toByteArray();
			received.reset();
			return all;
		}
	}

	/** Asserts that exactly these bytes ("1B 40") came since the last take. */
	void got(String bytes) throws Exception {
		assertEquals(bytes, HPRTPrinterHelper.bytetohex(take((bytes.length() + 1) / 3)).trim());
	}

	/** Sends bytes to the helper, as the printer's reply. */
	void reply(byte[] data) throws Exception {
		synchronized (received) {
			while (client == null) {
				received.wait(50);
			}
			client.getOutputStream().write(data);
		}
	}

	/** Closes the helper's port and this printer. */
	void close() throws Exception {
		HPRTPrinterHelper.PortClose();
		server.close();
		if (client != null) {
			client.close();
		}
	}

	/** "1B 40" as bytes. */
	static byte[] hex(String text) {
		String[] parts = text.trim().split("\\s+");
		byte[] bytes = new byte[parts.length];
		for (int i = 0; i < parts.length; i++) {
			bytes[i] = (byte) Integer.parseInt(parts[i], 16);
		}
		return bytes;
	}
}
