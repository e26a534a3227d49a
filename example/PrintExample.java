// PrintExample: prints a short receipt (styled lines, a barcode, a QR code) on a Wi-Fi printer
// through HPRTPrinterHelper, then cuts. Run with the library's compile class path:
// java -cp "target/classes:<class path>" example/PrintExample.java <host> <port>

import NorneZo.HPRTPrinterHelper;

public class PrintExample {

	/**
	 * args[0] is the printer's host and args[1] its TCP port. If either is missing,
	 * ArrayIndexOutOfBoundsException is thrown before any port is opened.
	 */
	public static void main(String[] args) throws Exception {
		// The Wi-Fi port and the command builders use no Android runtime, so no Context is needed.
		new HPRTPrinterHelper(null, "TP805");
		// PortOpen takes the transport name and its parameters joined by commas. It reports
		// success as 0, so any other value ends the run with exit code 1.
		if (HPRTPrinterHelper.PortOpen("WiFi," + args[0] + "," + args[1]) != 0) {
			System.err.println("cannot open " + args[0] + ":" + args[1]);
			System.exit(1);
		}
		// PrintText(data, alignment 0 left 1 center 2 right, attribute bits, textSize 0 = unchanged)
		HPRTPrinterHelper.PrintText("NorneZo Cafe", 1, 2 | 16 | 32, 0); // bold, double height and width
		HPRTPrinterHelper.PrintText("Receipt 0001", 1, 0, 0);
		// The spaces are typed into the strings so that the prices line up under one another in
		// the printer's fixed-width font.
		HPRTPrinterHelper.PrintText("Coffee              2.50", 0, 0, 0);
		HPRTPrinterHelper.PrintText("Cake                3.00", 0, 0, 0);
		HPRTPrinterHelper.PrintText("Total               5.50", 0, 2 | 4, 0); // bold, underlined
		HPRTPrinterHelper.PrintText("Thank you", 2, 8, 0); // reverse
		// CODE128 data starts with its code set ("{B"); width 2, height 80 dots, HRI below, centered
		HPRTPrinterHelper.PrintBarCode(HPRTPrinterHelper.BC_CODE128, "{B0001", 2, 80, 2, 1);
		// module size 6, error level M (49), centered
		HPRTPrinterHelper.PrintQRCode("https://example.com/receipt/0001", 6, 49, 1);
		HPRTPrinterHelper.CutPaper(1, 10); // feed 10 units, partial cut
		// The port is closed only after the cut command, so every command above goes out over the
		// one open port.
		HPRTPrinterHelper.PortClose();
	}
}
