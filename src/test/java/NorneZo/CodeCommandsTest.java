/*
 * Checks the exact bytes that barcode, QR code and PDF417 calls send over the FakePrinter's Wi-Fi
 * port. Each test makes several calls in a row, then compares everything received with one hex
 * string. The order of the calls is therefore part of what is checked, and any extra or missing
 * byte fails.
 */
package NorneZo;

import static NorneZo.HPRTPrinterHelper.*;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The bytes of 1D barcodes, QR codes and PDF417 symbols. */
@RunWith(RobolectricTestRunner.class)
public class CodeCommandsTest {

	/**
	 * Before each test, the rule makes a TP805 helper and opens its port to the fake printer.
	 */
	@Rule
	public final FakePrinter p = new FakePrinter("TP805");

	@Test
	public void printsBarcodes() throws Exception {
		// The six-argument form sends its own settings ahead of the data. The later EAN13 call
		// sends only the command and data, since the setters already went out.
		PrintBarCode(BC_CODE128, "{A12345", 3, 80, 2, 1);
		SetHRIFont((byte) 1);
		SetBarcodeWidth((byte) 2);
		SetBarcodeHeight((byte) 100);
		PrintBarCode(BC_EAN13, "123456789012");
		p.got("1B 61 01 1D 48 02 1D 77 03 1D 68 50 1D 6B 49 07 7B 41 31 32 33 34 35"
				+ " 1D 66 01 1D 77 02 1D 68 64 1D 6B 43 0C 31 32 33 34 35 36 37 38 39 30 31 32");
	}

	@Test
	public void printsQRCodes() throws Exception {
		PrintQRCode("https://example.com/a", 6, 49, 1);
		SetQRCodeModel((byte) 50);
		PrintQRCode_MPT("AB", (byte) 1, (byte) 4, 0);
		// GetQRCodeSize only sends its request here: no reply is queued, and just its bytes are
		// compared.
		GetQRCodeSize();
		p.got("1B 61 01 1D 28 6B 03 00 31 43 06 1D 28 6B 03 00 31 45 31 1D 28 6B 18 00 31 50 30"
				+ " 68 74 74 70 73 3A 2F 2F 65 78 61 6D 70 6C 65 2E 63 6F 6D 2F 61 1D 28 6B 03 00 31 51 30"
				+ " 1D 28 6B 04 00 31 41 32 00 1B 61 00 1B 5A 00 01 04 02 00 41 42 1D 28 6B 03 00 31 52 30");
	}

	@Test
	public void printsPDF417() throws Exception {
		PrintPDF417("PDF", (byte) 3, (byte) 10, (byte) 2, (byte) 4, (byte) 48, (byte) 50, (byte) 1);
		// The one-argument form sends only the data and print frames, without the settings frames
		// of the call above.
		PrintPDF417("A");
		GetPDF417Size();
		p.got("1D 28 6B 03 00 30 41 03 1D 28 6B 03 00 30 42 0A 1D 28 6B 03 00 30 43 02"
				+ " 1D 28 6B 03 00 30 44 04 1D 28 6B 04 00 30 45 30 32 1D 28 6B 03 00 30 46 01"
				+ " 1D 28 6B 06 00 30 50 30 50 44 46 1D 28 6B 03 00 30 51 30"
				+ " 1D 28 6B 04 00 30 50 30 41 1D 28 6B 03 00 30 51 30 1D 28 6B 03 00 30 52 30");
	}
}
