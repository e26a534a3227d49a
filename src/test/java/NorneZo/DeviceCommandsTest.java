/*
 * Checks the bytes that cutter, drawer, buzzer, settings, macro, label, card reader and
 * encryption-module calls send through the FakePrinter's Wi-Fi port. Each test makes its calls in
 * order and then compares all received bytes with one hex string, so order, extra bytes and
 * missing bytes all count. Calls whose results matter, such as SetBTName, are also checked on
 * their return value.
 */
package NorneZo;

import static NorneZo.FakePrinter.hex;
import static NorneZo.HPRTPrinterHelper.*;
import static org.junit.Assert.assertTrue;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Cutter and drawer, settings, macros, labels, card readers, encryption module. */
@RunWith(RobolectricTestRunner.class)
public class DeviceCommandsTest {

	@Rule
	public final FakePrinter p = new FakePrinter("TP805");

	@Test
	public void cutsOpensTheDrawerAndBeeps() throws Exception {
		// 66 and 1 pick the four- and three-byte cut forms. CutPaper(1, 10) sends the four-byte
		// form with 10 (0A) as its last byte.
		CutPaper(66);
		CutPaper(1);
		CutPaper(1, 10);
		// OpenCashdrawer(2) sends two commands that differ only in their third byte.
		OpenCashdrawer(2);
		BeepBuzzer((byte) 3, (byte) 1, (byte) 2);
		SelectPeripheralDevice((byte) 1);
		p.got("1D 56 42 00 1D 56 01 1D 56 42 0A 1B 70 00 19 FF 00 1B 70 01 19 FF 00"
				+ " 1B 28 41 05 00 61 64 03 01 02 1B 3D 01");
	}

	@Test
	public void changesPrinterSettings() throws Exception {
		Initialize();
		// -2 travels as the byte FE.
		SetPrintDensity((byte) -2);
		SetPrintThermalHeadMode((byte) 2);
		EnableRealTimeCommand(hex("01 01"));
		ExecuteTestPrint((byte) 2, (byte) 3);
		ClearBuffer();
		ExecutePowerOffSequence();
		SetBTName("P1");
		// A 15-character name is refused with a negative result and sends nothing, so the expected
		// bytes end with the "P1" frame. There the name is followed by zero bytes.
		assertTrue(SetBTName("PrinterNameOf15") < 0);
		p.got("1B 40 1D 28 4B 02 00 31 FE 1D 28 4B 02 00 61 02 1D 28 44 03 00 14 01 01 1D 28 41 02 00 02 03"
				+ " 10 14 08 01 03 14 01 06 02 08 10 14 02 01 08"
				+ " 1D 28 45 04 00 0D 41 50 31 00 00 00 00 00 00 00 00 00 00 00 00");
	}

	@Test
	public void recordsAndRunsAMacro() throws Exception {
		// The first call starts recording and the second ends it, so the text sent in between is
		// what the macro holds.
		StartEndMacro();
		PrintText("A");
		StartEndMacro();
		ExecuteMacro((byte) 3, (byte) 10, (byte) 1);
		p.got("1D 3A 41 1D 3A 1D 5E 03 0A 01");
	}

	@Test
	public void drivesLabelsAndTheMechanism() throws Exception {
		GotoNextLabel();
		FeedPaperToLabelPeelPosition((byte) 1);
		FeedPaperToCutPosition((byte) 49);
		FeedPaperToStartPosition((byte) 50);
		SetPrintHeadToStandbyPosition();
		SetUnidirectionalPrint((byte) 1);
		// Ints go out as two little-endian bytes: 8 becomes 08 00 and 300 becomes 2C 01.
		EnterPrintBackgroundGridMode(8, 300);
		ExitPrintBackgroundGridMode();
		// The first value, 2, is sent as one byte, and each value in the array follows as two
		// little-endian bytes, 10 becoming 0A 00 and 300 becoming 2C 01.
		PrintHLines(2, new int[] {10, 300, 400, 500});
		PrintCurveText(1, 300, "AB");
		p.got("1D 0C 1C 28 4C 02 00 41 01 1C 28 4C 02 00 42 31 1C 28 4C 02 00 43 32 1B 3C 1B 55 01"
				+ " 1F 47 08 00 2C 01 1F 67 1D 27 02 0A 00 2C 01 90 01 F4 01 1D 22 01 2C 01 41 42 00");
	}

	@Test
	public void readsMagneticCards() throws Exception {
		Set1TrackCardReaderMode();
		Set2TrackCardReaderMode();
		Set3TrackCardReaderMode();
		Set12TrackCardReaderMode();
		Set123TrackCardReaderMode();
		CancelTrackCardReaderMode();
		p.got("1B 3F 01 1B 3F 02 1B 3F 04 1B 3F 03 1B 3F 07 18");
	}

	@Test
	public void passesAPDUsToTheSmartCard() throws Exception {
		SetReadSmartCardMode();
		SetSmartCardOperateMode((byte) 1);
		GetRandomDataFromSmartCard();
		SmartCardSelectFile(hex("A0 00 00 00 03"));
		SmartCardGetResponse((byte) 16);
		SmartCardReadRecord((byte) 1, (byte) 12, (byte) 0);
		CancelReadSmartCard();
		p.got("1F 49 1F 4F 01 1F 41 05 00 00 84 00 00 08 1F 41 0A 00 00 A4 04 00 05 A0 00 00 00 03"
				+ " 1F 41 05 00 00 C0 00 00 10 1F 41 05 00 00 B2 01 0C 00 1F 69");
	}

	/** Each frame is 1F 4D 45, its length, then 02 ... 03 and the XOR of those bytes (worked out by hand). */
	@Test
	public void framesEncryptionModuleCommands() throws Exception {
		EHReset();
		EHSetDefaultConfiguration();
		EHSetEncryptionType((byte) 0x60);
		EHRequestAttestationData();
		// The length field counts the bytes after it, from 02 to the checksum: 04 with no
		// parameter byte, 08 for command, flag and the two data bytes.
		EHSendAttestationData(hex("AA 55"));
		// true is sent as 01.
		EHEnable(true);
		EHReturnAllTrackData();
		EHSetEncryptionAllTrack();
		EHSetEncryptionMode((byte) 0x30);
		p.got("1F 4D 45 04 00 02 49 03 48 1F 4D 45 05 00 02 53 18 03 4A 1F 4D 45 07 00 02 53 4C 01 60 03 7F"
				+ " 1F 4D 45 05 00 02 52 22 03 71 1F 4D 45 08 00 02 53 23 02 AA 55 03 8C"
				+ " 1F 4D 45 07 00 02 53 1A 01 01 03 48 1F 4D 45 07 00 02 53 1B 01 30 03 78"
				+ " 1F 4D 45 07 00 02 53 84 01 08 03 DF 1F 4D 45 07 00 02 53 85 01 30 03 E6");
	}
}
