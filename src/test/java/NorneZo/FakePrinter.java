/*
 * Plays the printer at the far end of the helper's Wi-Fi port. A daemon thread accepts one
 * connection and appends every byte it reads to a buffer. take and got drain that buffer from the
 * test thread, and reply writes back on the same connection. The buffer is also the lock and
 * monitor that both threads use for the bytes and the client socket. JUnit calls before and after
 * around each test: opening needs the server to be listening, and closing shuts the helper's port
 * before the sockets.
 */
package NorneZo;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;

import org.junit.rules.ExternalResource;
import org.robolectric.RuntimeEnvironment;

/**
 * The printer at the other end of the helper's Wi-Fi port in the tests: a socket on 127.0.0.1
 * that keeps what it receives and sends the replies it is given. As a rule, it makes the helper
 * for the model and opens its Wi-Fi port to this printer before each test, and closes both after.
 */
class FakePrinter extends ExternalResource {

	private final String model;
	private ServerSocket server;
	private Socket client;
	/**
	 * Guarded by its own monitor. The reader adds to it and take empties it, so no byte is counted
	 * twice.
	 */
	private final ByteArrayOutputStream received = new ByteArrayOutputStream();

	FakePrinter(String model) {
		this.model = model;
	}

	@Override
	protected void before() throws Exception {
		// Port 0 lets the system pick a free port on loopback. Backlog 1 suffices because only the
		// helper connects.
		server = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
		Thread reader = new Thread(() -> {
			try {
				Socket socket = server.accept();
				synchronized (received) {
					client = socket;
				}
				InputStream in = socket.getInputStream();
				byte[] buffer = new byte[4096];
				// The loop ends at end of stream. Closing the sockets makes the read throw, which
				// the catch absorbs.
				for (int n; (n = in.read(buffer)) > 0;) {
					synchronized (received) {
						received.write(buffer, 0, n);
						// Wakes a take that is waiting for more bytes.
						received.notifyAll();
					}
				}
			} catch (Exception e) {
				// the port was closed
			}
		});
		// A daemon thread, so a reader still blocked in accept or read never keeps the JVM alive.
		reader.setDaemon(true);
		reader.start();
		// The constructor sets the static model state that PortOpen and every later call use. The
		// listening server already queues the connection, so accept may run before or after.
		new HPRTPrinterHelper(RuntimeEnvironment.getApplication(), model);
		assertEquals(0, HPRTPrinterHelper.PortOpen("WiFi,127.0.0.1," + server.getLocalPort()));
	}

	/** Waits until count bytes came (5 s at most), then returns all that came and forgets it. */
	byte[] take(int count) throws Exception {
		long end = System.currentTimeMillis() + 5000;
		synchronized (received) {
			while (received.size() < count && System.currentTimeMillis() < end) {
				received.wait(50);
			}
			// Even after enough bytes arrived, one more short wait lets late bytes in. A send
			// longer than expected then shows up as a mismatch in got, not as leftovers for the
			// next take.
			received.wait(50);
			byte[] all = received.toByteArray();
			received.reset();
			return all;
		}
	}

	/** Asserts that exactly these bytes ("1B 40") came since the last take. */
	void got(String bytes) throws Exception {
		// The byte count comes from the text: "1B 40" has 5 characters, and (5 + 1) / 3 = 2 bytes.
		assertEquals(bytes, HPRTPrinterHelper.bytetohex(take((bytes.length() + 1) / 3)).trim());
	}

	/** Sends bytes to the helper, as the printer's reply. */
	void reply(byte[] data) throws Exception {
		synchronized (received) {
			// reply may be called before the reader accepted the helper's connection, so it waits
			// for client to be set.
			while (client == null) {
				received.wait(50);
			}
			client.getOutputStream().write(data);
		}
	}

	/** Closes the helper's port and this printer. */
	@Override
	protected void after() {
		try {
			HPRTPrinterHelper.PortClose();
			server.close();
			if (client != null) {
				client.close();
			}
		} catch (Exception e) {
			throw new AssertionError(e);
		}
	}

	/** "1B 40" as bytes. */
	static byte[] hex(String text) {
		String[] parts = text.trim().split("\\s+");
		byte[] bytes = new byte[parts.length];
		for (int i = 0; i < parts.length; i++) {
			// Parsing in base 16 and then narrowing keeps values above 7F: "FF" becomes 255, and
			// then the byte -1.
			bytes[i] = (byte) Integer.parseInt(parts[i], 16);
		}
		return bytes;
	}
}
