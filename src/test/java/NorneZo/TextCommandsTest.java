/*
 * Each test calls the helper's static command methods one after another on a FakePrinter rule
 * built for a TP805, then compares everything sent, in order, with one hex string through got().
 */
package NorneZo;

import static NorneZo.HPRTPrinterHelper.*;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The bytes that text, feed, layout and page-mode calls send to the printer. */
@RunWith(RobolectricTestRunner.class)
public class TextCommandsTest {

	@Rule
	public final FakePrinter p = new FakePrinter("TP805");

	@Test
	public void printsStyledText() throws Exception {
		// With GBK each of the two characters goes out as two bytes, D6 D0 and CE C4.
		LanguageEncode = "GBK";
		// The three extra arguments come out ahead of the text as ESC a 01, ESC ! 88, GS ! 11 and
		// GS B 01, and this form ends the text with 0D 0A; the one-argument PrintText("A") below
		// sends only 41.
		PrintText("中文", 1, 0x0E, 0x11);
		SetBoldMode(true);
		SetUnderlineMode(false);
		SetTurn90ClockwiseRotationMode((byte) 1);
		SetCharacterSet((byte) 15);
		SeletKanjiCharacterMode();
		PrintText("A");
		p.got("1B 61 01 1B 21 88 1D 21 11 1D 42 01 D6 D0 CE C4 0D 0A"
				+ " 1B 45 01 1B 2D 00 1B 56 01 1B 74 0F 1C 26 41");
	}

	@Test
	public void feedsPaper() throws Exception {
		PrintAndFeed(48);
		PrintAndFeedNLine((byte) 3);
		PrintAndReverseFeed(24);
		PrintAndReverseFeedNLine(2);
		SetTextLineSpace((byte) 40);
		SetDefaultTextLineSpace();
		SetRightSideCharacterSpacing((byte) 2);
		PrintAndCarriageReturn();
		PrintAndLineFeed();
		p.got("1B 4A 30 1B 64 03 1B 4B 18 1B 65 02 1B 33 28 1B 32 1B 20 02 0D 0A");
	}

	@Test
	public void laysOutTheLine() throws Exception {
		SetJustification(2);
		// Multi-byte values go low byte first: 300 becomes 2C 01 and 576 becomes 40 02, and the
		// negative relative position -10 is sent in two's complement as F6 FF.
		SetLeftMargin(300);
		SetPrintAreaWidth(576);
		SetAbsolutePrintPosition(100);
		SetRelativePrintPosition(-10);
		SetHorizontalAndVerticalMotionUnits((byte) 180, (byte) 0);
		p.got("1B 61 02 1D 4C 2C 01 1D 57 40 02 1B 24 64 00 1B 5C F6 FF 1D 50 B4 00");
	}

	@Test
	public void printsInPageMode() throws Exception {
		SelectPageMode();
		// All four values go out as two bytes each, low byte first, after ESC W: 00 00, 08 00, 40
		// 02 and 20 03.
		SetPageModePrintArea(0, 8, 576, 800);
		SetPageModePrintDirection(1);
		SetPageModeAbsolutePosition(100, 300);
		SetPageModeRelativeVerticalPosition(-2);
		PrintDataInPageMode();
		ClearPageModePrintAreaData();
		PrintAndReturnStandardMode();
		SelectStandardMode();
		p.got("1B 4C 1B 57 00 00 08 00 40 02 20 03 1B 54 01 1B 24 64 00 1D 24 2C 01"
				+ " 1D 5C FE FF 1B 0C 18 0C 1B 53");
	}
}
