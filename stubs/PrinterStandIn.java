// PrinterStandIn: a plain stand-in for an ESC/POS thermal printer on Wi-Fi, to try the library
// without the device. Run: java stubs/PrinterStandIn.java <port>
// It listens on 127.0.0.1 (one connection after another), prints each read in hex ("<-") and
// answers the queries that HPRTPrinterHelper reads ("->"), in the layouts the helper parses.
// Status values, the version, the battery level and the memory sizes are fixed; NV user memory,
// graphics key codes and remaining capacities follow from what it was sent (kept across connections).

import java.io.*;
import java.net.*;
import java.nio.charset.StandardCharsets;
import java.util.*;

public class PrinterStandIn {

	static final long NV_SIZE = 262144, DOWNLOAD_SIZE = 131072; // graphics memories, bytes
	static final Map<String, Long> nv = new TreeMap<>(), download = new TreeMap<>(); // key code -> data bytes
	static final Map<Long, Byte> user = new HashMap<>(); // NV user memory, address -> byte
	static byte[] buf = new byte[0]; // received bytes not parsed yet
	static int pos; // start of the command being parsed in buf
	static long skip; // data bytes still to pass over
	static OutputStream out;
	static String ip;

	public static void main(String[] args) throws Exception {
		ServerSocket server = new ServerSocket(Integer.parseInt(args[0]), 1, InetAddress.getLoopbackAddress());
		System.out.println("listening on 127.0.0.1:" + server.getLocalPort());
		while (true) {
			try (Socket socket = server.accept()) {
				System.out.println("connected");
				out = socket.getOutputStream();
				ip = socket.getLocalAddress().getHostAddress();
				buf = new byte[0];
				skip = 0;
				InputStream in = socket.getInputStream();
				byte[] b = new byte[4096];
				for (int n; (n = in.read(b)) > 0;) {
					System.out.println("<- " + hex(b, n));
					feed(b, n);
				}
			} catch (IOException e) {
				System.out.println(e);
			}
			System.out.println("closed");
		}
	}

	/** Parses every complete command of the stream; keeps an incomplete one for the next read. */
	static void feed(byte[] b, int n) throws IOException {
		int from = (int) Math.min(skip, n);
		skip -= from;
		buf = Arrays.copyOf(buf, buf.length + n - from);
		System.arraycopy(b, from, buf, buf.length - (n - from), n - from);
		pos = 0;
		try {
			while (pos < buf.length) {
				long end = pos + step();
				skip = Math.max(0, end - buf.length);
				pos = (int) Math.min(end, buf.length);
			}
		} catch (More e) { // the rest of the command comes with a later read
		}
		buf = Arrays.copyOfRange(buf, pos, buf.length);
	}

	/** Byte k of the command; throws More when it has not come yet. */
	static int at(long k) {
		if (pos + k >= buf.length) {
			throw new More();
		}
		return buf[(int) (pos + k)] & 0xFF;
	}

	/** The n-byte value at k, low byte first. */
	static long le(long k, int n) {
		long v = 0;
		for (int i = n - 1; i >= 0; i--) {
			v = v << 8 | at(k + i);
		}
		return v;
	}

	/** Handles the command at pos and returns its whole length (data included); 1 for a plain byte. */
	static long step() throws IOException {
		int c = at(0);
		if (c == 0x10 && at(1) == 0x04) { // DLE EOT n: real-time status
			at(2);
			// The same byte answers every n, whereas an ESC/POS printer gives a different status
			// byte for each n.
			reply(0x12);
			return 3;
		}
		if (c == 0x10 && at(1) == 0x14) { // DLE DC4 fn
			int fn = at(2), length = fn == 7 ? 4 : fn == 8 ? 10 : 5;
			at(length - 1);
			if (fn == 7) { // specified status in real time
				reply(0x00);
			}
			return length;
		}
		if (c == 0x10 && at(1) == 0x05) { // DLE ENQ n
			// The request is passed over and nothing is done, whereas an ESC/POS printer acts on
			// the DLE ENQ n request it names.
			return 3;
		}
		if (c == 0x1D && at(1) == 0x72 || c == 0x1B && at(1) == 0x75) { // GS r n, ESC u n
			at(2);
			reply(0x00);
			return 3;
		}
		if (c == 0x1B && at(1) == 0x76) { // ESC v: paper sensor
			reply(0x00);
			return 2;
		}
		if (c == 0x1D && at(1) == 0x49) { // GS I n: version, battery (one byte, percent), identity
			int n = at(2);
			reply(n == 0x62 ? new byte[] { 80 } : text(0x5F, n == 0x41 ? "1.05" : "PrinterStandIn"));
			return 3;
		}
		if (c == 0x12 && at(1) == 0x43 && at(2) == 0x45 && at(3) == 0x52) { // read IP
			reply(ip.getBytes());
			return 4;
		}
		if (c == 0x1C && at(1) == 0x67 && (at(2) == 0x31 || at(2) == 0x32)) { // FS g 1 / FS g 2
			long address = le(4, 4);
			int size = (int) le(8, 2);
			byte[] data = new byte[size];
			if (at(2) == 0x31) {
				at(10 + size - 1);
				for (int i = 0; i < size; i++) {
					user.put(address + i, (byte) at(10 + i));
				}
				return 10 + size;
			}
			for (int i = 0; i < size; i++) {
				data[i] = user.getOrDefault(address + i, (byte) 0);
			}
			reply(data);
			return 10;
		}
		if ((c == 0x1B || c == 0x1C || c == 0x1D) && at(1) == 0x28) { // ESC/FS/GS ( x pL pH ...
			long length = 5 + le(3, 2);
			if (c == 0x1D && at(2) == 0x4C) {
				graphics(5, length);
			}
			return length;
		}
		if (c == 0x1D && at(1) == 0x38 && at(2) == 0x4C) { // GS 8 L p1..p4 ...
			long length = 7 + le(3, 4);
			graphics(7, length);
			return length;
		}
		if (c == 0x1D && at(1) == 0x76 && at(2) == 0x30) { // GS v 0: raster image
			return 8 + le(4, 2) * le(6, 2);
		}
		if (c == 0x1D && at(1) == 0x6B && at(2) >= 0x41) { // GS k m n: barcode
			return 4 + at(3);
		}
		if (c == 0x1B && at(1) == 0x2A) { // ESC * m nL nH: bit image
			return 5 + le(3, 2) * (at(2) < 32 ? 1 : 3);
		}
		if (c == 0x1D && at(1) == 0x2A) { // GS * x y: downloaded bit image
			return 4 + at(2) * at(3) * 8L;
		}
		if (c == 0x1C && at(1) == 0x71) { // FS q n [xL xH yL yH d...]...: NV bit images
			long length = 3;
			for (int i = at(2); i > 0; i--) {
				length += 4 + le(length, 2) * le(length + 2, 2) * 8;
			}
			return length;
		}
		// Any other byte counts as one byte, so the parameters of commands not listed above are
		// read as if they were command bytes. A real printer takes them together with their
		// command.
		return 1;
	}

	static class More extends RuntimeException {
	}

	/** GS ( L and GS 8 L: m is at o, fn at o + 1; length is the whole command's. */
	static void graphics(int o, long length) throws IOException {
		switch (at(o + 1)) {
		case 0x30 -> reply(text(0x37, 0x30, "" + NV_SIZE)); // capacity
		case 0x33 -> reply(text(0x37, 0x31, "" + (NV_SIZE - used(nv)))); // remaining NV
		case 0x34 -> reply(text(0x37, 0x32, "" + (DOWNLOAD_SIZE - used(download)))); // remaining download
		case 0x40 -> reply(text(0x37, 0x70, 0x40, String.join("", nv.keySet()))); // NV key codes
		case 0x50 -> reply(text(0x37, 0x71, 0x40, String.join("", download.keySet()))); // download key codes
		case 0x43, 0x44 -> nv.put(key(o + 3), length - o - 11); // define NV: 30 fn 30 kc1 kc2 ...
		case 0x53, 0x54 -> download.put(key(o + 3), length - o - 11); // define download
		case 0x42 -> nv.remove(key(o + 2)); // delete one NV: 30 42 kc1 kc2
		case 0x52 -> download.remove(key(o + 2)); // delete one download
		case 0x41 -> nv.clear(); // delete all NV
		case 0x51 -> download.clear(); // delete all download
		}
	}

	static String key(int k) {
		return "" + (char) at(k) + (char) at(k + 1);
	}

	static long used(Map<String, Long> graphics) {
		return graphics.values().stream().mapToLong(Long::longValue).sum();
	}

	/** The header bytes, then the text, then 00. */
	static byte[] text(Object... parts) {
		StringBuilder s = new StringBuilder();
		for (Object p : parts) {
			s.append(p instanceof Integer i ? "" + (char) (int) i : p);
		}
		return (s + "\0").getBytes(StandardCharsets.ISO_8859_1);
	}

	static void reply(int status) throws IOException {
		reply(new byte[] { (byte) status });
	}

	static void reply(byte[] data) throws IOException {
		if (data.length > 0) {
			System.out.println("-> " + hex(data, data.length));
			out.write(data);
			out.flush();
		}
	}

	static String hex(byte[] data, int n) {
		StringBuilder s = new StringBuilder();
		for (int i = 0; i < n; i++) {
			s.append(String.format("%02X ", data[i]));
		}
		return s.toString().trim();
	}
}
