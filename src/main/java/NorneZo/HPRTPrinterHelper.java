package NorneZo;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.hardware.usb.UsbDevice;
import android.os.Handler;
import android.os.Message;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * This is a static front end to one printer connection. The port, printer name, printer class and
 * encoding are all static, so every instance and every thread share a single connection. Each
 * command method builds its bytes through hphc for the current PrinterClass and writes them to the
 * open port. Static fields are not serialized, so serializing an instance carries only BitmapWidth
 * and PrintDataHeight.
 */
public class HPRTPrinterHelper implements Serializable{
	
	/*base function */
	private static Context PreContext = null;
	private static String PrinterName = null;
	private static IPort Printer = null;
	private static boolean isPortOpen;
	public int BitmapWidth = 0;
	public int PrintDataHeight = 0;
	/* common objects */
	private static hprt_printer_model hpm = new hprt_printer_model();
	private static hprt_printer_helper_cmd hphc = new hprt_printer_helper_cmd();
	private static PublicFunction PF=new PublicFunction();

	/**
	 * This charset encodes text, QR, PDF417, the two-argument barcode, curve text and the
	 * Bluetooth name. Changing it affects all of them at once. An unsupported name makes those
	 * calls throw.
	 */
	public static String LanguageEncode = "GBK";
	public static int BetweenWriteAndReadDelay = 1500;
	private static int PrinterClass;
	private static String sPortType = "";
	private static boolean Is_BLE_Type = false;
	
	/**
	 * This is the fixed buffer size for property lookups. CapturePrinterFunction copies up to the
	 * returned size out of a buffer of this length.
	 */
	static final int PROPERTY_LENGTH = 500;
	 public static boolean isLog = false;
	   public static boolean isWriteLog = false;
	   public static boolean isHex=false;
	 
	
	/* Printer Model Definition */
	public static final int HPRT_MODEL_TP801 = 0x1001;
	public static final int HPRT_MODEL_TP805 = 0x1002;
	public static final int HPRT_MODEL_TP806 = 0x1003;
	public static final int HPRT_MODEL_DT210 = 0x1006;
	public static final int HPRT_MODEL_PPT2_A = 0x1011;
	public static final int HPRT_MODEL_PPT2_UR = 0x1012;
	public static final int HPRT_MODEL_PPTD3 = 0x1021;
	public static final int HPRT_MODEL_MPT2 = 0x1101;
	public static final int HPRT_MODEL_MPT3 = 0x1102;
	public static final int HPRT_MODEL_MLP2 = 0x1103;
	public static final int HPRT_MODEL_MPS3 = 0x1104;
	public static final int HPRT_MODEL_MPD2 = 0x1131;
	public static final int HPRT_MODEL_MPT_E2 = 0x1151;
	public static final int HPRT_MODEL_MPT8 = 0x1191;
	public static final int HPRT_MODEL_PT541 = 0x1541;
	public static final int HPRT_MODEL_PT562 = 0x1562;
	public static final int HPRT_MODEL_PT721 = 0x1721;
	public static final int HPRT_MODEL_LP106B = 0x9101;
	public static final int HPRT_MODEL_LPQ58 = 0x9601;
	public static final int HPRT_MODEL_LPQ80 = 0x9602;

	public static final int HPRT_MODEL_UNKNOWN = -1;
	public static final int HPRT_MODEL_INVALID = -1;
	public static final int HPRT_MODEL_MAX = 31;

	/**
	 * The _FEED values 65 and 66 are the third byte that CutPaper(cutMode, distance) writes: 66
	 * when cutMode is 1, 65 otherwise.
	 */
	public static final byte HPRT_FULL_CUT = 0;
	public static final byte HPRT_FULL_CUT_FEED = 65;
	public static final byte HPRT_PARTIAL_CUT = 1;
	public static final byte HPRT_PARTIAL_CUT_FEED = 66;

	/* Printer Property Menu */
	public static final int HPRT_MODEL_PROPERTY_KEY_ID = 0x01;
	public static final int HPRT_MODEL_PROPERTY_KEY_NAME = 0x02;
	public static final int HPRT_MODEL_PROPERTY_PRINTER_CLASS = 0x03;
	public static final int HPRT_MODEL_PROPERTY_CONNECT_TYPE = 0x04;
	public static final int HPRT_MODEL_PROPERTY_KEY_MANUFACTURE = 0x21;
	public static final int HPRT_MODEL_PROPERTY_KEY_IDENTITY = 0x22;
	public static final int HPRT_MODEL_PROPERTY_KEY_DESCRIPTION = 0x23;
	public static final int HPRT_MODEL_PROPERTY_KEY_WIDTH = 0x24;
	public static final int HPRT_MODEL_PROPERTY_KEY_VID = 0x25;
	public static final int HPRT_MODEL_PROPERTY_KEY_PID = 0x26;
	public static final int HPRT_MODEL_PROPERTY_KEY_FONTS = 0x31;
	public static final int HPRT_MODEL_PROPERTY_KEY_BOLD = 0x32;
	public static final int HPRT_MODEL_PROPERTY_KEY_UNDERLINE = 0x33;
	public static final int HPRT_MODEL_PROPERTY_KEY_MAX_FONT_SCALE_SIZE = 0x34;
	public static final int HPRT_MODEL_PROPERTY_KEY_DPI = 0x41;
	public static final int HPRT_MODEL_PROPERTY_KEY_MOTION_V = 0x42;
	public static final int HPRT_MODEL_PROPERTY_KEY_MOTION_H = 0x43;
	public static final int HPRT_MODEL_PROPERTY_KEY_COMPRESS_MODE = 0x71;
	public static final int HPRT_MODEL_PROPERTY_KEY_PAGEMODE = 0x81;
	public static final int HPRT_MODEL_PROPERTY_KEY_PAGEMODE_AREA = 0x82;
	public static final int HPRT_MODEL_PROPERTY_KEY_PRINT_RECEIPT = 0x82;
	public static final int HPRT_MODEL_PROPERTY_KEY_DRAWER = 0x91;
	public static final int HPRT_MODEL_PROPERTY_KEY_BEEP = 0x92;
	public static final int HPRT_MODEL_PROPERTY_KEY_CUT = 0x93;
	public static final int HPRT_MODEL_PROPERTY_KEY_CUT_SPACING = 0x94;
	public static final int HPRT_MODEL_PROPERTY_KEY_TEAR_SPACING = 0x95;
	public static final int HPRT_MODEL_PROPERTY_KEY_BARCODE = 0x96;
	public static final int HPRT_MODEL_PROPERTY_KEY_BITMAPMODE = 0x97;
	public static final int HPRT_MODEL_PROPERTY_KEY_GET_REMAINING_POWER = 0x98;
	public static final int HPRT_MODEL_PROPERTY_KEY_STATUS_MODEL = 0x99;

	/* Property Type */
	public static final int HPRT_MODEL_PROPERTY_TYPE_BOOL = 0x01;
	public static final int HPRT_MODEL_PROPERTY_TYPE_STRING = 0x02;
	public static final int HPRT_MODEL_PROPERTY_TYPE_INT = 0x03;
	public static final int HPRT_MODEL_PROPERTY_TYPE_BYTE = 0x04;

	/* Result Request */
	public static final int ACTIVITY_IMAGE_FILE = 1;
	public static final int ACTIVITY_PRNFILE = 2;
	public static final int ACTIVITY_CONNECT_BT = 3;
	public static final int ACTIVITY_CONNECT_WIFI = 4;

	/* Barcode Type */
	public static final int BC_UPCA = 0x41;
	public static final int BC_UPCE = 0x42;
	public static final int BC_EAN13 = 0x43;
	public static final int BC_EAN8 = 0x44;
	public static final int BC_CODE39 = 0x45;
	public static final int BC_ITF = 0x46;
	public static final int BC_CODEBAR = 0x47;
	public static final int BC_CODE93 = 0x48;
	public static final int BC_CODE128 = 0x49;

	/* Real-Time Status Item */
	public static final int PRINTER_REAL_TIME_STATUS_ITEM_PRINTER = 0x01;
	public static final int PRINTER_REAL_TIME_STATUS_ITEM_ONOFFLINE = 0x02;
	public static final int PRINTER_REAL_TIME_STATUS_ITEM_ERROR = 0x03;
	public static final int PRINTER_REAL_TIME_STATUS_ITEM_PAPER = 0x04;

	/********************** constructor */
	public HPRTPrinterHelper() {
		
	}

	public HPRTPrinterHelper(Context context, String printerName) {
		// These fields are static. Constructing another helper replaces the context and printer
		// name for every caller, including the next PortOpen.
		PreContext = context;
		PrinterName = printerName;
		// The printer class is resolved once, from the name given here. Every command sent
		// afterwards is built for that class.
		GetPrinterClass();
	}

	public void IsBLEType(boolean is_BLE_Type) {
		// This flag is read only when a Bluetooth port is opened, so it must be set before
		// PortOpen.
		Is_BLE_Type = is_BLE_Type;
	}

	/* Get Target Device Class */
	private void GetPrinterClass() {
		byte[] bData = new byte[PROPERTY_LENGTH];
		int iReturn = -1;
		int[] requiredSize = new int[1];
		int[] propertyType = new int[1];

		// The name is normalised before the property lookup, so a model reached through an alias
		// is looked up under the name it maps to.
		PrinterName=getPrintName(PrinterName);

		iReturn = hpm.hprt_printer_model_name_get_property_wrap(PrinterName,
				HPRT_MODEL_PROPERTY_PRINTER_CLASS, propertyType, bData,
				bData.length, requiredSize);
		if (iReturn == 0) {
			// The four bytes are assembled little-endian: bData[0] is the low byte, so bytes 03 00
			// 00 00 give 3. PrinterClass is static and keeps its previous value when the lookup
			// fails. Every command builder below then uses whichever class was last resolved.
			PrinterClass = bData[0] | bData[1] << 8 | bData[2] << 16 | bData[3] << 24;
		}
	}

	private String getPrintName(String name) {
		// Only a name equal to an alias is replaced; any other name is kept as given.
		if("TP808".equals(name)){
			return "TP801";
		}else if (Arrays.asList("HM-E200", "HM-E300", "MPT8E").contains(name)) {
			return "MPT-II";
		}
		return name;
	}

	/******************************************************************************************************
	 * brief Get Printer Version
	 * 
	 * @param version
	 *            [out] : Version
	 * 
	 * @retval 0 : Success \n otherwise : Error Code
	 */
	public static int GetPrinterVersion(int[] version) throws Exception {

		byte[] bData = new byte[3];
		byte[] bVer = new byte[82];
		int iReturn = -1;
		int[] requiredSize = new int[1];
		int iVerIndex = 0;

		iReturn = hphc.hprt_cmd_transmit_printer_version_wrap(PrinterClass,
				bData, bData.length, requiredSize);
		if (iReturn == 0) {
			iReturn = Printer.WriteData(bData);
		}
		bVer = Printer.ReadData(3);

		if (bVer.length > 3) {
			for (int i = 1; i < bVer.length - 1; i++) {
				// Bytes equal to 46 ('.') move to the next version field, and every other byte is
				// the next decimal digit of the current field. version must have one slot per
				// field and start at zeros.
				if (bVer[i] == 46) {
					iVerIndex++;
				} else {

					version[iVerIndex] = version[iVerIndex] * 10 + (bVer[i] - '0');
				}
			}
			return 0;
		} else {
			return iReturn;
		}
	}

	/**
	 * @brief Print data in the print buffer and carries out line feed
	 * 
	 * @retval >0 : Success, Parameter Length \n 0 : Not used \n <0 : Error Code
	 **/
	public static int PrintAndLineFeed() throws Exception

	{
		byte[] bData = new byte[1];
		int iRtn = 0;
		int[] Posi = new int[1];

		// This is the pattern for the command methods below. A builder result of 0 means the bytes
		// were built, and the return value becomes the port's write result. A non-zero builder
		// code is returned without writing.
		iRtn = hphc.hprt_cmd_print_and_line_feed_wrap(PrinterClass, bData,
				bData.length, Posi);
		if (iRtn == 0) {
			iRtn = Printer.WriteData(bData);
		}

		return iRtn;
	}

	/**
	 * @brief Print data in the print buffer and return to standard mode
	 * 
	 * @retval >0 : Success, Parameter Length \n 0 : Not used \n <0 : Error Code
	 **/
	public static int PrintAndReturnStandardMode() throws Exception

	{
		byte[] bData = new byte[1];
		int iRtn = 0;
		int[] Posi = new int[1];

		iRtn = hphc.hprt_cmd_print_and_return_standard_mode_wrap(PrinterClass,
				bData, bData.length, Posi);
		if (iRtn == 0) {
			// The two-argument write passes the length the builder reported in Posi[0] instead of
			// the array size.
			iRtn = Printer.WriteData(bData, Posi[0]);
		}

		return iRtn;
	}

	/**
	 * @brief Print data in print buffer and carriage return. This command is
	 *        valid only in the standard mode
	 * 
	 * @retval >0 : Success, Parameter Length \n 0 : Not used \n <0 : Error Code
	 **/
	public static int PrintAndCarriageReturn() throws Exception

	{
		byte[] bData = new byte[1];
		int iRtn = 0;
		int[] Posi = new int[1];

		iRtn = hphc.hprt_cmd_print_and_carriage_return_wrap(PrinterClass,
				bData, bData.length, Posi);
		if (iRtn == 0) {
			iRtn = Printer.WriteData(bData);
		}

		return iRtn;
	}

	/**
	 * @brief Print data in Page Mode
	 * 
	 * @note Print the data and shift to standard mode while clearing the print
	 *       buffer. This command is valid only in the Page Mode.
	 * 
	 * @retval >0 : Success, Parameter Length \n 0 : Not used \n <0 : Error Code
	 **/
	public static int PrintDataInPageMode() throws Exception

	{
		byte[] bData = new byte[2];
		int iRtn = 0;
		int[] Posi = new int[1];

		iRtn = hphc.hprt_cmd_print_data_in_page_mode_wrap(PrinterClass, bData,
				bData.length, Posi);
		if (iRtn == 0) {
			iRtn = Printer.WriteData(bData, Posi[0]);
		}

		return iRtn;
	}

	/**
	 * @brief Move paper in the forward direction while printing data in the
	 *        print buffer
	 * 
	 * @param distance
	 *            : The paper feed distance = distance x base calculated pitch
	 *            (allowable in a range from 0 to 255)
	 * 
	 * @retval >0 : Success, Parameter Length \n 0 : Not used \n <0 : Error Code
	 **/
	public static int PrintAndFeed(int distance) throws Exception

	{
		// A zero distance sends nothing and returns 0 without touching the port.
		if (distance == 0) {
			return 0;
		}

		// The byte cast keeps only the low 8 bits, so the documented 0–255 range is what reaches
		// the printer; 300 is sent as 44.
		byte[] bData = new byte[]{0x1B, 0x4A, (byte)distance};
		int iRtn = 0;

		iRtn = Printer.WriteData(bData);
		return iRtn;
	}

	/**
	 * @brief Print data in print buffer while feeding paper in reverse
	 * 
	 * @param distance
	 *            : The paper feed distance = distance x base calculated pitch
	 *            (allowable in a range from 0 to 255)
	 * 
	 * @note Reversal amount of paper is limited to the amount feed since power
	 *       on, Initialize, or A4 paper cutting. This command is valid only in
	 *       Standard Mode.
	 * 
	 * @retval >0 : Success, Parameter Length \n 0 : Not used \n <0 : Error Code
	 **/
	public static int PrintAndReverseFeed(int distance) throws Exception

	{
		byte[] bData = new byte[3];
		int[] Posi = new int[1];
		int iRtn = 0;

		iRtn = hphc.hprt_cmd_print_and_reverse_feed_wrap(PrinterClass,
				distance, bData, bData.length, Posi);
		if (iRtn == 0) {
			iRtn = Printer.WriteData(bData);
		}

		return iRtn;
	}

	/**
	 * @brief Print data in print buffer while feeding paper n lines
	 * 
	 * @param lines
	 *            : length of paper to feed (in number of lines)
	 * 
	 * @note Command is valid in Standard Mode and Page mode
	 * 
	 * @retval >0 : Success, Parameter Length \n 0 : Not used \n <0 : Error Code
	 **/
	public static int PrintAndFeedNLine(byte lines) throws Exception

	{

		byte[] bData = new byte[3];
		int[] Posi = new int[1];
		int iRtn = 0;

		iRtn = hphc.hprt_cmd_print_and_feed_n_line_wrap(PrinterClass, lines,
				bData, bData.length, Posi);
		if (iRtn == 0) {
			iRtn = Printer.WriteData(bData);
		}

		return iRtn;
	}

	/**
	 * @brief Print data in print buffer while feeding paper in reverse n lines
	 * 
	 * @param lines
	 *            : length of paper to feed (in number of lines)
	 * 
	 * @note Command is valid only in Standard Mode
	 *       <p>
	 * 
	 * @retval >0 : Success, Parameter Length \n 0 : Not used \n <0 : Error Code
	 **/
	public static int PrintAndReverseFeedNLine(int lines)
			throws Exception

	{
		// The buffer holds 3 bytes for every 255 lines or part of them. For example, 300 lines
		// gives 2 × 3 = 6 bytes, and 0 lines gives an empty buffer.
		int iSize = lines / 255 + (lines % 255 == 0 ? 0 : 1);
		iSize *= 3;
		byte[] bData = new byte[iSize];
		int[] Posi = new int[1];
		int iRtn = 0;

		iRtn = hphc.hprt_cmd_print_and_reverse_feed_n_line_wrap(PrinterClass,
				lines, bData, bData.length, Posi);
		if (iRtn == 0) {
			iRtn = Printer.WriteData(bData);
		}

		return iRtn;
	}

	/**
	 * @brief Select default line spacing
	 * 
	 * @note The default line spacing is 30 dots. Command is valid in Standard
	 *       Mode and Page mode.
	 * 
	 * @retval >0 : Success, Parameter Length \n 0 : Not used \n <0 : Error Code
	 **/
	public static int SetDefaultTextLineSpace() throws Exception

	{
		byte[] bData = new byte[2];
		int iReturn = -1;
		int[] requiredSize = new int[1];

		iReturn = hphc.hprt_cmd_select_default_line_spacing_wrap(PrinterClass,
				bData, bData.length, requiredSize);
		if (iReturn == 0) {
			iReturn = Printer.WriteData(bData);
		}

		return iReturn;
	}

	/**
	 * @brief Sets the line spacing
	 * 
	 * @param lineSpace
	 *            : Line Spacing = n x base pitch distance
	 * 
	 * @note The base pitch distance can be changed with the commands Set unit
	 *       for vertical and horizontal motion units (HPRT_SetUnitsHV).
	 *       Command is valid in Standard Mode and Page mode.
	 * 
	 * @retval >0 : Success, Parameter Length \n 0 : Not used \n <0 : Error Code
	 **/
	public static int SetTextLineSpace(byte lineSpace) throws Exception

	{
		byte[] bData = new byte[3];
		int iReturn = -1;
		int[] requiredSize = new int[1];

		iReturn = hphc.hprt_cmd_set_line_spacing_wrap(PrinterClass, lineSpace,
				bData, bData.length, requiredSize);
		if (iReturn == 0) {
			iReturn = Printer.WriteData(bData);
		}

		return iReturn;
	}

	/**
	 * @brief Sets the right-side character spacing
	 * 
	 * @param spacing
	 *            : Set right-side character spacing = n horizontal motion units
	 * 
	 * @note Command is valid in Standard Mode and Page mode.
	 *       <p>
	 * 
	 * @retval >0 : Success, Parameter Length \n 0 : Not used \n <0 : Error Code
	 **/
	public static int SetRightSideCharacterSpacing(byte spacing)
			throws Exception

	{
		byte[] bData = new byte[3];
		int[] Posi = new int[1];
		int iRtn = 0;

		iRtn = hphc.hprt_cmd_set_right_side_character_spacing_wrap(
				PrinterClass, spacing, bData, bData.length, Posi);
		if (iRtn == 0) {
			iRtn = Printer.WriteData(bData);
		}

		return iRtn;
	}

	/**
	 * @brief Select print mode(s)
	 * 
	 * @param printMode
	 *            : print mode
	 * 
	 * @note Page mode: select character fonts only Default value specified by
	 *       the print parameter. Initialize.
	 * 
	 * @retval >0 : Success, Parameter Length \n 0 : Not used \n <0 : Error Code
	 **/
	public static int SetPrintMode(byte printMode) throws Exception

	{
		byte[] bData = new byte[3];
		int iReturn = -1;
		int[] requiredSize = new int[1];

		iReturn = hphc.hprt_cmd_select_print_modes_wrap(PrinterClass,
				printMode, bData, bData.length, requiredSize);
		if (iReturn == 0) {
			iReturn = Printer.WriteData(bData);
		}

		return iReturn;
	}

	/**
	 * @brief Turn underline mode (2 dot low) ON/OFF
	 * 
	 * @param enabled
	 *            : underline mode : \n true : underline is turned ON. \n false
	 *            : underline is turned OFF.
	 * 
	 * @note Command is valid in Standard Mode and Page mode.
	 *       <p>
	 * 
	 * @retval >0 : Success, Parameter Length \n 0 : Not used \n <0 : Error Code
	 **/
	public static int SetUnderlineMode(boolean enabled) throws Exception

	{
		byte[] bData = new byte[3];
		int[] Posi = new int[1];
		int iRtn = 0;

		iRtn = hphc.hprt_cmd_turn_underline_mode_on_off_wrap(PrinterClass,
				(byte) (enabled ? 1 : 0), bData, bData.length, Posi);
		if (iRtn == 0) {
			iRtn = Printer.WriteData(bData);
		}

		return iRtn;
	}

	/**
	 * @brief Turn emphasized mode ON/OFF
	 * 
	 * @param enabled
	 *            : emphasized mode : \n true : emphasized is turned ON. \n
	 *            false : emphasized is turned OFF.
	 * 
	 * @note This command is valid in Standard Mode and Page mode.
	 *       <p>
	 * 
	 * @retval >0 : Success, Parameter Length \n 0 : Not used \n <0 : Error Code
	 **/
	public static int SetBoldMode(boolean enabled) throws Exception

	{
		byte[] bData = new byte[3];
		int[] Posi = new int[1];
		int iRtn = 0;

		iRtn = hphc.hprt_cmd_turn_emphasized_mode_on_off_wrap(PrinterClass,
				(byte) (enabled ? 1 : 0), bData, bData.length, Posi);
		if (iRtn == 0) {
			iRtn = Printer.WriteData(bData);
		}

		return iRtn;
	}

	/**
	 * @brief Turn double-strike mode ON/OFF
	 * 
	 * @param enabled
	 *            : double-strike mode : \n true : double strike is turned ON. \n
	 *            false : double strike is turned OFF.
	 * 
	 * @note This command is valid in Standard Mode and Page mode.
	 *       <p>
	 * 
	 * @retval >0 : Success, Parameter Length \n 0 : Not used \n <0 : Error Code
	 **/
	public static int SetDoubleStrikeMode(boolean enabled) throws Exception

	{
		byte[] bData = new byte[3];
		int[] Posi = new int[1];
		int iRtn = 0;

		iRtn = hphc.hprt_cmd_turn_double_strike_mode_on_off_wrap(PrinterClass,
				(byte) (enabled ? 1 : 0), bData, bData.length, Posi);
		if (iRtn == 0) {
			iRtn = Printer.WriteData(bData);
		}

		return iRtn;
	}

	/**
	 * @brief Set 90-degree clockwise rotation mode
	 * 
	 * @param rotationMode
	 *            : 90-degree clockwise rotation mode
	 * 
	 * @note This command is valid in Standard Mode and Page mode.
	 *       <p>
	 * 
	 * @retval >0 : Success, Parameter Length \n 0 : Not used \n <0 : Error Code
	 **/
	public static int SetTurn90ClockwiseRotationMode(byte rotationMode)
			throws Exception

	{
		byte[] bData = new byte[3];
		int[] Posi = new int[1];
		int iRtn = 0;

		iRtn = hphc.hprt_cmd_turn90_clockwise_rotation_mode_on_off_wrap(
				PrinterClass, rotationMode, bData, bData.length, Posi);
		if (iRtn == 0) {
			iRtn = Printer.WriteData(bData);
		}

		return iRtn;
	}

	/**
	 * @brief Turn upside-down print mode ON/OFF
	 * 
	 * @param enabled
	 *            : upside-down print mode : \n true : upside-down print mode is
	 *            turned ON. \n false : upside-down print mode is turned OFF.
	 * 
	 * @note This command is valid in Standard Mode and Page Mode.
	 *       <p>
	 * 
	 * @retval >0 : Success, Parameter Length \n 0 : Not used \n <0 : Error Code
	 **/
	public static int SetUpsideDownPrintMode(boolean enabled) throws Exception

	{
		byte[] bData = new byte[3];
		int[] Posi = new int[1];
		int iRtn = 0;

		iRtn = hphc.hprt_cmd_turn_upside_down_print_mode_on_off_wrap(
				PrinterClass, (byte) (enabled ? 1 : 0), bData, bData.length,
				Posi);
		if (iRtn == 0) {
			iRtn = Printer.WriteData(bData);
		}

		return iRtn;
	}

	/**
	 * @brief Turn white/black reverse print mode ON/OFF
	 * 
	 * @param enabled
	 *            : white/black reverse print mode : \n true : white/black reverse print
	 *            mode is turned ON. \n false : white/black reverse print mode is
	 *            turned OFF.
	 * 
	 * @note This command is valid in Standard Mode and Page Mode.
	 *       <p>
	 * 
	 * @retval >0 : Success, Parameter Length \n 0 : Not used \n <0 : Error Code
	 **/
	public static int  SetOppositeColor(boolean enabled)
			throws Exception

	{
		byte[] bData = new byte[3];
		int[] Posi = new int[1];
		int iRtn = 0;

		iRtn = hphc
				.hprt_cmd_turn_white_black_reverse_print_mode_on_off_wrap(
						PrinterClass, (byte) (enabled ? 1 : 0), bData,
						bData.length, Posi);
		if (iRtn == 0) {
			iRtn = Printer.WriteData(bData);
		}

		return iRtn;
	}

	/**
	 * @brief Turn smoothing mode ON/OFF
	 * 
	 * @param enabled
	 *            : smoothing mode : \n true : smoothing mode is turned ON. \n
	 *            false : smoothing mode is turned OFF.
	 * 
	 * @note This command is valid in Standard Mode and Page Mode.
	 *       <p>
	 * 
	 * @retval >0 : Success, Parameter Length \n 0 : Not used \n <0 : Error Code
	 **/
	public static int  SetSmoothingMode(boolean enabled)
			throws Exception

	{
		byte[] bData = new byte[3];
		int[] Posi = new int[1];
		int iRtn = 0;

		iRtn = hphc.hprt_cmd_turn_smoothing_mode_on_off_wrap(PrinterClass,
				(byte) (enabled ? 1 : 0), bData, bData.length, Posi);
		if (iRtn == 0) {
			iRtn = Printer.WriteData(bData);
		}

		return iRtn;
	}

	/**
	 * @brief  Select character font
	 * 
	 * @param characterFont : character font
	 *  
	 * @note  Command is valid in Standard Mode and Page mode. \n
	 *        In Page mode, this command is enabled only for data in print direction area.
	 *        Default value specified by the print parameter. Initialize.
	 *  
	 * @retval  >0 : Success, Parameter Length \n 0 : Not used \n <0 : Error Code
	 ***/
	public static int  SelectCharacterFont(byte  characterFont) throws Exception

	{
		byte[] bData = new byte[3];
		int[] Posi = new int[1];
		int iRtn = 0;

		iRtn =  hphc.hprt_cmd_select_character_font_wrap(PrinterClass, characterFont, bData, bData.length, Posi);
		if (iRtn == 0) {
			iRtn = Printer.WriteData(bData);
		}

		return iRtn;
	}

	/**
	 * @brief  Select an international character set
	 * 
	 * @param characterSetCode
	 *        : International character set (Character code table)
	 * 
	 * @note   Standard Mode only. \n
	 *         Default value: International character set (code table): 0 \n
	 *         Initialized with international character set.
	 *  
	 * @retval  >0 : Success, Parameter Length \n 0 : Not used \n <0 : Error Code
	 ***/
	public static int  SelectInternationalCharacterSet(byte characterSetCode)
			throws Exception

	{
		byte[] bData = new byte[3];
		int[] Posi = new int[1];
		int iRtn = 0;

		iRtn =  hphc.hprt_cmd_select_an_international_character_set_wrap(
				PrinterClass, characterSetCode, bData, bData.length, Posi);
		if (iRtn == 0) {
			iRtn = Printer.WriteData(bData);
		}

		return iRtn;
	}

	/**
	 * @brief   Select Character Set
	 *
	 * @param characterSet : Character set code
	 *   
	 * @note Default value: Character set code: 0 \n
	 *       Code Page 437 (Standard Character Set) \n
	 *       Initialized with code page 437.
	 *  
	 * @retval  >0 : Success, Parameter Length \n 0 : Not used \n <0 : Error Code
	 ***/
	public static int  SetCharacterSet(byte characterSet)
			throws Exception

	{
		byte[] bData = new byte[3];
		int[] Posi = new int[1];
		int iRtn = 0;

		iRtn = hphc.hprt_cmd_select_character_code_table_wrap(PrinterClass,
				characterSet, bData, bData.length, Posi);
		if (iRtn == 0) {
			iRtn = Printer.WriteData(bData);
		}

		return iRtn;
	}

	/**
	 * @brief  Select character size
	 * 
	 * @param size : character size
	 *
	 * @note Default value the print parameter Size specification. Initialize.
	 *  
	 * @retval  >0 : Success, Parameter Length \n 0 : Not used \n <0 : Error Code
	 ***/
	public static int  SetCharacterSize(byte size) throws Exception

	{
		byte[] bData = new byte[3];
		int iReturn = -1;
		int[] requiredSize = new int[1];

		iReturn =  hphc.hprt_cmd_select_character_size_wrap(PrinterClass, size, bData, bData.length,  requiredSize);
		if (iReturn == 0) {
			iReturn = Printer.WriteData(bData);
		}

		return iReturn;
	}

	/**
	 * @param x
	 *            开始坐标x轴距离
	 * @param str
	 *            需要打印的文字
	 * @param textsize
	 *            字体尺寸
	 * @param textperline
	 *            每一行的字符个数
	 * @throws Exception
	 */
	public static void Printtextbitmap(int x, String str, int textsize,
			int textperline) throws Exception {
		String[] context = new String[1024];
		int i = 0;
		// Text is cut into pieces of textperline characters, and every piece becomes one bitmap
		// line; the last piece holds the rest, so 10 characters at 5 per line give 2 lines. At
		// most 1024 lines fit in context.
		if (str.length() > textperline) {
			int k = 0;
			for (k = 0; k + textperline < str.length(); k = k + textperline) {
				context[i++] = str.substring(k, k + textperline);
			}
			context[i++] = str.substring(k, str.length());
		} else {

			i = 1;
			context[0] = str;
		}

		int bitmapwidth = str.length() > textperline ? textperline : str
				.length();

		// Width is characters per line × textsize + x. Each line is textsize + textsize/10 pixels
		// tall, so 24-pixel text uses 26-pixel rows.
		Bitmap bitmap = Bitmap.createBitmap(bitmapwidth * textsize + x,
				(textsize + textsize / 10) * i, Bitmap.Config.ARGB_8888);

		Canvas canvas = new Canvas(bitmap);
		Paint paint = new Paint();
		paint.setTextSize(textsize);
		for (int j = 0; j < i; j++) {
			// Each baseline sits textsize pixels below the previous one, starting textsize from
			// the top, so descenders fall into the extra tenth.
			canvas.drawText(context[j], x, textsize * (j + 1), paint);
		}

		canvas.save(Canvas.ALL_SAVE_FLAG);
		canvas.restore();
		// transparent background becomes white
		bitmap = replaceBitmapColor(bitmap, 0x00000000, 0xFFFFFFFF);
		// The bitmap is this method's own, so the recycle done by PrintBitmap costs the caller
		// nothing. It is sent at 200 dpi with halftone and scale mode 0.
		PrintBitmap(bitmap, (byte) 0X00, (byte) 0X00, 200);

	}

	public static Bitmap replaceBitmapColor(Bitmap oldBitmap, int oldColor,
			int newColor) {
		// The work is done on a mutable copy, so the bitmap passed in is left unchanged.
		Bitmap mBitmap = oldBitmap.copy(Bitmap.Config.ARGB_8888, true);
		// 得到图片的长和宽
		int mBitmapWidth = mBitmap.getWidth();
		int mBitmapHeight = mBitmap.getHeight();
		for (int i = 0; i < mBitmapHeight; i++) {
			for (int j = 0; j < mBitmapWidth; j++) {
				int color = mBitmap.getPixel(j, i);
				// Only exact matches are replaced. Anti-aliased text edges that are partly
				// transparent keep their original colour.
				if (color == oldColor) {
					mBitmap.setPixel(j, i, newColor);
				}
			}
		}
		return mBitmap;
	}

	/**
	 * @brief    Set horizontal starting position of absolute print
	 * @param xPosition
	 *        : Printing Position from the Head of the Line =(nL + nH x 256) x (Horizontal or vertical motion unit)
	 *  
	 *  @note 	Default: Printing Position from Beginning of Line: 0 \n
	 *        Clears the data set by HPRT_PagePrintArea when the horizontal starting position of absolute print becomes out of the range (0-512) specified by the maximum printing width (HPRT_SetPrintAreaWidth) and defines the standard data position as the origin.
	 *        Initialized when the initial condition specified the print parameter.
	 *         
	 *  @retval  >0 : Success, Parameter Length \n 0 : Not used \n <0 : Error Code
	 ***/
	public static int  SetAbsolutePrintPosition(int xPosition)
			throws Exception

	{
		byte[] bData = new byte[4];
		int[] Posi = new int[1];
		int iRtn = 0;

		iRtn =  hphc.hprt_cmd_set_absolute_print_position_wrap(PrinterClass,
				xPosition, bData, bData.length, Posi);
		if (iRtn == 0) {
			iRtn = Printer.WriteData(bData);
		}

		return iRtn;
	}

	/**
	 * @brief  Set relative print  position
	 * 
	 * @param  position
	 *         : Printing Position from the Current Position=(nL + (nH x 256)) x (Horizontal or verticalmotion unit)
	 *  
	 * @note   Default Relative Print Position (nL, nH) = (0,0)
	 *	       Initialized when the initial condition is specified by the print parameter.
	 *  
	 * @retval  >0 : Success, Parameter Length \n 0 : Not used \n <0 : Error Code
	 ***/
	public static int  SetRelativePrintPosition(int position)
			throws Exception

	{
		byte[] bData = new byte[4];
		int[] Posi = new int[1];
		int iRtn = 0;

		iRtn = hphc.hprt_cmd_set_relative_print_position_wrap(PrinterClass,
				position, bData, bData.length, Posi);
		if (iRtn == 0) {
			iRtn = Printer.WriteData(bData);
		}

		return iRtn;
	}

	/**
	 * @brief  Select justification
	 * 
	 * @param  justification
	 *         : Justification
	 *  
	 * @note   Page mode: data in the print direction unit area only. \n
	 *         This command is only valid at the beginning of the line.
	 *  
	 * @retval  >0 : Success, Parameter Length \n 0 : Not used \n <0 : Error Code
	 ***/
	public static int  SetJustification(int justification)
			throws Exception

	{
		byte[] bData = new byte[3];
		int[] Posi = new int[1];
		int iRtn = 0;

		iRtn =  hphc.hprt_cmd_select_justification_wrap(PrinterClass,
				(byte) justification, bData, bData.length, Posi);
		if (iRtn == 0) {
			iRtn = Printer.WriteData(bData);
		}

		return iRtn;
	}

	/**
	 * @brief   Set left margin
	 * 
	 * @param  leftMargin
	 *         : Margin Size from the Borderline (H) = (nL + (nH x 256)) x (Horizontal or Vertical MotionUnit)
	 *  
	 * @note   Default: Margin Size from Borderline: 0 \n
	 *         It is norally recommended to set the margin size from 72mm (3240 Horizontal motion units)
	 *            to the maximum printing width (HPRT_SetPrintAreaWidth).
	 *         Initialized with the initial condition specified by the print parameter.
	 *            
	 * @retval  >0 : Success, Parameter Length \n 0 : Not used \n <0 : Error Code
	 ***/
	public static int  SetLeftMargin(int leftMargin)
			throws Exception

	{
		byte[] bData = new byte[4];
		int[] Posi = new int[1];
		int iRtn = 0;

		iRtn =  hphc.hprt_cmd_set_left_margin_wrap(PrinterClass, leftMargin,
				bData, bData.length, Posi);
		if (iRtn == 0) {
			iRtn = Printer.WriteData(bData, Posi[0]);
		}

		return iRtn;
	}

	/**
	 * @brief  Set print area width
	 * 
	 * @param  printAreaWidth
	 *         : Maximum Printing Width (H) = (nL + (nH x 256)) x (Horizontalmotion unit) mm
	 *  
	 * @note   Default: Maximun Printing Width: 3240 horizontal motion units (82.296 mm) \n
	 *         It is normally recommended to set this to the maximum printing width -L
	 *            Maximum printing width is the print area width minus the right margin (H).
	 *         Initialized when the initial condition is specified by the print parameter.
	 *            
	 * @retval  >0 : Success, Parameter Length \n 0 : Not used \n <0 : Error Code
	 ***/
	public static int  SetPrintAreaWidth(int printAreaWidth)
			throws Exception

	{
		byte[] bData = new byte[4];
		int[] Posi = new int[1];
		int iRtn = 0;

		iRtn =  hphc.hprt_cmd_set_print_area_width_wrap(PrinterClass,
				printAreaWidth, bData, bData.length, Posi);
		if (iRtn == 0) {
			iRtn = Printer.WriteData(bData);
		}

		return iRtn;
	}

	/**
	 * @brief   Set print area in Page Mode
	 *
	 * @param  horizontal : Horizontal print starting position (in pixels)
	 * @param  vertical :  Vertical print starting position (in pixels)
	 * @param  width : Width of the print area (in pixels)
	 * @param  height : Height of the print area (in pixels)
	 *  
	 * @note   Print parameter specified value (initial condition).
	 *         When the print direction is set to the lower left, lower
	 *            right, or upper right: the values set for the height and
	 *            horizontal print start position, and vertical print start
	 *            position are initialized. \n
	 *         When the dimension setting value of w and h is 0, the print
	 *            area becomes the remaining part of the line from the current
	 *            position to the right margin (e.g., in the case of the
	 *            default value, area width = 512 - current pos). \n
	 *         When the dimension setting value of w and h is 0, hen printing
	 *            data:
	 *            for the lower left or upper right, data is in the area
	 *            determined by the initial (default) print start position
	 *            height value and current absolute position setting; (For the
	 *            lower right, data is in the area determined by the maximum
	 *            print area width, current absolute position setting and
	 *            height value.)
	 *                     
	 * @retval  >0 : Success, Parameter Length \n 0 : Not used \n <0 : Error Code
	 ***/
	public static int  SetPageModePrintArea(int horizontal, int vertical, int width, int height)
			throws Exception

	{
		byte[] bData = new byte[10];
		int[] Posi = new int[1];
		int iRtn = 0;

		iRtn =  hphc.hprt_cmd_set_print_area_in_page_mode_wrap(PrinterClass,
				horizontal, vertical, width, height, bData, bData.length, Posi);
		if (iRtn == 0) {
			iRtn = Printer.WriteData(bData , Posi[0]);
		}

		return iRtn;
	}

	/**
	 * @brief   Clear print data in Page Mode
	 * 
	 * @retval  >0 : Success, Parameter Length \n 0 : Not used \n <0 : Error Code
	 ***/
	public static int  ClearPageModePrintAreaData()
			throws Exception

	{
		byte[] bData = new byte[1];
		int[] Posi = new int[1];
		int iRtn = 0;

		iRtn =  hphc.hprt_cmd_cancel_print_data_in_page_mode_wrap(PrinterClass,
				bData, bData.length, Posi);
		if (iRtn == 0) {
			iRtn = Printer.WriteData(bData, Posi[0]);
		}

		return iRtn;
	}

	/**
	 * @brief   Set print direction in Page Mode
	 * 
	 * @param  direction : Print direction in page mode
	 *  
	 * @note   The starting point is determined by the print area specification. \n
	 *         The print area is re-specified by this command; the height and
	 *            horizontal print starting position, and vertical print
	 *            starting position are initialized. \n
	 *         The initial condition specified by the print parameter, and
	 *            when initialized, top to bottom left to right (HPRT_TL_BR)
	 *   
	 * @retval  >0 : Success, Parameter Length \n 0 : Not used \n <0 : Error Code
	 ***/
	public static int  SetPageModePrintDirection(int direction)
			throws Exception

	{
		byte[] bData = new byte[3];
		int[] Posi = new int[1];
		int iRtn = 0;

		iRtn =  hphc.hprt_cmd_select_print_direction_in_page_mode_wrap(
				PrinterClass, (byte) direction, bData, bData.length, Posi);
		if (iRtn == 0) {
			iRtn = Printer.WriteData(bData, Posi[0]);
		}

		return iRtn;
	}

	/**
	 * @brief   Set absolute vertical print position in Page Mode
	 * 
	 * @param  yPosition
	 *         : Print Position from the Print Starting Point in the Vertical Direction
	 *         (Horizontal or vertical motion unit)
	 * 
	 * @note   The baseline is determined by the print area setting.\n
	 *         The default is from the top of the print area.\n
	 *         This is not the distance from the paper border. \n
	 *         The initial condition specified by the print parameter and
     *            initialized with top to bottom, left to right
     *            (HPRT_TL_BR)
     *            
	 * @retval  >0 : Success, Parameter Length \n 0 : Not used \n <0 : Error Code
	 ***/
	public static int  SetPageModeAbsoluteVerticalPosition(int yPosition)
			throws Exception

	{
		byte[] bData = new byte[4];
		int[] Posi = new int[1];
		int iRtn = 0;

		iRtn = hphc
				.hprt_cmd_set_absolute_vertical_print_position_in_page_mode_wrap(
						PrinterClass, yPosition, bData, bData.length, Posi);
		if (iRtn == 0) {
			iRtn = Printer.WriteData(bData);
		}

		return iRtn;
	}

	/**
	 * @brief   Set absolute print  position in Page Mode
	 * 
	 * @param  xPosition
	 *         : Print Position from the Print Starting Point in the Horizontal Direction
	 *         (Horizontal or vertical motion unit)
	 * @param  yPosition
	 *         : Print Position from the Print Starting Point in the Vertical Direction
     *         (Horizontal or vertical motion unit)   
	 *         
	 * @note   The baseline is determined by the print area setting.\n
	 *         The default is from the top of the print area.\n
	 *         This is not the distance from the paper border. \n
	 *         The initial condition specified by the print parameter and
     *            initialized with top to bottom, left to right
     *            (HPRT_TL_BR)
     *            
	 * @retval  >0 : Success, Parameter Length \n 0 : Not used \n <0 : Error Code
	 ***/
	public static int SetPageModeAbsolutePosition(int xPosition, int yPosition)
			throws Exception

	{
		byte[] bData = new byte[4];
		int[] Posi = new int[1];
		int iRtn = 0;
	 byte[] PrintData = null;
		int DataPosi = 0;
		iRtn = hphc.hprt_cmd_set_absolute_print_position_wrap(PrinterClass,
				xPosition, bData, bData.length, Posi);
		if (iRtn != 0) {
			return iRtn;
		}
		// The horizontal and vertical position commands are joined and sent in one write. If
		// either builder fails, nothing is sent. The horizontal part uses the same builder as
		// SetAbsolutePrintPosition.
		PrintData = PF.ArrayCopy(PrintData, DataPosi, bData, 0, Posi[0]);
		DataPosi += Posi[0];
		bData = new byte[4];
		iRtn = hphc
				.hprt_cmd_set_absolute_vertical_print_position_in_page_mode_wrap(
						PrinterClass, yPosition, bData, bData.length, Posi);
		if (iRtn != 0) {
			return iRtn;
		}
		PrintData = PF.ArrayCopy(PrintData, DataPosi, bData, 0, Posi[0]);
		String str="";
		for(int i=0;i<PrintData.length;i++){
			
			str+=PrintData[i]+" ";
		}
		// This prints the assembled bytes to standard output on every call, whether or not isLog
		// is set.
		System.out.println(str);
		iRtn = Printer.WriteData(PrintData);
		return iRtn;
	}

	/**
	 * @brief   Set relative vertical print position in Page Mode
	 * 
	 * @param  position
	 *         : Print Position from the Current Position in the Vertical Direction
	 *         (Horizontal or vertical motion unit)
	 * 
	 * @note   This function is ineffective for the data in the line-line feed
	 *            unit area. \n
	 *         The initial condition specified by the print parameter and
     *            initialized with top to bottom, left to right
     *            (HPRT_TL_BR)
     *          
	 * @retval  >0 : Success, Parameter Length \n 0 : Not used \n <0 : Error Code
	 ***/
	public static int  SetPageModeRelativeVerticalPosition(int position)
			throws Exception

	{
		byte[] bData = new byte[4];
		int[] Posi = new int[1];
		int iRtn = 0;

		iRtn = hphc
				.hprt_cmd_set_relative_vertical_print_position_in_page_mode_wrap(
						PrinterClass, position, bData, bData.length, Posi);
		if (iRtn == 0) {
			iRtn = Printer.WriteData(bData);
		}

		return iRtn;
	}

	/**
	 * @brief   Select bit image mode
	 * 
	 * @param  density : bit image density
	 * @param  imageWidth :  Image Data Number of Dots of the Horizontal Direction (1<=imageWidth<=2304)
	 * @param  arrImageData : Image data
	 *  
	 * @note   This command is valid in Standard Mode and Page mode only for data in the print direction unit area. \n
	 *         When the image data goes beyond the print range, the data is
	 *            cut to fit within the range. \n
	 *         When the vertical positioning mode of Page mode is HPRT_Line,
	 *            image data is ignored.
	 *   
	 * @retval  >0 : Success, Parameter Length \n 0 : Not used \n <0 : Error Code
	 ***/
	public static int  SetBitImageMode(byte density, int imageWidth,
			byte[] arrImageData) throws Exception

	{
		byte[] bData = new byte[5 + arrImageData.length];
		int[] Posi = new int[1];
		int iRtn = 0;

		iRtn =  hphc.hprt_cmd_select_bit_image_mode_wrap(PrinterClass, density,
				imageWidth, arrImageData, arrImageData.length, bData,
				bData.length, Posi);
		if (iRtn == 0) {
			iRtn = Printer.WriteData(bData, Posi[0]);
		}

		return iRtn;
	}

	/**
	 * @brief   Print NV bit image
	 * 
	 * @param  imageID : Specifies the NV image ID number.
	 * @param  mode :  Print mode.
	 *  
	 * @retval  >0 : Success, Parameter Length \n 0 : Not used \n <0 : Error Code
	 ***/
	public static int  PrintNVBitImage(byte imageID, byte mode)
			throws Exception

	{
		byte[] bData = new byte[4];
		int[] Posi = new int[1];
		int iRtn = 0;

		iRtn = hphc.hprt_cmd_print_NV_bit_image_wrap(PrinterClass, imageID,
				mode, bData, bData.length, Posi);
		if (iRtn == 0) {
			iRtn = Printer.WriteData(bData, Posi[0]);
		}

		return iRtn;
	}

	/**
	 * @brief   Query the NV graphics memory capacity
	 *
	 * @param  storeCapacity
	 *        [Out] NV graphic memory capacity (kB)
	 *            -1: Getting failed
	 */
	public static int  QueryNVStoreCapacity(int[] storeCapacity) throws Exception {
		byte[] bData = new byte[7];
		int[] Posi = new int[1];
		int iRtn = 0;

		// The output is preset to -1, so it still reads -1 on every failure path that returns
		// before parsing.
		storeCapacity[0] = -1;

		iRtn = hphc.hprt_cmd_transmit_the_NV_graphics_memory_capacity_gmode_wrap(PrinterClass, bData, bData.length, Posi);
		if (iRtn == 0) {
			iRtn = Printer.WriteData(bData);
		}

		if (iRtn > 0) {
			// If the first read returns nothing, the request is written once more before the
			// method gives up.
			byte[] bRtnData = Printer.ReadData(2);
			if (bRtnData.length == 0) {
				iRtn = Printer.WriteData(bData);
				bRtnData = Printer.ReadData(2);
				if (bRtnData.length == 0) {
					return -1;
				}
			}

			logcat("QueryNVStoreCapacity:" + bytetohex(bRtnData));

			// The reply is taken to be a 2-byte prefix, ASCII decimal digits and one trailing
			// byte. The digits are parsed and divided by 1024, so the digits "65536" report 64 KB.
			// A reply shorter than 3 bytes throws, and non-digit content throws
			// NumberFormatException.
			byte[] bTemp = new byte[bRtnData.length - 3];
			for (int i = 0; i < bTemp.length; i++)
				bTemp[i] = bRtnData[i + 2];
			storeCapacity[0] = Integer.valueOf(new String(bTemp)) / 1024;
			return 1;
		}

		return -1;
	}

	/**
	 * @brief  Set the reference dot density for graphics
	 * 
	 * @param  dpiType :  Selects the reference dot density.
	 *  
	 * @retval  >0 : Success, Parameter Length \n 0 : Not used \n <0 : Error Code
	 ***/
	public static int  SetReferenceDotDensityForGraphices(byte dpiType)
			throws Exception

	{
		byte[] bData = new byte[9];
		int[] Posi = new int[1];
		int iRtn = 0;

		iRtn = hphc.hprt_cmd_set_the_reference_dot_density_for_graphics_gmode_wrap(PrinterClass, dpiType, bData, bData.length, Posi);
		if (iRtn == 0) {
			iRtn = Printer.WriteData(bData, Posi[0]);
		}

		return iRtn;
	}

	/**
	 * @brief  Print the graphics data in the print buffer
	 * 
	 * @retval  >0 : Success, Parameter Length \n 0 : Not used \n <0 : Error Code
	 ***/
	public static int  PrintGraphicsDataInBuffer()
			throws Exception

	{
		byte[] bData = new byte[7];
		int[] Posi = new int[1];
		int iRtn = 0;

		iRtn = hphc
				.hprt_cmd_print_the_graphics_data_in_the_print_buffer_gmode_wrap(
						PrinterClass, bData, bData.length, Posi);
		if (iRtn == 0) {
			iRtn = Printer.WriteData(bData, Posi[0]);
		}

		return iRtn;
	}

	/**
	 * @brief    Transmit the remaining capacity of the NV graphics memory
	 *   
	 * @param  storeRemainingCapacity
	 *         [Out] Remaining capacity of the NV graphics memory( kB)
	 *              -1 : Getting failed
	 *  
	 * @retval  1 : Success \n -1 : Failure
	 ***/
	public static int  QueryNVStoreRemainingCapacity(
			int[] storeRemainingCapacity) throws Exception

	{
		byte[] bData = new byte[7];
		int[] Posi = new int[1];
		int iRtn = 0;

		storeRemainingCapacity[0] = -1;

		iRtn = hphc
				.hprt_cmd_transmit_the_remaining_capacity_of_the_NV_graphics_memory_gmode_wrap(
						PrinterClass, bData, bData.length, Posi);
		if (iRtn == 0) {
			iRtn = Printer.WriteData(bData);
		}

		if (iRtn > 0) {
			byte[] bRtnData = Printer.ReadData(2);
			if (bRtnData.length == 0) {
				iRtn = Printer.WriteData(bData);
				bRtnData = Printer.ReadData(2);
				if (bRtnData.length == 0) {
					return -1;
				}
			}
			// This uses the same reply layout and parsing as QueryNVStoreCapacity: skip two bytes,
			// drop the last byte, parse decimal digits and divide by 1024.
			byte[] bTemp = new byte[bRtnData.length - 3];
			for (int i = 0; i < bTemp.length; i++)
				bTemp[i] = bRtnData[i + 2];
			storeRemainingCapacity[0] = Integer.valueOf(new String(bTemp)) / 1024;
			return 1;
		}
		return -1;
	}

	/**
	 * @brief   Transmit the remaining capacity of the download graphics memory
	 
	 * @param  storeRemainingCapacity
	 *         [Out]  Remaining capacity of the download graphics memory( kB)
	 *              -1 : Getting failed
	 *  
	 * @retval  1 : Success \n -1 : Failure
	 ***/
	public static int  GetRemainingCapacityOfDownloadGraphicsMemory(
			int[] storeRemainingCapacity) throws Exception

	{
		byte[] bData = new byte[7];
		int[] Posi = new int[1];
		int iRtn = 0;

		storeRemainingCapacity[0] = -1;

		iRtn = hphc
				.hprt_cmd_transmit_the_remaining_capacity_of_the_download_graphics_memory_gmode_wrap(
						PrinterClass, bData, bData.length, Posi);
		if (iRtn == 0) {
			iRtn = Printer.WriteData(bData);
		}

		if (iRtn > 0) {
			byte[] bRtnData = Printer.ReadData(2);
			if (bRtnData.length == 0) {
				iRtn = Printer.WriteData(bData);
				bRtnData = Printer.ReadData(2);
				if (bRtnData.length == 0) {
					return -1;
				}
			}
			// This uses the same reply layout and parsing as QueryNVStoreCapacity.
			byte[] bTemp = new byte[bRtnData.length - 3];
			for (int i = 0; i < bTemp.length; i++)
				bTemp[i] = bRtnData[i + 2];
			storeRemainingCapacity[0] = Integer.valueOf(new String(bTemp)) / 1024;
			return 1;
		}

		return -1;
	}

	/**
	 * @brief   Transmit the key code list for the defined NV graphics
	 
	 * @param  imageList
	 *         [Out] Returned key codes, two bytes each
	 *  
	 * @retval  1 : Success \n -1 : Failure
	 ***/
	public static int RefreshImageList(List<byte[]> imageList)
			throws Exception

	{
		byte[] bData = new byte[9];
		int[] Posi = new int[1];
		int iRtn = 0;

		iRtn = hphc
				.hprt_cmd_transmit_the_key_code_list_for_defined_NV_graphics_gmode_wrap(
						PrinterClass, bData, bData.length, Posi);
		if (iRtn == 0) {
			iRtn = Printer.WriteData(bData);
		}
		// Only a positive write result continues; 0 or a negative result returns -1 without
		// reading.
		if (iRtn <= 0) {
			return -1;
		}

		byte[] readData = Printer.ReadData(2);
		// If no reply arrives, the request is sent once more before giving up with -1.
		if (readData.length == 0) {
			iRtn = Printer.WriteData(bData);
			readData = Printer.ReadData(2);
			if (readData.length == 0)
				return -1;
		}

		logcat("RefreshImageList:" + bytetoString(readData));

		// Key codes start at offset 3 and are read in pairs while the pair start is below the last
		// index. For example, a 9-byte reply yields the codes at 3–4, 5–6 and 7–8, and an 8-byte
		// reply yields 3–4 and 5–6. A reply of 4 bytes or fewer adds nothing and still returns 1.
		if (readData.length > 4) {
			int iOffset = 3;
			int iIndex = 0;
			do {
				byte[] bRtnData = new byte[2];
				bRtnData[0] = readData[iIndex++ + iOffset];
				bRtnData[1] = readData[iIndex++ + iOffset];
				// Codes are appended to imageList, and any entries already in it are kept.
				imageList.add(bRtnData);
			} while (iIndex + iOffset < readData.length - 1);
		}

		return 1;
	}

	/**
	 * @brief   Delete all NV graphics data
	 * 
	 * @note   Command is valid in all modes.
	 *  
	 * @retval  >0 : Success, Parameter Length \n 0 : Not used \n <0 : Error Code
	 ***/
	public static int  DeleteAllNVImage()
			throws Exception

	{
		byte[] bData = new byte[10];
		int[] Posi = new int[1];
		int iRtn = 0;

		iRtn = hphc.hprt_cmd_delete_all_NV_graphics_data_gmode_wrap(
				PrinterClass, bData, bData.length, Posi);
		if (iRtn == 0) {
			iRtn = Printer.WriteData(bData, Posi[0]);
		}

		return iRtn;
	}

	/**
	 * @brief   Delete the specified NV graphic data
	 * 
	 * @param  imageNo : Specifies the target of graphic data to delete.
	 *  
	 * @retval  >0 : Success, Parameter Length \n 0 : Not used \n <0 : Error Code
	 ***/
	public static int  DeleteSpecifiedNVImage(String imageNo)
			throws Exception

	{
		byte[] bData = new byte[9];
		int[] Posi = new int[1];
		int iRtn = 0;
		// The default charset encodes the key code and only the first two bytes are used, so
		// imageNo needs at least two characters. With digits, these are the ASCII codes 48–57 that
		// the key-code parameters expect.
		byte[] bKC = imageNo.getBytes();

		iRtn = hphc.hprt_cmd_delete_the_specified_NV_graphics_data_gmode_wrap(
				PrinterClass, bKC[0], bKC[1], bData, bData.length, Posi);
		if (iRtn == 0) {
			iRtn = Printer.WriteData(bData, Posi[0]);
		}

		return iRtn;
	}

	/**
	 * @brief  Download NV image files
	 * 
	 * @param  fileList : Image file paths.
	 * 
	 * @param  handler : First receives the total size in KB (what),
	 *                   then the index of each packet sent (arg1).
	 * 
	 * @retval  1 : Success \n -1 : Failure
	 ***/
	public static int  DefineNVImage(String[] fileList,Handler handler) throws Exception

	{
		int[] Posi = new int[1];
		int iRtn = 0;

		byte[] bKC = null;
		int width = 0, height = 0, bWidth = 0, bHeight = 0, dWidth = 0, dHeight = 0;
		int iDataLen = 0, iPackets = 0;
		int PacketSize = 1024;
		int iCurrentSize = PacketSize;//分包数据
	
		int iTotalKB = 0, k = 0;
		byte[] bTemp = null;
		
		int thisImageSpace = 0;
		
		int iCmdSize = 16;

		if (fileList.length == 0)
			return -1;

		//Calculate all images storage space
		for (k = 0; k < fileList.length; k++) {
			// Each file is decoded here for sizing and again below for sending. decodeFile returns
			// null for a file it cannot read, and the size call on the next line then throws
			// before anything is sent.
			Bitmap bmp = BitmapFactory.decodeFile(fileList[k]);

			// Storage per image is the width rounded up to whole bytes times the height rounded up
			// to a multiple of 8. For example, 384×200 gives 48 × 25 × 8 = 9600 bytes, which
			// counts as ceil(9600/1024) = 10 KB in iTotalKB.
			thisImageSpace = (bmp.getWidth() + 7) / 8 * ((bmp.getHeight() + 7) / 8) * 8;
			
			iTotalKB += (thisImageSpace + (PacketSize - 1)) / PacketSize;
		}

		Message message = new Message();
		// The first message carries the total KB in what, before any data is written. Later
		// messages carry the packet index in arg1, and that index restarts at 0 for every image.
		message.what =  iTotalKB;
		handler.sendMessage(message);
		   
		for (k = 0; k < fileList.length; k++) {
			Bitmap bmp = BitmapFactory.decodeFile(fileList[k]);

			width = bmp.getWidth();
			height = bmp.getHeight();

			bWidth = (width + 7) / 8 * 8;
			bHeight = (height + 7) / 8 * 8;

			dWidth = bWidth / 8;
			dHeight = bHeight;

			iDataLen = dHeight * dWidth + 11;
			
			// The header grows by two bytes when the data length no longer fits 16 bits. For
			// example, 384×200 gives 48 × 200 + 11 = 9611, so the header is 16 bytes. 2048×300
			// gives 256 × 300 + 11 = 76811, which exceeds 65535, so it is 18.
			iCmdSize = iDataLen > 65535 ? 18 : 16;

			// Key codes start from the image's 1-based position as two digits ("01", "02", …).
			// CreateNewImageNo then moves each code forward to one not already on the printer.
			// From the 100th image on, the string has three digits and only the first two bytes
			// are used.
			bKC = String.format("%1$02d", k + 1).getBytes();
			CreateNewImageNo(bKC);
			
			byte[] bData = new byte[iCmdSize];

			iRtn = hphc
					.hprt_cmd_define_the_NV_graphics_data_cmd_header_raster_gmode_wrap(
							PrinterClass, bKC[0], bKC[1], width, height, bData,
							bData.length, Posi);
			if (iRtn == 0) {
				iRtn = Printer.WriteData(bData, Posi[0]);
			}
			// A header that can't be built or a header write that reports 0 bytes or an error stops
			// the whole download, and images not yet sent are skipped.
			if (iRtn <= 0)
				return -1;

			PrinterDataCore PDC = new PrinterDataCore();
			PDC.HalftoneMode = 0;
			PDC.ScaleMode = 0;
			PDC.CompressMode = 1;
			byte[] bBitmapData = PDC.PrintDataFormat(bmp, 200);
			int iImageDataSize = bBitmapData.length;
			// This is the number of 1024-byte packets, rounded up. For example, 2500 bytes need 3
			// packets.
			iPackets = iImageDataSize % PacketSize == 0 ? iImageDataSize/ PacketSize
					: iImageDataSize / PacketSize + 1;//Caculate packageCount
			
			int iOffset = 0;
			iCurrentSize = PacketSize;
			for (int p = 0; p < iPackets; p++) {
				if (iOffset + PacketSize > iImageDataSize)
					iCurrentSize = iImageDataSize - iOffset;
				bTemp = Arrays.copyOfRange(bBitmapData, iOffset,iOffset + iCurrentSize);

				iRtn = Printer.WriteData(bTemp);
				// A packet write that reports 0 bytes or an error abandons the download partway
				// through. The header and the earlier packets have already been sent.
				if (iRtn <= 0)
					return -1;
				
				iOffset += iCurrentSize;

				message = new Message();
				message.arg1 = p;
                handler.sendMessage(message);
			}
		}

		return 1;
	}
	
    /**
     * Define NV Graphics Data (column format)
     * 
     * @param kc1 :   NV graphic key code 1 ( 48-57)
     * @param kc2:  NV graphic key code 2 (48-57) 
     * @param imageWidth : Specifies the image width, in pixels.
     * @param imageHeight : Specifies the image height, in pixels.
     * @param arrImageData: Host-side gray value is converted to an on/off-dot image
     * @return 0 or bytes written on success, error code otherwise
     * @throws Exception
     */
    public static int DefineNVGraphicsDataColumn(byte kc1, byte kc2, int imageWidth, int imageHeight, byte[] arrImageData)
            throws Exception

    {
    	int dataLength = arrImageData.length;
    	int cmdLength = 11 + dataLength;

    	// Determine, according to the length of the data field, 
    	//whether the length fields of commands are represented in 2 bytes or 4 bytes
    	boolean gs8 = cmdLength > 0xFFFF;
    	
    	// The header is 16 bytes, or 18 once 11 + data length exceeds 0xFFFF. For example, 65524
    	// data bytes fit in 16, and 65525 need 18.
    	int cmdSize = dataLength + (gs8 ? 18 : 16);
    	
        byte[] bData = new byte[cmdSize];
        int[] Posi = new int[1];
        int iRtn = 0;

        iRtn = hphc
                .hprt_cmd_define_the_NV_graphics_data_column_gmode_wrap(PrinterClass, kc1, kc2, imageWidth, imageHeight,
                        arrImageData, arrImageData.length, bData, bData.length, Posi);
        if (iRtn == 0)
        {
            iRtn = Printer.WriteData(bData, Posi[0]);
        }
        return iRtn;
    }
	
	/**
     *  Print the specified NV graphics data
     *  
     * @param imageNo  :  Specifies the target graphics data to print.
     * @param scaleMode  :  "n" =  0  normal size;                 "n"  =  1  width doubled;
     *                      "n"  =  2   height doubled;           "n"  =  3  quadruple size(double-width and double height)
     * @return 0 or bytes written on success, error code otherwise
     * @throws Exception
     */
	public static int PrintNVImage(String imageNo, int scaleMode) throws Exception

	{
		byte[] bData = new byte[11];
		int[] Posi = new int[1];
		int iRtn = 0;
		byte bHS, bVS;

		byte[] bKC = imageNo.getBytes();

		// Modes 1 and 3 double the width and modes 2 and 3 double the height. Any other value,
		// including 0, prints at normal size (1, 1).
		bHS = (byte) (scaleMode == 1 || scaleMode == 3 ? 2 : 1);
		bVS = (byte) (scaleMode == 2 || scaleMode == 3 ? 2 : 1);

		iRtn = hphc
				.hprt_cmd_print_the_specified_NV_graphics_data_gmode_wrap(
						PrinterClass, bKC[0], bKC[1], bHS, bVS, bData,
						bData.length, Posi);
		if (iRtn == 0) {
			iRtn = Printer.WriteData(bData, Posi[0]);
		}

		return iRtn;
	}

	/**
	 * @brief   Transmit the key code list for the defined download graphics
      
	 * @param   arrKeyCodeList
      *         [Out] Returned key code list
      *  
	 * @retval  1 : Success \n -1 : Failure
      ***/
	public static int  GetKeyCodeListDownloadGraphicsMemory(
			String[] arrKeyCodeList) throws Exception

	{
		byte[] bData = new byte[9];
		int[] Posi = new int[1];
		int iRtn = 0;

		// The first entry is preset to an empty string, so it reads "" after a failure.
		arrKeyCodeList[0] = "";

		iRtn = hphc
				.hprt_cmd_transmit_the_key_code_list_for_defined_download_graphics_gmode_wrap(
						PrinterClass, bData, bData.length, Posi);
		if (iRtn == 0) {
			iRtn = Printer.WriteData(bData);
		}

		if (iRtn > 0) {
			byte[] bRtnData = Printer.ReadData(2);
			if (bRtnData.length == 0) {
				iRtn = Printer.WriteData(bData);
				bRtnData = Printer.ReadData(2);
				if (bRtnData.length == 0) {
					return -1;
				}
			}

			// Each key code comes from two bytes starting at offset 3, and the number of pairs is
			// (reply length − 4) / 2. An 8-byte reply gives two entries, from bytes 3–4 and 5–6.
			// Each entry is the two characters of its key code, so bytes 48 and 49 give "01".
			// arrKeyCodeList must have room for every pair.
			byte[] bTemp = new byte[bRtnData.length - 4];
			for (int i = 0; i < bTemp.length / 2; i++) {
				arrKeyCodeList[i] = new String(bRtnData, i * 2 + 3, 2);
			}
			return 1;
		}
		return -1;
	}

	/**
	 * @brief   Delete all download graphics
      *  
	 * @note   Command is valid in all modes.
      *  
	 * @retval  >0 : Success, Parameter Length \n 0 : Not used \n <0 : Error Code
      ***/
	public static int  DeleteAllMemoryGraphics()
			throws Exception

	{
		byte[] bData = new byte[10];
		int[] Posi = new int[1];
		int iRtn = 0;

		iRtn = hphc.hprt_cmd_delete_all_memory_graphics_data_gmode_wrap(
				PrinterClass, bData, bData.length, Posi);
		if (iRtn == 0) {
			iRtn = Printer.WriteData(bData, Posi[0]);
		}

		return iRtn;
	}

	/**
	 * @brief   Delete the specified download graphics data
      *  
	 * @param  imageNo  :  Specifies the image ID to delete.
      *  
	 * @retval  >0 : Success, Parameter Length \n 0 : Not used \n <0 : Error Code
      ***/
	public static int  DeleteSpecifiedMemoryGraphics(String imageNo)
			throws Exception

	{
		byte[] bData = new byte[9];
		int[] Posi = new int[1];
		int iRtn = 0;

		byte[] bKC = imageNo.getBytes();

		iRtn = hphc
				.hprt_cmd_delete_the_specified_download_memory_graphics_data_gmode_wrap(
						PrinterClass, bKC[0], bKC[1], bData, bData.length,
						Posi);
		if (iRtn == 0) {
			iRtn = Printer.WriteData(bData, Posi[0]);
		}

		return iRtn;
	}

	/**
	 * @brief   Define downloaded graphics data (raster format)
      *  
	 * @param  kc1    :   graphic key code 1 ( 48-57)
      * @param  kc2   :  graphic key code 2 (48-57) 
      * @param  imageWidth  : Specifies the image width, in pixels.
      * @param  imageHeight : Specifies the image height, in pixels.
      * @param  arrImageData: Host-side gray value is converted to an on/off-dot image
      * @return  0 or bytes written on success, error code otherwise
      ***/
	public static int  DefineDownloadGraphicsDataRaster(byte kc1, byte kc2,
			int imageWidth, int imageHeight, byte[] arrImageData)
			throws Exception

	{
		int dataLength = arrImageData.length;
    	int cmdLength = 11 + dataLength;

    	// Determine, according to the length of the data field, 
    	//whether the length fields of commands are represented in 2 bytes or 4 bytes
    	boolean gs8 = cmdLength > 0xFFFF;
    	
    	// Same header sizing as DefineNVGraphicsDataColumn: 16 bytes, or 18 past 0xFFFF.
    	int cmdSize = dataLength + (gs8 ? 18 : 16);
    	
		byte[] bData = new byte[cmdSize];
		int[] Posi = new int[1];
		int iRtn = 0;

		iRtn = hphc
				.hprt_cmd_define_the_downloaded_graphics_data_raster_gmode_wrap(
						PrinterClass, kc1, kc2, imageWidth, imageHeight,
						arrImageData, arrImageData.length, bData, bData.length,
						Posi);
		if (iRtn == 0) {
			iRtn = Printer.WriteData(bData, Posi[0]);
		}

		return iRtn;
	}

	/**
	 * @brief   Define downloaded graphics data (column format)
      *  
	 * @param  kc1   :  graphic key code 1 ( 48-57)
      * @param  kc2   :  graphic key code 2 (48-57) 
      * @param  imageWidth  : Specifies the image width, in pixels.
      * @param  imageHeight  : Specifies the image height, in pixels.
      * @param  arrImageData :  Host-side gray value is converted to an on/off-dot image
      * @return  0 or bytes written on success, error code otherwise
      ***/
	public static int  DefineDownloadGraphicsDataColumns(byte kc1, byte kc2,
			int imageWidth, int imageHeight, byte[] arrImageData)
			throws Exception

	{
		int dataLength = arrImageData.length;
    	int cmdLength = 11 + dataLength;

    	// Determine, according to the length of the data field, 
    	//whether the length fields of commands are represented in 2 bytes or 4 bytes
    	boolean gs8 = cmdLength > 0xFFFF;
    	
    	// Same header sizing as DefineNVGraphicsDataColumn.
    	int cmdSize = dataLength + (gs8 ? 18 : 16);
		byte[] bData = new byte[cmdSize];
		int[] Posi = new int[1];
		int iRtn = 0;

		iRtn = hphc
				.hprt_cmd_define_the_downloaded_graphics_data_column_gmode_wrap(
						PrinterClass, kc1, kc2, imageWidth, imageHeight,
						arrImageData, arrImageData.length, bData, bData.length,
						Posi);
		if (iRtn == 0) {
			iRtn = Printer.WriteData(bData, Posi[0]);
		}

		return iRtn;
	}

	/**
	 * @brief   Print the specified download graphics data
     *  
	 * @param  imageNo  :  Specifies the target graphics data to print.
     * @param  scaleMode :  "n" =  0  normal size;                 "n"  =  1  width doubled;
     *                      "n"  =  2   height doubled;           "n"  =  3  quadruple size(double-width and double height)
     * @retval  >0 : Success, Parameter Length \n 0 : Not used \n <0 : Error Code
     ***/
	public static int  PrintDownloadImage(String imageNo,
			int scaleMode) throws Exception

	{
		byte[] bData = new byte[11];
		int[] Posi = new int[1];
		int iRtn = 0;
		byte bHS, bVS;

		// The first two bytes of imageNo are the key code, as in DeleteSpecifiedNVImage.
		byte[] bKC = imageNo.getBytes();

		// This uses the same scale mapping as PrintNVImage.
		bHS = (byte) (scaleMode == 1 || scaleMode == 3 ? 2 : 1);
		bVS = (byte) (scaleMode == 2 || scaleMode == 3 ? 2 : 1);

		iRtn = hphc
				.hprt_cmd_print_the_specified_downloaded_graphics_data_gmode_wrap(
						PrinterClass, bKC[0], bKC[1], bHS, bVS, bData,
						bData.length, Posi);
		if (iRtn == 0) {
			iRtn = Printer.WriteData(bData, Posi[0]);
		}

		return iRtn;
	}

	/**
	 * @brief   Store graphics data in the print buffer (raster format)
      *  
	 * @param   scaleMode :  "n" =  0  normal size;                 "n"  =  1  width doubled;
      *                      "n"  =  2   height doubled;           "n"  =  3  quadruple size(double-width and double height)
      * @param  imageWidth   : Specifies the image width, in pixels.
      * @param  imageHeight  :  Specifies the image height, in pixels.
      * @param  arrImageData :  Host-side gray value is converted to an on/off-dot image
      * @note   This command is valid only in Standard Mode.
      * @retval  >0 : Success, Parameter Length \n 0 : Not used \n <0 : Error Code
      ***/
	public static int  DefineBufferGraphicsDataRaster(int scaleMode,
			int imageWidth, int imageHeight, byte[] arrImageData)
			throws Exception

	{
		int dataLength = arrImageData.length;
    	int cmdLength = 10 + dataLength;

    	// Determine, according to the length of the data field, 
    	//whether the length fields of commands are represented in 2 bytes or 4 bytes
    	boolean gs8 = cmdLength > 0xFFFF;
    	
    	// The buffer command has a header one byte shorter, 15 or 17. The switch happens once 10 +
    	// data length exceeds 0xFFFF, so 65525 data bytes still fit the 15-byte form.
    	int cmdSize = dataLength + (gs8 ? 17 : 15);
    	
		byte[] bData = new byte[cmdSize];
		int[] Posi = new int[1];
		int iRtn = 0;
		byte bHS, bVS;

		// This uses the same scale mapping as PrintNVImage.
		bHS = (byte) (scaleMode == 1 || scaleMode == 3 ? 2 : 1);
		bVS = (byte) (scaleMode == 2 || scaleMode == 3 ? 2 : 1);

		iRtn = hphc
				.hprt_cmd_store_the_graphics_data_in_the_print_buffer_raster_gmode_wrap(
						PrinterClass, bHS, bVS, imageWidth, imageHeight,
						arrImageData, arrImageData.length, bData, bData.length,
						Posi);
		if (iRtn == 0) {
			iRtn = Printer.WriteData(bData, Posi[0]);
		}

		return iRtn;
	}

	/**
	 * @brief   Store graphics data in the print buffer (column format)
      *  
	 * @param   scaleMode :  "n" =  0  normal size;                 "n"  =  1  width doubled;
      *                      "n"  =  2   height doubled;           "n"  =  3  quadruple size(double-width and double height)
      * @param  imageWidth   : Specifies the image width, in pixels.
      * @param  imageHeight  :  Specifies the image height, in pixels.
      * @param  arrImageData :  Host-side gray value is converted to an on/off-dot image
      * @note   Command is valid only in Standard Mode.
      * @retval  >0 : Success, Parameter Length \n 0 : Not used \n <0 : Error Code
      ***/
	public static int  DefineBufferGraphicsDataColumns(int scaleMode,
			int imageWidth, int imageHeight, byte[] arrImageData)
			throws Exception

	{
		int dataLength = arrImageData.length;
    	int cmdLength = 10 + dataLength;

    	// Determine, according to the length of the data field, 
    	//whether the length fields of commands are represented in 2 bytes or 4 bytes
    	boolean gs8 = cmdLength > 0xFFFF;
    	
    	// Same sizing as DefineBufferGraphicsDataRaster.
    	int cmdSize = dataLength + (gs8 ? 17 : 15);
    	
		byte[] bData = new byte[cmdSize];
		int[] Posi = new int[1];
		int iRtn = 0;
		byte bHS, bVS;

		bHS = (byte) (scaleMode == 1 || scaleMode == 3 ? 2 : 1);
		bVS = (byte) (scaleMode == 2 || scaleMode == 3 ? 2 : 1);

		iRtn = hphc
				.hprt_cmd_store_the_graphics_data_in_the_print_buffer_column_gmode_wrap(
						PrinterClass, bHS, bVS, imageWidth, imageHeight,
						arrImageData, arrImageData.length, bData, bData.length,
						Posi);
		if (iRtn == 0) {
			iRtn = Printer.WriteData(bData, Posi[0]);
		}

		return iRtn;
	}

	/**
	 * @brief   Define NV bit images in F mode
      *  
	 * @param   imageNo  :    NV bit images in F mode
      * @param  arrImageData   : Print dotted data string
      * @retval  >0 : Success, Parameter Length \n 0 : Not used \n <0 : Error Code
      ***/
	public static int  DefineNVBitImageFMode(byte imageNo, byte[] arrImageData)
			throws Exception

	{
		int dataLength = arrImageData.length;
		int cmdSize = 3 + dataLength;
		byte[] bData = new byte[cmdSize];
		int[] Posi = new int[1];
		int iRtn = 0;

		iRtn = hphc
				.hprt_cmd_define_nv_bit_image_fmode_wrap(PrinterClass, imageNo,
						arrImageData, arrImageData.length, bData, bData.length,
						Posi);
		if (iRtn == 0) {
			iRtn = Printer.WriteData(bData, Posi[0]);
		}

		return iRtn;
	}

	/**
	 * @brief   Define Downloaded Bit Image
      *  
	 * @param   scaleMode    :   "n" =  0  normal size;                 "n"  =  1  width doubled;
      *                      "n"  =  2   height doubled;           "n"  =  3  quadruple size(double-width and double height)
      * @param  arrImageData   : Print dotted data string
      ***/
	public static int  DefineDownloadBitImage(int scaleMode,
			byte[] arrImageData) throws Exception

	{
		int dataLength = arrImageData.length;
		int cmdSize = 4 + dataLength;
		byte[] bData = new byte[cmdSize];
		int[] Posi = new int[1];
		int iRtn = 0;

		// This uses the same scale mapping as PrintNVImage.
		byte bHS = (byte) (scaleMode == 1 || scaleMode == 3 ? 2 : 1);
		byte bVS = (byte) (scaleMode == 2 || scaleMode == 3 ? 2 : 1);

		iRtn = hphc
				.hprt_cmd_define_downloaded_bit_image_wrap(PrinterClass, bHS,
						bVS, arrImageData, arrImageData.length, bData,
						bData.length, Posi);
		if (iRtn == 0) {
			iRtn = Printer.WriteData(bData, Posi[0]);
		}

		return iRtn;
	}

	/**
	 * @brief   Print Downloaded Bit Image
      *  
	 * @param   mode   :    "n" =  0  normal size;                
      *                      "n"  =  1  double height  
      *                      "n"  =  2  double width 
      *                      "n"  =  3  double size                
      * @retval  >0 : Success, Parameter Length \n 0 : Not used \n <0 : Error Code
      ***/
	public static int  PrintDownloadBitImage(byte mode)
			throws Exception

	{
		byte[] bData = new byte[3];
		int[] Posi = new int[1];
		int iRtn = 0;

		iRtn = hphc.hprt_cmd_print_downloaded_bit_image_wrap(PrinterClass,
				mode, bData, bData.length, Posi);
		if (iRtn == 0) {
			iRtn = Printer.WriteData(bData, Posi[0]);
		}

		return iRtn;
	}

	/**
	 * @brief   Print raster bit image CMD headers
      *  
	 * @param   mode   :    "n" =  0  normal size;                 "n"  =  1  pixel doubled;          
      * @param  widthBytes   : Specifies the image width,  in byte.
      * @param  height  :  Specifies the image height, in pixels.
      * @note   Default value: Pixel density: 0 \n
     *          Initialized with normal-density.
      * @retval  >0 : Success, Parameter Length \n 0 : Not used \n <0 : Error Code
      ***/
	public static int  PrintRasterImageCMDHeader(byte mode, int widthBytes, int height)
			throws Exception

	{
		byte[] bData = new byte[8];
		int[] Posi = new int[1];
		int iRtn = 0;

		iRtn = hphc.hprt_cmd_print_raster_img_cmd_header_wrap(PrinterClass, mode, widthBytes, height,
				bData, bData.length, Posi);
		if (iRtn == 0) {
			iRtn = Printer.WriteData(bData, Posi[0]);
		}

		return iRtn;
	}

	/**
	 * @brief   Print raster bit image
      *  
	 * @param   mode   :    "n" =  0  normal size;                 "n"  =  1  pixel doubled;
      * @param  widthBytes   : Specifies the image width,  in byte.
      * @param  height  :  Specifies the image height, in pixels.
      * @param  arrImageData :  Host-side gray value is converted to an on/off-dot image
      * @note   Default value: Pixel density: 0 \n
     *          Initialized with normal-density.
      * @retval  >0 : Success, Parameter Length \n 0 : Not used \n <0 : Error Code
      ***/
	public static int  PrintRasterImage(byte mode, int widthBytes, int height, byte[] arrImageData)
			throws Exception

	{
		byte[] bData = new byte[8 + arrImageData.length];
		int[] Posi = new int[1];
		int iRtn = 0;

		iRtn = hphc.hprt_cmd_print_raster_bit_image_wrap(PrinterClass, mode, widthBytes, height, arrImageData,
				bData, bData.length, Posi);
		if (iRtn == 0) {
			iRtn = Printer.WriteData(bData, Posi[0]);
		}

		return iRtn;
	}

	/**
	 * @brief   Transmit status
      *  
	 * @param  transmitItem  :    Status transmission
      * @param  statusData   : Status data buffer.
      * @note   This command is valid in Standard Mode only. \n
     *          When the transmission request is performed at the application level, the data output
                 is stopped at near the command execution. If any commands with data are sent with more
                 than 4 KB, the status becomes unstable or abnormal.
      * @retval   1 : Success \n  -1 : Failure
      ***/
	public static int  GetTransmitStatus(int transmitItem, byte[] statusData)
			throws Exception

	{
		byte[] bData = new byte[3];
		int iReturn = -1;
		int[] requiredSize = new int[1];

		iReturn = hphc.hprt_cmd_transmit_status_wrap(PrinterClass,
				transmitItem, bData, bData.length, requiredSize);
		if (iReturn == 0) {
			iReturn = Printer.WriteData(bData);
		}
		// Only a write result of exactly -1 stops here. The request is then read back, and the
		// command is resent once if no reply arrived. The return value reports only whether a
		// reply came.
		if (iReturn == -1) {
			return -1;
		}

		byte[] bRtnData = Printer.ReadData(2);
		if (bRtnData.length == 0) {
			Printer.WriteData(bData);
			bRtnData = Printer.ReadData(2);
			if (bRtnData.length == 0) {
				return -1;
			}
		}
		System.arraycopy(bRtnData, 0, statusData, 0, Math.min(bRtnData.length, statusData.length));

		return 1;
	}

	/**
	 * @brief   Transmit real-time status
      *  
	 * @param  realTimeItem  :    transmission real-time status item
      * @param  statusData   : Status data buffer.
      * @retval   1 : Success \n  -1 : Failure
      ***/
	public static int  GetRealTimeStatus(byte realTimeItem,
			byte[] statusData) throws Exception

	{
		byte[] bData = new byte[3];
		int iReturn = -1;
		int[] requiredSize = new int[1];

		iReturn = hphc.hprt_cmd_transmit_real_time_status_wrap(PrinterClass,
				realTimeItem, bData, bData.length, requiredSize);
		if (iReturn == 0) {
			iReturn = Printer.WriteData(bData);
		}
		// This follows the same write, read and single-resend sequence as GetTransmitStatus.
		if (iReturn == -1) {
			return -1;
		}

		byte[] bRtnData = Printer.ReadData(2);
		if (bRtnData.length == 0) {
			Printer.WriteData(bData);
			bRtnData = Printer.ReadData(2);
			if (bRtnData.length == 0) {
				return -1;
			}
		}
		System.arraycopy(bRtnData, 0, statusData, 0, Math.min(bRtnData.length, statusData.length));

		return 1;
	}

	/**
	 * @brief   Transmit the peripheral device status
      *  
	 * @param   statusData   : Status data buffer.
      * @note   This command is valid in Standard Mode only.
      * @retval   1 : Success \n  -1 : Failure
      ***/
	public static int  GetPeripheralDeviceStatus(byte[] statusData)
			throws Exception

	{
		byte[] bData = new byte[3];
		int iReturn = -1;
		int[] requiredSize = new int[1];

		iReturn = hphc.hprt_cmd_transmit_peripheral_device_status_wrap(
				PrinterClass, bData, bData.length, requiredSize);
		if (iReturn == 0) {
			iReturn = Printer.WriteData(bData);
		}
		// This follows the same write, read and single-resend sequence as GetTransmitStatus.
		if (iReturn == -1) {
			return -1;
		}

		byte[] bRtnData = Printer.ReadData(2);
		if (bRtnData.length == 0) {
			Printer.WriteData(bData);
			bRtnData = Printer.ReadData(2);
			if (bRtnData.length == 0) {
				return -1;
			}
		}
		System.arraycopy(bRtnData, 0, statusData, 0, Math.min(bRtnData.length, statusData.length));

		return 1;
	}

	/**
	 * @brief   Transmit specified status in real-time
      *  
	 * @param   status    : status item
      * @param  statusData   : Status data buffer.
      * @note   This command is valid only in Standard Mode and Page mode
      * @retval   1 : Success \n  -1 : Failure
      ***/
	public static int  GetSpecifiedRealTimeStatus(
			byte status, byte[] statusData) throws Exception

	{
		byte[] bData = new byte[4];
		int iReturn = -1;
		int[] requiredSize = new int[1];

		iReturn = hphc
				.hprt_cmd_transmit_specified_status_in_real_time_wrap(
						PrinterClass, status, bData, bData.length,
						requiredSize);
		if (iReturn == 0) {
			iReturn = Printer.WriteData(bData);
		}
		// This follows the same write, read and single-resend sequence as GetTransmitStatus.
		if (iReturn == -1) {
			return -1;
		}

		byte[] bRtnData = Printer.ReadData(2);
		if (bRtnData.length == 0) {
			Printer.WriteData(bData);
			bRtnData = Printer.ReadData(2);
			if (bRtnData.length == 0) {
				return -1;
			}
		}
		System.arraycopy(bRtnData, 0, statusData, 0, Math.min(bRtnData.length, statusData.length));

		return 1;
	}

	/**
	 * @brief   Transmit paper sensor status
     *  
	 * @param   statusData    : Status data buffer.
     * @note   This command is valid in Standard Mode only.
     * @retval   1 : Success \n  -1 : Failure
     ***/
	public static int  GetPaperSensorStatus(byte[] statusData)
			throws Exception

	{
		byte[] bData = new byte[2];
		int iReturn = -1;
		int[] requiredSize = new int[1];

		iReturn = hphc.hprt_cmd_transmit_paper_sensor_status_wrap(PrinterClass,
				bData, bData.length, requiredSize);
		if (iReturn == 0) {
			iReturn = Printer.WriteData(bData);
		}
		// This follows the same write, read and single-resend sequence as GetTransmitStatus.
		if (iReturn == -1) {
			return -1;
		}

		byte[] bRtnData = Printer.ReadData(2);
		if (bRtnData.length == 0) {
			Printer.WriteData(bData);
			bRtnData = Printer.ReadData(2);
			if (bRtnData.length == 0) {
				return -1;
			}
		}
		System.arraycopy(bRtnData, 0, statusData, 0, Math.min(bRtnData.length, statusData.length));

		return 1;
	}

	/**
	 * @brief   Enable/disable ASB (Automatic Status Back)
    *  
	 * @param   ASBItem    :    ASB item
    * @retval   >0 : Success \n  <0 : Failure
    ***/
	public static int  ASBEnabled(int ASBItem)
			throws Exception

	{
		byte[] bData = new byte[3];
		int iReturn = -1;
		int[] requiredSize = new int[1];

		iReturn = hphc.hprt_cmd_enable_disable_ASB_wrap(PrinterClass,
				(byte) ASBItem, bData, bData.length, requiredSize);
		if (iReturn == 0) {
			iReturn = Printer.WriteData(bData);
		}

		return iReturn;
	}

	/**
	 * @brief   Send Real-Time Request to Printer
    *  
	 * @param   request    :   real-time request item
    * @note   This command is valid in Standard Mode only.
    * @retval   >0 : Success \n  <0 : Failure
    ***/
	public static int  SendRealTimeRequest(byte request)
			throws Exception

	{
		byte[] bData = new byte[3];
		int iReturn = -1;
		int[] requiredSize = new int[1];

		iReturn = hphc.hprt_cmd_send_real_time_request_to_printer_wrap(
				PrinterClass, request, bData, bData.length, requiredSize);
		if (iReturn == 0) {
			iReturn = Printer.WriteData(bData);
		}

		return iReturn;
	}

	/**
	 * @brief   Generate pulse in real-time
    *  
	 * @param   pinMode    :   pinMode
    * @param   onTime    :    ontime : pulse on time (unit: 2 ms)
    * @note   This command is valid in Standard Mode only.
    * @retval   >0 : Success \n  <0 : Failure
    ***/
	public static int  SendRealTimeGeneratePulse(
			byte pinMode, byte onTime) throws Exception

	{
		byte[] bData = new byte[5];
		int iReturn = -1;
		int[] requiredSize = new int[1];

		iReturn = hphc.hprt_cmd_generate_pulse_in_real_time_wrap(PrinterClass,
				pinMode, onTime, bData, bData.length, requiredSize);
		if (iReturn == 0) {
			iReturn = Printer.WriteData(bData);
		}

		return iReturn;
	}

	/**
	 * @brief   Execute power off sequence
    *  
    * @note   This function, after a 0.5s delay, makes the following printer settings.
             1.Stop printing for current print job.
             2. Automatically feed the paper.
             3. Lower the print head.
    * @retval   >0 : Success \n  <0 : Failure
    ***/
	public static int  ExecutePowerOffSequence()
			throws Exception

	{
		byte[] bData = new byte[5];
		int iReturn = -1;
		int[] requiredSize = new int[1];

		iReturn = hphc.hprt_cmd_execute_power_off_sequence_wrap(PrinterClass,
				bData, bData.length, requiredSize);
		if (iReturn == 0) {
			iReturn = Printer.WriteData(bData);
		}

		return iReturn;
	}

	/**
	 * @brief   Clear Buffer
    *  
    * @note   This command is valid in standard mode and page mode. This
             command restores the printer to the acceptable status after an error
             occurred. When normal is recovered by sending this command
             from the host, the error is allowed to be detected again. In the off-line
             status, you can set the off-line recovery by executing setting of Disable
             Panel Switches. If the printer is in the running status, this command is
             invalid.
    * @retval   >0 : Success \n  <0 : Failure
    ***/
	public static int  ClearBuffer() throws Exception

	{
		byte[] bData = new byte[10];
		int iReturn = -1;
		int[] requiredSize = new int[1];

		iReturn = hphc.hprt_cmd_clear_buffer_wrap(PrinterClass, bData,
				bData.length, requiredSize);
		if (iReturn == 0) {
			iReturn = Printer.WriteData(bData);
		}

		return iReturn;
	}

	/**
	 * This always reports character set 0; it does not query the printer.
	 */
	public int CharacterSet() {
		return 0;
	}

	/************************ Getter Function List Group *******************************/
	public static String PortType() {
		return sPortType;
	}

	public static boolean IsOpened() {
		return isPortOpen;
	}

	/* Port Function */
	public static int PortOpen(String portSetting) throws Exception {

		// The setting is a comma-separated list. "Bluetooth" takes one more field, the address.
		// "WiFi" and "Serial" each take two more fields. An input of four or fewer non-blank
		// characters, an unknown type or a wrong field count returns -1 without touching the
		// current port.
		if (portSetting.trim().length() > 4) {
			String[] strPort = portSetting.split(",");
			if (strPort[0].equals("Bluetooth")) {// Bluetooth type
				if (strPort.length != 2) {
					return -1;
				}
				// A new operator replaces Printer on every accepted setting. sPortType is updated
				// even when OpenPort then fails, and the method returns -1.
				Printer = new BTOperator(PreContext, PrinterName);
				Printer.IsBLEType(Is_BLE_Type);
				isPortOpen = Printer.OpenPort(strPort[1]);//blt address
				sPortType = "Bluetooth";
				if (isPortOpen == false) {
					return -1;
				}
			} else if (strPort[0].equals("WiFi")) {// TCP
				if (strPort.length != 3) {
					return -1;
				}
				Printer = new WiFiOperator(PreContext, PrinterName);
				isPortOpen = Printer.OpenPort(strPort[1], strPort[2]);
				sPortType = "WiFi";
				if (isPortOpen == false) {
					return -1;
				}
			} else if (strPort[0].equals("Serial")) {// serial port

				if (strPort.length != 3) {
					return -1;
				}
				// For a serial port the first field is passed as the operator's name as well as to
				// OpenPort, instead of PrinterName.
				Printer = new SerialOperator(PreContext, strPort[1]);
				isPortOpen = Printer.OpenPort(strPort[1], strPort[2]);
				sPortType = "Serial";
				if (isPortOpen == false) {
					return -1;
				}
			} else {
				return -1;
			}

			return 0;
		}
		return -1;

	}

	public static int PortOpen(UsbDevice  usbdevice) throws Exception {
		// A null device returns -1 and leaves the current port and port type unchanged.
		if (usbdevice == null) {
			return -1;
		} else {
			Printer = new USBOperator(PreContext, PrinterName);
			isPortOpen = Printer.OpenPort(usbdevice);
			sPortType = "USB";
		}
		// Returns 0 only when OpenPort reported success.
		return isPortOpen == true ? 0 : -1;
	}

	/* Port Close */
	public static boolean PortClose() throws Exception {

		boolean blnOK = true;
		if (Printer != null) {
			blnOK = Printer.ClosePort();
		}
		// If ClosePort reports failure, the port is still treated as open. With no port ever
		// opened, this returns true and marks the port closed.
		isPortOpen = !blnOK;
		return blnOK;
	}

	public static int Initialize() throws Exception
	{
		byte[] bData = new byte[2];
		int iReturn = -1;
		int[] requiredSize = new int[1];

		iReturn = hphc.hprt_cmd_initialize_printer_wrap(PrinterClass, bData,
				bData.length, requiredSize);
		if (iReturn == 0) {
			iReturn = Printer.WriteData(bData);
		}

		return iReturn;
	}

	public static int CapturePrinterFunction(int functionMenu,
			int[] propertyType, byte[] value, int[] dataLength)
			throws Exception {
		byte[] bData = new byte[PROPERTY_LENGTH];
		int iReturn = -1;
		int[] requiredSize = new int[1];

		iReturn = hpm.hprt_printer_model_name_get_property_wrap(PrinterName,
				functionMenu, propertyType, bData, bData.length, requiredSize);
		if (iReturn == 0) {
			dataLength[0] = requiredSize[0];
			if (requiredSize[0] > 0) {
				// Exactly requiredSize bytes are copied, so value must be at least that long (at
				// most PROPERTY_LENGTH). dataLength is set on success even when the size is 0.
				for (int i = 0; i < requiredSize[0]; i++) {
					value[i] = bData[i];
				}
				return iReturn;
			}
		}

		return iReturn;
	}

	/**
	 * 
	 * @param mode
	 * 
	 *            1 : Auto Cutter maintenance mode (Default) \n 2 : Manual Cutter
	 *            maintenance mode
	 * @return
	 * @throws Exception
	 */
	public static int SetPrintControlMode(byte mode) throws Exception {
		byte[] bData = new byte[7];
		int iReturn = -1;
		int[] requiredSize = new int[1];

		iReturn = hphc.hprt_cmd_select_the_print_control_mode_wrap(
				PrinterClass, mode, bData, bData.length, requiredSize);
		if (iReturn == 0) {
			iReturn = Printer.WriteData(bData);
		}

		return iReturn;
	}

	/**
	 * 
	 * @param density
	 * 
	 *            -5 ~ 5 : default value is 0
	 * 
	 * @return
	 * @throws Exception
	 */
	public static int SetPrintDensity(byte density) throws Exception {
		byte[] bData = new byte[7];
		int iReturn = -1;
		int[] requiredSize = new int[1];

		iReturn = hphc.hprt_cmd_select_the_print_density_wrap(PrinterClass,
				density, bData, bData.length, requiredSize);
		if (iReturn == 0) {
			iReturn = Printer.WriteData(bData);
		}

		return iReturn;
	}

	/**
	 * 
	 * @param speed
	 *    0 ~ 12 : default value is 3\n
	 * @return
	 * @throws Exception
	 */
	public static int SetPrintSpeed(byte speed) throws Exception {
		byte[] bData = new byte[7];
		int iReturn = -1;
		int[] requiredSize = new int[1];

		iReturn = hphc.hprt_cmd_select_the_print_speed_wrap(PrinterClass, speed,
				bData, bData.length, requiredSize);
		if (iReturn == 0) {
			iReturn = Printer.WriteData(bData);
		}

		return iReturn;
	}

	/**
	 * 
	 * @param mode
	 * 
	 *            1 : One-part heating mode \n 2 : Two-part heating mode (Default) \n 3 :
	 *            Three-part heating mode \n 0 or 4~15: Same as 2)
	 * 
	 * @return
	 * @throws Exception
	 */
	public static int SetPrintThermalHeadMode(byte mode) throws Exception {
		byte[] bData = new byte[7];
		int iReturn = -1;
		int[] requiredSize = new int[1];

		iReturn = hphc
				.hprt_cmd_select_the_number_of_parts_for_the_thermal_head_energizing_wrap(
						PrinterClass, mode, bData, bData.length, requiredSize);
		if (iReturn == 0) {
			iReturn = Printer.WriteData(bData);
		}

		return iReturn;
	}

	/**
	 * 
	 * @param id
	 * Type of printer identification
	 * 1 : Printer model IDs \n
	 * 2 : Capacity and options \n
	 * 65 : Printer Product Serial Number \n
	 * @return
	 * @throws Exception
	 */
	public static int GetPrinterID(byte id) throws Exception {
		byte[] bData = new byte[3];
		int iReturn = -1;
		int[] requiredSize = new int[1];

		iReturn = hphc.hprt_cmd_transmit_printer_id_wrap(PrinterClass, id,
				bData, bData.length, requiredSize);
		if (iReturn == 0) {
			iReturn = Printer.WriteData(bData);
		}

		return iReturn;
	}

	/**
	 * 
	 * @param horizontal 
	 *       Horizontal motion unit (0 to 255)\n
	 * @param vertical
	 *      Vertical motion unit (0 to 255)\n
	 * @return
	 * @throws Exception
	 */
	public static int SetHorizontalAndVerticalMotionUnits(byte horizontal,
			byte vertical) throws Exception {

		byte[] bData = new byte[4];
		int iReturn = -1;
		int[] requiredSize = new int[1];

		iReturn = hphc.hprt_cmd_set_horizontal_and_vertical_motion_units_wrap(
				PrinterClass, horizontal, vertical, bData, bData.length,
				requiredSize);
		if (iReturn == 0) {
			iReturn = Printer.WriteData(bData);
		}

		return iReturn;
	}

	/**
	 * 
	 * @param address :Memory address 0x00000000 to 0xFFFFFFFF
	 * @param size : Write size 0 or 1 to 256 (bytes)
	 * @param arrData : Written data string
	 * @return
	 * @throws Exception
	 */
	public static int WriteNVUserMemory(int address, int size,
			byte[] arrData) throws Exception {

		byte[] bData = new byte[10 + arrData.length];
		int iReturn = -1;
		int[] requiredSize = new int[1];

		iReturn = hphc.hprt_cmd_write_to_nv_user_memory_wrap(PrinterClass,
				address, size, arrData, arrData.length, bData, bData.length,
				requiredSize);
		if (iReturn == 0) {
			iReturn = Printer.WriteData(bData);
		}

		return iReturn;
	}

	/**
	 * 
	 * @param address :Memory address
	 * @param size : Read size 0 or 1 to 256 (bytes)
	 * @param statusData : Data buffer.
	 * @return 1:success -1:Failure
	 * @throws Exception
	 */
	public static int ReadNVUserMemory(int address, int size,
			byte[] statusData) throws Exception {

		byte[] bData = new byte[10];
		int iReturn = -1;
		int[] requiredSize = new int[1];

		iReturn = hphc.hprt_cmd_read_from_nv_user_memory_wrap(PrinterClass,
				address, size, bData, bData.length, requiredSize);
		if (iReturn == 0) {
			iReturn = Printer.WriteData(bData);
		}
		// This follows the same write, read and single-resend sequence as the status queries.
		if (iReturn == -1) {
			return -1;
		}

		byte[] bRtnData = Printer.ReadData(2);
		if (bRtnData.length == 0) {
			Printer.WriteData(bData);
			bRtnData = Printer.ReadData(2);
			if (bRtnData.length == 0) {
				return -1;
			}
		}
		System.arraycopy(bRtnData, 0, statusData, 0, Math.min(bRtnData.length, statusData.length));

		return 1;
	}

	/**
	 * 
	 * @param cutMode 
        1 : partial cut after feeding \n
        otherwise : full cut after feeding
	 * @param distance :Paper feed distance = distance * feed unit
	 *             (allowable in a range from 0 to 255)
	 * @return
	 * @throws Exception
	 */
	public static int CutPaper(int cutMode,int distance) throws Exception // Paper
    {
        // The distance is cast to a byte, so only its low 8 bits reach the printer; 300 becomes 44.
        byte[] bData = new byte[] { 0x1D, 0x56, HPRT_FULL_CUT_FEED, (byte) distance};
        int iRtn = 0;
        if (cutMode==1)
        {
            bData[2] = HPRT_PARTIAL_CUT_FEED;
        }

        // iRtn is still 0 here because no builder is called, so the write always happens.
        if (iRtn == 0) {
            iRtn = Printer.WriteData(bData);
        }

        return iRtn;
    }
	
	/**
	 * 
	 * @param cutMode：
               n = 0,48   \n Perform paper full cut(Feeding paper to the cutting position after executing) \n
               n = 1,49   \n Perform paper partial cut(Feeding paper to the cutting position after executing) \n
               n = 65, 97 \n Full cut after feeding paper to the cutting position \n
               n = 66, 98 \n Partial cut after paper to the cutting position \n
	 * @return
	 * @throws Exception
	 */
	public static int CutPaper(int cutMode) throws Exception // Paper
	{
		byte[] bData = new byte[4];
		int[] Posi = new int[1];
		int iRtn = 0;

		iRtn = hphc.hprt_cmd_select_cut_mode_and_cut_paper_wrap(PrinterClass,
				(byte) cutMode, bData, bData.length, Posi);
		if (iRtn == 0) {
			iRtn = Printer.WriteData(bData, Posi[0]);
		}

		return iRtn;
	}

	/**
	 * 
	 * @param openMode
	 *            0 : pin 2 \n 1 : pin 5 \n 2 : both pins
	 * @return
	 * @throws Exception
	 */
	public static int OpenCashdrawer(int openMode) throws Exception // Cashdrawer
																// Open
	{
		byte[] bData = new byte[6];
		int[] Posi = new int[1];
		// These on and off times are fixed for every mode; callers cannot change them.
		byte bOnTime = 0x19;
		byte bOffTime = (byte) 0xff;
		int iRtn = 0;

		if (openMode == 0)
			iRtn = hphc.hprt_cmd_generate_pulse_wrap(PrinterClass, (byte) 0,
					bOnTime, bOffTime, bData, bData.length, Posi);

		if (openMode == 1)
			iRtn = hphc.hprt_cmd_generate_pulse_wrap(PrinterClass, (byte) 1,
					bOnTime, bOffTime, bData, bData.length, Posi);

		if (openMode == 2) {
			iRtn = hphc.hprt_cmd_generate_pulse_wrap(PrinterClass, (byte) 0,
					bOnTime, bOffTime, bData, bData.length, Posi);
			// For both pins, the first pulse is written here. The second pulse is then built into
			// the same buffer and written by the shared write below.
			if (iRtn == 0) {
				Printer.WriteData(bData);
				iRtn = hphc.hprt_cmd_generate_pulse_wrap(PrinterClass,
						(byte) 1, bOnTime, bOffTime, bData, bData.length, Posi);
			}
		}

		if (iRtn == 0) {
			iRtn = Printer.WriteData(bData);
		}

		return iRtn;
	}

	/**
	 * 
	 * @param times
	 *            Number of beeps
	 * @param t1
	 *            Number of sound repetitions and time per repetition
	 * @param t2
	 *            Number of sound repetitions and time per repetition
	 * @return
	 * @throws Exception
	 */
	public static int BeepBuzzer(byte times, byte t1, byte t2) throws Exception // Buzzer
																				// Beep
	{
		byte[] bData = new byte[10];
		int[] Posi = new int[1];
		int iRtn = 0;

		iRtn = hphc.hprt_cmd_beep_integrated_beeper_wrap(PrinterClass, times,
				t1, t2, bData, bData.length, Posi);
		if (iRtn == 0) {
			iRtn = Printer.WriteData(bData);
		}

		return iRtn;
	}

	/**
	 * 
	 * @param enabled
	 *            Peripheral device selection
	 * @return
	 * @throws Exception
	 */
	public static int SelectPeripheralDevice(byte enabled) throws Exception // Select
																			// a
																			// Peripheral
																			// Device
																			// to
																			// Use
	{
		byte[] bData = new byte[3];
		int[] Posi = new int[1];
		int iRtn = 0;

		iRtn = hphc.hprt_cmd_select_peripheral_device_wrap(PrinterClass,
				enabled, bData, bData.length, Posi);
		if (iRtn == 0) {
			iRtn = Printer.WriteData(bData);
		}

		return iRtn;
	}

	/**
	 * 
	 * @param type  
	 *            Test print mode
	 *            1 : for ROM Auto-print Mode \n
	 *            2 : Continuous test print \n
	 *            49: for Printing START \n
	 *            50: for ROM Auto-print modes \n
	 * @param mode
	 *            Halt setting
	 *            48 or 1 : No halt\n
	 *            49 or 50: Halt \n
	 * @return
	 * @throws Exception
	 */
	public static int ExecuteTestPrint(byte type, byte mode) throws Exception// Test
																				// Print
	{
		byte[] bData = new byte[7];
		int[] Posi = new int[1];
		int iRtn = 0;

		iRtn = hphc.hprt_cmd_execute_test_print_wrap(PrinterClass, type, mode,
				bData, bData.length, Posi);
		if (iRtn == 0) {
			iRtn = Printer.WriteData(bData);
		}

		return iRtn;
	}

	/**
	 * 
	 * @param arrCommand Command string set by the command to be enabled
	 * @return
	 * @throws Exception
	 */
	public static int EnableRealTimeCommand(byte[] arrCommand) throws Exception // Enable
																					// Real-Time
																					// Command
	{
		int iCommandLen = arrCommand.length;
		byte[] bData = new byte[6 + iCommandLen];
		int[] Posi = new int[1];
		int iRtn = 0;

		// The first length byte is the command length plus one, so a 3-byte command sends 4
		// followed by 3.
		iRtn = hphc.hprt_cmd_enable_real_time_command_wrap(PrinterClass,
				(byte) (iCommandLen + 1), arrCommand, (byte) iCommandLen,
				bData, bData.length, Posi);
		if (iRtn == 0) {
			iRtn = Printer.WriteData(bData);
		}

		return iRtn;
	}

	/**
	 * 
	 * @param data Need to output text data
	 * @param alignment  
	 *         alignment
	 *         0 : align left \n
	 *         1 : align center \n
	 *         2 : align right \n
	 * @param attribute
	 *         1 : font \n
	 *         2 : bold type \n
	 *         4 : underline \n
	 *         8 : reverse print \n
	 *         16 : double height \n
	 *         32 : double width \n
	 * @param textSize character size, 0 : need not to set
	 * @return
	 * @throws Exception
	 */
	public static int PrintText(String data, int alignment, int attribute,
			int textSize) throws Exception // Text Print
	{
		byte[] bData = new byte[3];
		int[] Posi = new int[1];
		int iFormat = 0;

		// The text written always ends with CR LF, after the alignment, mode, size and reverse
		// commands.
		data += "\r\n";

		bData = new byte[3];
		// Set Alignment layout
		int iRtn = hphc.hprt_cmd_select_justification_wrap(PrinterClass,
				(byte) alignment, bData, bData.length, Posi);
		if (iRtn == 0) {
			iRtn = Printer.WriteData(bData, Posi[0]);
		}

		// The caller's attribute bits are remapped to print-mode bits: 1→0x01, 2→0x08, 4→0x80,
		// 16→0x10, 32→0x20. For example, attribute 6 (bold + underline) sends 0x88. Bit 8 is not
		// part of the print mode; it drives the separate reverse command below.
		if ((attribute & 0x01) == 0x01)
			iFormat = 0x01; // Set Text Attribute

		if ((attribute & 0x02) == 0x02)
			iFormat |= 0x08;

		if ((attribute & 0x04) == 0x04)
			iFormat |= 0x80;

		if ((attribute & 0x10) == 0x10)
			iFormat |= 0x10;

		if ((attribute & 0x20) == 0x20)
			iFormat |= 0x20;

		// iFormat is rebuilt from scratch on each call, so font, bold, underline and double size
		// from an earlier PrintText do not carry over.
		iRtn = hphc.hprt_cmd_select_print_modes_wrap(PrinterClass,
				(byte) iFormat, bData, bData.length, Posi);
		if (iRtn == 0) {
			iRtn = Printer.WriteData(bData, Posi[0]);
		}
		// This dumps the print-mode bytes and the encoding name to standard output on every call,
		// whether or not isLog is set.
		String str = "";
		for (int i = 0; i < bData.length; i++) {
			str += (bData[i] + " ");
		}
		System.out.println(str+" "+LanguageEncode);
		// Size is sent only when textSize is non-zero, so passing 0 keeps whatever size was last
		// set on the printer.
		if (textSize != 0) {
			iRtn = hphc.hprt_cmd_select_character_size_wrap(PrinterClass,
					(byte) textSize, bData, bData.length, Posi);
			if (iRtn == 0) {
				iRtn = Printer.WriteData(bData, Posi[0]);
			}
		}
	
		// Reverse mode is sent on or off on every call, so it never carries over from a previous
		// PrintText.
		iFormat = ((attribute & 0x08) == 0x08 ? 1 : 0);
		iRtn = hphc.hprt_cmd_turn_white_black_reverse_print_mode_on_off_wrap(
				PrinterClass, (byte) iFormat, bData, bData.length, Posi);
		if (iRtn == 0) {
			iRtn = Printer.WriteData(bData, Posi[0]);
		}

		bData = data.getBytes(LanguageEncode);
		// Only this write's result is returned. A failure in any of the setup commands above is
		// not reported.
		iRtn = Printer.WriteData(bData, bData.length); // print text

		return iRtn;
	}
	/**
	 * 
	 * @param data Need to output text data
	 * @return
	 * @throws Exception
	 */
	public static int PrintText(String data) throws Exception
	{
		byte[] bData = new byte[3];
		int iRtn = 0;
		// Unlike the four-argument form, this sends the encoded text alone, with no line ending
		// and no formatting commands.
		bData = data.getBytes(LanguageEncode);
		iRtn = Printer.WriteData(bData, bData.length); // print text

		return iRtn;
	}
	/**
	 * 
	 * @param data
	 *            Need to output raw binary data (byte[])
	 * @return
	 * @throws Exception
	 */
	public static int PrintData(byte[] data) throws Exception // Original Data
																// RAW Print
	{
		int iRtn = 0;

		iRtn = Printer.WriteData(data, data.length); // Output

		return iRtn;
	}

	/**
	 * 
	 * @param font
	 *            // Character font for printing HRI characters.\r\n 0 : 12 Х 24\r\n
     *               1 : 9 Х 17 (30H - 39H 12 Х 24)\r\n
     *               2 : 9 Х 17\r\n
     *               3 : 9 Х 24\r\n
     *               4 : 12 Х 24\r\n
     *               5 : 16 Х 32\r\n
	 * @return
	 * @throws Exception
	 */
	public static int SetHRIFont(byte font) throws Exception // Select HRI Font
	{
		byte[] bData = new byte[3];
		int[] Posi = new int[1];
		int iRtn = 0;

		iRtn = hphc.hprt_cmd_select_font_HRI_characters_wrap(PrinterClass,
				font, bData, bData.length, Posi);
		if (iRtn == 0) {
			iRtn = Printer.WriteData(bData);
		}

		return iRtn;
	}

	/**
	 * 
	 * @param position
	 *            HRI character print position
	 *            0 : Not printed\r\n
	 *            1 : Above the barcode\r\n
	 *            2 : Below the barcode\r\n
	 *            3 : Both above and below the barcode\r\n
	 * @return
	 * @throws Exception
	 */
	public static int SetHRIPosition(byte position) throws Exception // Select
																		// HRI
																		// Position
	{
		byte[] bData = new byte[3];
		int[] Posi = new int[1];
		int iRtn = 0;

		iRtn = hphc.hprt_cmd_select_print_position_HRI_characters_wrap(
				PrinterClass, position, bData, bData.length, Posi);
		if (iRtn == 0) {
			iRtn = Printer.WriteData(bData);
		}

		return iRtn;
	}

	/**
	 * 
	 * @param width
	 *            Barcode width can be set to one of the following:\r\n
	 *            2 : (0.375+0.125) x 0.125mm\r\n
	 *            3 : (0.75+0.25) x 0.125mm\r\n
	 *            4 : (1.5+0.5) x 0.125 mm\r\n
	 * @return
	 * @throws Exception
	 */
	public static int SetBarcodeWidth(byte width) throws Exception // Set
																	// Barcode
																	// Width
	{
		byte[] bData = new byte[3];
		int[] Posi = new int[1];
		int iRtn = 0;

		iRtn = hphc.hprt_cmd_set_bar_code_width_wrap(PrinterClass, width, bData,
				bData.length, Posi);
		if (iRtn == 0) {
			iRtn = Printer.WriteData(bData);
		}

		return iRtn;
	}

	/**
	 * 
	 * @param height
	 *            Barcode height = height x 0.125mm
	 * @return
	 * @throws Exception
	 */
	public static int SetBarcodeHeight(byte height) throws Exception // Set
																		// Barcode
																		// Height
	{
		byte[] bData = new byte[3];
		int[] Posi = new int[1];
		int iRtn = 0;

		iRtn = hphc.hprt_cmd_set_bar_code_height_wrap(PrinterClass, height,
				bData, bData.length, Posi);
		if (iRtn == 0) {
			iRtn = Printer.WriteData(bData);
		}

		return iRtn;
	}

	/**
	 * 
	 * @param bcType  
	 *            Barcode code system BC_XXX:\r\n
	 *            BC_UPCA 0x41\r\n
	 *            BC_UPCE 0x42\r\n
	 *            BC_EAN13 0x43\r\n
	 *            BC_EAN8 0x44\r\n
	 *            BC_CODE39 0x45\r\n
	 *            BC_ITF 0x46\r\n
	 *            BC_CODEBAR 0x47\r\n
	 *            BC_CODE93 0x48\r\n
	 *            BC_CODE128 0x49\r\n
	 * @param bcData
	 *           Barcode data
	 * @param width
	 *           Barcode width\r\n
	 *            2 : (0.375+0.125) x 0.125mm\r\n
	 *            3 : (0.75+0.25) x 0.125mm\r\n
	 *            4 : (1.5+0.5) x 0.125 mm\r\n
	 * @param height
	 *         Barcode height = height x 0.125mm
	 * @param HRIPosition
	 *         HRI character print position\r\n
	 *            0 : Not printed\r\n
	 *            1 : Above the barcode\r\n
	 *            2 : Below the barcode\r\n
	 *            3 : Both above and below the barcode\r\n
	 * @param justification
	 *          0 : align left \n
	 *          1 : align center \n
	 *          2 : align right \n
	 * @return
	 * @throws Exception
	 */
	public static int PrintBarCode(int bcType, String bcData, int width,
			int height, int HRIPosition, int justification) throws Exception // Barcode
																				// Print
	{
		byte[] bData = new byte[3];
		int[] Posi = new int[1];
		int iRtn = 0;

		// Barcode data is encoded as ASCII here but with LanguageEncode in the two-argument
		// overload.
		byte[] BarcodeData = bcData.getBytes("ASCII");
		byte[] PrintData = null;
		int DataPosi = 0;
		// Justification is written on its own before the batched buffer, and its result is
		// overwritten without being checked.
		iRtn = SetJustification(justification);

		iRtn = hphc.hprt_cmd_select_print_position_HRI_characters_wrap(
				PrinterClass, (byte) HRIPosition, bData, bData.length, Posi);
		if (iRtn != 0) {
			return iRtn;
		}
		// The HRI position, width and height commands are collected into PrintData and sent with
		// the barcode in a single write, so a build failure sends none of them.
		PrintData = PF.ArrayCopy(PrintData, 0, bData, 0, Posi[0]);
		DataPosi += Posi[0];

		// The width command is written into the same 3-byte buffer by hand instead of through a
		// builder. The buffer is then reused for the height command after its bytes have been
		// copied out.
		bData[0] = 0x1D;
		bData[1] = 0x77;
		bData[2] = (byte) width;
		PrintData = PF.ArrayCopy(PrintData, DataPosi, bData, 0, 3);
		DataPosi += 3;

		iRtn = hphc.hprt_cmd_set_bar_code_height_wrap(PrinterClass,
				(byte) height, bData, bData.length, Posi);
		if (iRtn != 0) {
			return iRtn;
		}
		PrintData = PF
				.ArrayCopy(PrintData, DataPosi, bData, 0, Posi[0]);
		DataPosi += Posi[0];

		bData = new byte[4 + BarcodeData.length];
		iRtn = hphc.hprt_cmd_print_bar_code_wrap(PrinterClass, bcType,
				BarcodeData, BarcodeData.length, bData, bData.length, Posi);
		if (iRtn != 0) {
			return iRtn;
		}
		PrintData = PF
				.ArrayCopy(PrintData, DataPosi, bData, 0, Posi[0]);
		// This prints the whole command as hex to standard output on every call, whether or not
		// isLog is set.
		System.out.println(bytetohex(PrintData));
		iRtn = Printer.WriteData(PrintData);
		
		return iRtn;
	}
	
	/**
	 * 
	 * @param bcType  
	 *            Barcode code system BC_XXX:\r\n
	 *            BC_UPCA 0x41\r\n
	 *            BC_UPCE 0x42\r\n
	 *            BC_EAN13 0x43\r\n
	 *            BC_EAN8 0x44\r\n
	 *            BC_CODE39 0x45\r\n
	 *            BC_ITF 0x46\r\n
	 *            BC_CODEBAR 0x47\r\n
	 *            BC_CODE93 0x48\r\n
	 *            BC_CODE128 0x49\r\n
	 * @param bcData
	 *           Barcode data
	 * @return
	 * @throws Exception
	 */
	public static int PrintBarCode(int bcType, String bcData) throws Exception // Barcode
																				// Print
	{
		int[] Posi = new int[1];
		int iRtn = 0;

		byte[] BarcodeData = bcData.getBytes(LanguageEncode);
		byte[] PrintData = null;
		int DataPosi = 0;

		byte[] bData = new byte[4 + BarcodeData.length];
		iRtn = hphc.hprt_cmd_print_bar_code_wrap(PrinterClass, bcType,
				BarcodeData, BarcodeData.length, bData, bData.length, Posi);
		if (iRtn != 0) {
			return iRtn;
		}
		PrintData = PF
				.ArrayCopy(PrintData, DataPosi, bData, 0, Posi[0]);
		DataPosi += Posi[0];
		iRtn = Printer.WriteData(PrintData);

		return iRtn;
	}
	/**
	 * 
	 * @param model
	 *            Model 1 or 2 (the latter has more functions)
	 * @return
	 * @throws Exception
	 */
	public static int SetQRCodeModel(byte model) throws Exception // Set QR Code
																	// Model
	{
		byte[] bData = new byte[9];
		int[] Posi = new int[1];
		int iRtn = 0;

		iRtn = hphc.hprt_cmd_qr_select_the_model_wrap(PrinterClass, model,
				bData, bData.length, Posi);
		if (iRtn == 0) {
			iRtn = Printer.WriteData(bData);
		}

		return iRtn;
	}

	/**
	 * 
	 * @param size
	 *            QR Code module size in pixel \n
     *          When n = 1 to 16, specify the module size in pixels in the model 2.\n
     *          0 or 17 to 255:\n
     *          No printing: model 1\n
     *          Prints the QR code with module size in pixels shown below: model 2 \n  
	 * @return
	 * @throws Exception
	 */
	public static int SetQRCodeMoudleSize(byte size) throws Exception //  Set the Size of Module 
	{
		byte[] bData = new byte[8];
		int[] Posi = new int[1];
		int iRtn = 0;

		iRtn = hphc.hprt_cmd_qr_set_the_size_of_module_wrap(PrinterClass, size,
				bData, bData.length, Posi);
		if (iRtn == 0) {
			iRtn = Printer.WriteData(bData);
		}

		return iRtn;
	}

	/**
	 * 
	 * @param errorLevel
	 *            QR Code error correction level\n
		 *     48, 49, 50, 51:\n
		 *     Model 1: Specify the error correction level L, M, Q and H\n
		 *     Model 2: Specify the error correction level 7, 15, 25 and 30%\n
		 *     When the symbol storage data is large and does not get stored in the symbol, the
		 *       error level is automatically adjusted to fit the data.\n
		 *     0, 52 to 255: Prints as error correction level L.
		 *     
	 * @return
	 * @throws Exception
	 */
	public static int SetQRCodeErrorLevel(byte errorLevel) throws Exception //  Select the Error Correction Level
	{
		byte[] bData = new byte[8];
		int[] Posi = new int[1];
		int iRtn = 0;

		iRtn = hphc.hprt_cmd_qr_select_the_error_correction_level_wrap(
				PrinterClass, errorLevel, bData, bData.length, Posi);
		if (iRtn == 0) {
			iRtn = Printer.WriteData(bData);
		}

		return iRtn;
	}

	/**
	 * 
	 * @param bcData
	 *          Barcode data
	 * @param sizeOfModule
	 *          QR Code module size
	 * @param errorLevel
	 *            QR Code error correction level\n
		 *     48, 49, 50, 51:\n
		 *     Model 1: Specify the error correction level L, M, Q and H\n
		 *     Model 2: Specify the error correction level 7, 15, 25 and 30%\n
		 *     When the symbol storage data is large and does not get stored in the symbol, the
		 *       error level is automatically adjusted to fit the data.\n
		 *     0, 52 to 255: Prints as error correction level L.\n
	 * @param justification
	 *          0 : align left \n
	 *          1 : align center \n
	 *          2 : align right \n
	 * @return
	 * @throws Exception
	 */
	public static int PrintQRCode(String bcData, int sizeOfModule,
			int errorLevel, int justification) throws Exception // QR Code Print
	{
		byte[] bData = new byte[8];
		int[] Posi = new int[1];
		int iRtn = 0;

		byte[] BarcodeData = bcData.getBytes(LanguageEncode);
		byte[] PrintData = null;
		int DataPosi = 0;

		// As with PrintBarCode, justification goes out in a separate write, and its result is
		// overwritten.
		iRtn = SetJustification(justification);

		iRtn = hphc.hprt_cmd_qr_set_the_size_of_module_wrap(PrinterClass,
				(byte) sizeOfModule, bData, bData.length, Posi);
		if (iRtn != 0) {
			return iRtn;
		}
		PrintData = PF
				.ArrayCopy(PrintData, DataPosi, bData, 0, Posi[0]);
		DataPosi += Posi[0];

		iRtn = hphc.hprt_cmd_qr_select_the_error_correction_level_wrap(
				PrinterClass, (byte) errorLevel, bData, bData.length, Posi);
		if (iRtn != 0) {
			return iRtn;
		}
		PrintData = PF
				.ArrayCopy(PrintData, DataPosi, bData, 0, Posi[0]);
		DataPosi += Posi[0];

		// The data must be stored before the print-symbol command, because that command prints
		// whatever is in the symbol storage area. Module size and error level precede both.
		bData = new byte[8 + BarcodeData.length];
		iRtn = hphc.hprt_cmd_qr_store_the_data_in_the_symbol_storage_area_wrap(
				PrinterClass, BarcodeData, BarcodeData.length, bData,
				bData.length, Posi);
		if (iRtn != 0) {
			return iRtn;
		}
		PrintData = PF
				.ArrayCopy(PrintData, DataPosi, bData, 0, Posi[0]);
		DataPosi += Posi[0];

		bData = new byte[8];
		iRtn = hphc
				.hprt_cmd_qr_print_the_symbol_data_in_the_symbol_storage_area_wrap(
						PrinterClass, bData, bData.length, Posi);

		if (iRtn != 0) {
			return iRtn;
		}
		PrintData = PF
				.ArrayCopy(PrintData, DataPosi, bData, 0, Posi[0]);
		DataPosi += Posi[0];

		iRtn = Printer.WriteData(PrintData);

		return iRtn;
	}

	/**
	 * 
	 * @param bcData
	 *          Barcode data
	 * @return
	 * @throws Exception
	 */
	public static int PrintQRCode(String bcData) throws Exception // QR Code
																	// Print
	{
		int[] Posi = new int[1];
		int iRtn = 0;

		byte[] BarcodeData = bcData.getBytes(LanguageEncode);
		byte[] PrintData = null;
		int DataPosi = 0;
		// This form sends only store and print, so module size and error level are whatever the
		// printer last received.
		byte[] bData = new byte[8 + BarcodeData.length];
		iRtn = hphc.hprt_cmd_qr_store_the_data_in_the_symbol_storage_area_wrap(
				PrinterClass, BarcodeData, BarcodeData.length, bData,
				bData.length, Posi);
		if (iRtn != 0) {
			return iRtn;
		}
		PrintData = PF
				.ArrayCopy(PrintData, DataPosi, bData, 0, Posi[0]);
		DataPosi += Posi[0];

		bData = new byte[8];
		iRtn = hphc
				.hprt_cmd_qr_print_the_symbol_data_in_the_symbol_storage_area_wrap(
						PrinterClass, bData, bData.length, Posi);

		if (iRtn != 0) {
			return iRtn;
		}
		PrintData = PF
				.ArrayCopy(PrintData, DataPosi, bData, 0, Posi[0]);
		DataPosi += Posi[0];

		iRtn = Printer.WriteData(PrintData);

		return iRtn;
	}

	/**
	 * 
	 * @param bcData
	 *          Barcode data
	 * @param errorLevel
	 *            QR Code error correction level
	 * @param sizeOfModule
	 *            QR Code module size
	 * @param justification
	 *          0 : align left \n
	 *          1 : align center \n
	 *          2 : align right \n
	 * @return
	 * @throws Exception
	 */
	public static int PrintQRCode_MPT(String bcData, byte errorLevel,
			byte sizeOfModule, int justification) throws Exception // QR Code
																	// Print
	{
		int[] Posi = new int[1];
		int iRtn = 0;

		byte[] BarcodeData = bcData.getBytes(LanguageEncode);
		byte[] PrintData = null;
		int DataPosi = 0;

		iRtn = SetJustification(justification);

		byte[] bData = new byte[BarcodeData.length + 7];
		iRtn = hphc.hprt_cmd_qr_print_the_symbol_data_mpt_wrap(PrinterClass,
				BarcodeData, BarcodeData.length, errorLevel, sizeOfModule,
				bData, bData.length, Posi);
		if (iRtn != 0) {
			return iRtn;
		}
		PrintData = PF
				.ArrayCopy(PrintData, DataPosi, bData, 0, Posi[0]);
		String str = "";
		for (int i = 0; i < PrintData.length; i++) {
			str += " " + PrintData[i];
		}
		// This dumps the command bytes to standard output on every call.
		System.out.println("二维码数据：" + str);
		iRtn = Printer.WriteData(PrintData);

		return iRtn;
	}

	/**
	 * 
	 * @return
	 * @throws Exception
	 */
	public static int GetQRCodeSize() throws Exception // Get The Size of QR
														// Code Symbol
	{
		byte[] bData = new byte[8];
		int[] Posi = new int[1];
		int iRtn = 0;

		iRtn = hphc
				.hprt_cmd_qr_transmit_the_size_information_of_the_symbol_data_in_the_symbol_storage_area_wrap(
						PrinterClass, bData, bData.length, Posi);
		if (iRtn == 0) {
			iRtn = Printer.WriteData(bData, Posi[0]);
		}

		return iRtn;
	}

	/**
	 * 
	 * @param columns
	 *            PDF417 symbol data columns 3 to 30
	 * @return
	 * @throws Exception
	 */
	public static int SetPDF417Columns(byte columns) throws Exception // Pdf417
	{
		byte[] bData = new byte[8];
		int[] Posi = new int[1];
		int iRtn = 0;

		iRtn = hphc
				.hprt_cmd_pdf417_set_the_number_of_columns_in_the_data_region_wrap(
						PrinterClass, columns, bData, bData.length, Posi);
		if (iRtn == 0) {
			iRtn = Printer.WriteData(bData);
		}

		return iRtn;
	}

	/**
	 *        PDF417 symbol data rows 3 to 90\n
     * @param rows
     * @return
	 * @throws Exception
	 */
	public static int SetPDF417Rows(byte rows) throws Exception // Set the Number
																// of Rows
	{
		byte[] bData = new byte[8];
		int[] Posi = new int[1];
		int iRtn = 0;

		iRtn = hphc.hprt_cmd_pdf417_set_the_number_of_rows_wrap(PrinterClass,
				rows, bData, bData.length, Posi);
		if (iRtn == 0) {
			iRtn = Printer.WriteData(bData);
		}

		return iRtn;
	}

	/**
	 *        PDF417 module width in pixels 2 to 10\n
	 *        0, 1, 11 to 255: No printer when executing HPRT_Print417: instructed to print PDF417
     * @param moduleWidth
     * @return
	 * @throws Exception
	 */
	public static int SetPDF417ModuleWidth(byte moduleWidth) throws Exception // Set
																				// the
																				// Width
																				// of
																				// Module
	{
		byte[] bData = new byte[8];
		int[] Posi = new int[1];
		int iRtn = 0;

		iRtn = hphc.hprt_cmd_pdf417_set_the_width_of_the_module_wrap(
				PrinterClass, moduleWidth, bData, bData.length, Posi);
		if (iRtn == 0) {
			iRtn = Printer.WriteData(bData);
		}

		return iRtn;
	}

	/**
	 *        PDF417 Row height in pixels 2 to 20\n
	 *        0, 1, 21 to 255: No printer when executing HPRT_Print417: instructed to print PDF417
     * @param rowHeight
     * @return
	 * @throws Exception
	 */
	public static int SetPDF417RowHeight(byte rowHeight) throws Exception // Set
																			// the
																			// Height
																			// of
																			// Row
	{
		byte[] bData = new byte[8];
		int[] Posi = new int[1];
		int iRtn = 0;

		iRtn = hphc.hprt_cmd_pdf417_set_the_row_height_wrap(PrinterClass,
				rowHeight, bData, bData.length, Posi);
		if (iRtn == 0) {
			iRtn = Printer.WriteData(bData);
		}

		return iRtn;
	}

	/**
	 *        Error correction level setting mode 
	 *        n = 49:Recovering rate 0% (Display: LO, specified range: 0-10240)\n
	 *        n = 50:Recovering rate 5% (Display: L1, specified range: 0-10240)\n
	 *        n = 51:Recovering rate 10% (Display: L2, specified range: 0-10240)\n
	 *        n = 52:Recovering rate 20% (Display: L3, specified range: 0-10240)\n
	 *        n = 53:Recovering rate 30% (Display: L4, specified range: 0-10240)\n
	 *        n = 54:Recovering rate 40% (Display: L5, specified range: 0-10240)\n
	 *        n = 55:Recovering rate 50% (Display: L6, specified range: 0-10240)\n
	 *        n = 56:Recovering rate 60% (Display: L7, specified range: 0-10240)\n
	 *        n = 57:By specifying number of error correction cordwords [0-512] \n
	 *           k1, k2 = Specified number of error correction cordwords \n
	 *           Set by (k1-2) to (k1+(k2*256)-2), k1 value excluding the number of error correction cordwords \n
	 *        Stops printing only for HPRT_Print417 when n is not included within the range 48 to 57 to 48 to 57.\n
	 *      When n = 57, k1 and k2 are ignored if there are not within the range 0 to 255 and 0 to 2 respectively.\n
	 *      In addition, the correction level is set so that the level is maximum when the number of error correction
	 *     codewords set is larger than the maximum correction level that can be set.
     * @param errorMode
     * @param errorLevel
     * @return
	 * @throws Exception
	 */
	public static int SetPDF417ErrorLevel(byte errorMode, byte errorLevel)
			throws Exception // Select the Error Correction Level
	{
		byte[] bData = new byte[9];
		int[] Posi = new int[1];
		int iRtn = 0;

		iRtn = hphc
				.hprt_cmd_pdf417_set_the_error_correction_level_wrap(
						PrinterClass, errorMode, errorLevel, bData,
						bData.length, Posi);
		if (iRtn == 0) {
			iRtn = Printer.WriteData(bData);
		}

		return iRtn;
	}

	/**
	 *         Options selection 
	 *         n = 0: Standard PDF417  (normal mode)\n
	 *         n = 1: Truncated PDF417  (reduction mode)\n
	 *         Includes the stop pattern to all options given below.\n
	 *         When n is other than 0 and 1, selects stand PDF417.\n
     * @param option
     * @return
	 * @throws Exception
	 */
	public static int SetPDF417Option(byte option) throws Exception // Selects
																	// the
																	// Options
	{
		byte[] bData = new byte[8];
		int[] Posi = new int[1];
		int iRtn = 0;

		iRtn = hphc.hprt_cmd_pdf417_select_the_options_wrap(PrinterClass,
				option, bData, bData.length, Posi);
		if (iRtn == 0) {
			iRtn = Printer.WriteData(bData);
		}

		return iRtn;
	}

	/**
	 * 
	 * @param bcData
	 *          Barcode data
	 * @param dataColumns  PDF417 symbol data columns 3 to 30
	 * @param dataRows  PDF417 symbol data rows 3 to 90
	 * @param moduleWidth  PDF417 module width in pixels 2 to 10\n
	 *        0, 1, 11 to 255: No printer when executing HPRT_Print417: instructed to print PDF417
	 *  @param rowHeight  PDF417 Row height in pixels 2 to 20\n
	 *        0, 1, 21 to 255: No printer when executing HPRT_Print417: instructed to print PDF417
	 * @param errorMode 
	 *        Error correction level setting mode 
	 *        n = 49:Recovering rate 0% (Display: LO, specified range: 0-10240)\n
	 *        n = 50:Recovering rate 5% (Display: L1, specified range: 0-10240)\n
	 *        n = 51:Recovering rate 10% (Display: L2, specified range: 0-10240)\n
	 *        n = 52:Recovering rate 20% (Display: L3, specified range: 0-10240)\n
	 *        n = 53:Recovering rate 30% (Display: L4, specified range: 0-10240)\n
	 *        n = 54:Recovering rate 40% (Display: L5, specified range: 0-10240)\n
	 *        n = 55:Recovering rate 50% (Display: L6, specified range: 0-10240)\n
	 *        n = 56:Recovering rate 60% (Display: L7, specified range: 0-10240)\n
	 *        n = 57:By specifying number of error correction cordwords [0-512] \n
	 *           k1, k2 = Specified number of error correction cordwords \n
	 *           Set by (k1-2) to (k1+(k2*256)-2), k1 value excluding the number of error correction cordwords \n
	 *        Stops printing only for HPRT_Print417 when n is not included within the range 48 to 57 to 48 to 57.\n
	 *      When n = 57, k1 and k2 are ignored if there are not within the range 0 to 255 and 0 to 2 respectively.\n
	 *      In addition, the correction level is set so that the level is maximum when the number of error correction
	 *     codewords set is larger than the maximum correction level that can be set.
	 * @param errorLevel 
	 *             Error correction level setting
     * @param options
     *             Options selection 
	 *         n = 0: Standard PDF417  (normal mode)\n
	 *         n = 1: Truncated PDF417  (reduction mode)\n
	 *         Includes the stop pattern to all options given below.\n
	 *         When n is other than 0 and 1, selects stand PDF417.\n
	 * @return
	 * @throws Exception
	 */
	public static int PrintPDF417(String bcData, byte dataColumns,
			byte dataRows, byte moduleWidth, byte rowHeight, byte errorMode,
			byte errorLevel, byte options) throws Exception // Barcode Print
	{
		int[] Posi = new int[1];
		int iRtn = 0;

		byte[] BarcodeData = bcData.getBytes(LanguageEncode);
		byte[] PrintData = null;
		int DataPosi = 0;
		byte[] bData = new byte[8];
		// Columns, rows, module width, row height, error level and options go first. Store then
		// print must come last, because the print command prints the symbol storage area.
		// Everything is sent in one write only after every builder succeeds.
		iRtn = hphc
				.hprt_cmd_pdf417_set_the_number_of_columns_in_the_data_region_wrap(
						PrinterClass, dataColumns, bData, bData.length, Posi);
		if (iRtn != 0) {
			return iRtn;
		}
		PrintData = PF
				.ArrayCopy(PrintData, DataPosi, bData, 0, Posi[0]);
		DataPosi += Posi[0];

		bData = new byte[8];
		iRtn = hphc.hprt_cmd_pdf417_set_the_number_of_rows_wrap(PrinterClass,
				dataRows, bData, bData.length, Posi);
		if (iRtn != 0) {
			return iRtn;
		}
		PrintData = PF
				.ArrayCopy(PrintData, DataPosi, bData, 0, Posi[0]);
		DataPosi += Posi[0];

		bData = new byte[8];
		iRtn = hphc.hprt_cmd_pdf417_set_the_width_of_the_module_wrap(
				PrinterClass, moduleWidth, bData, bData.length, Posi);
		if (iRtn != 0) {
			return iRtn;
		}
		PrintData = PF
				.ArrayCopy(PrintData, DataPosi, bData, 0, Posi[0]);
		DataPosi += Posi[0];

		bData = new byte[8];
		iRtn = hphc.hprt_cmd_pdf417_set_the_row_height_wrap(PrinterClass,
				rowHeight, bData, bData.length, Posi);
		if (iRtn != 0) {
			return iRtn;
		}
		PrintData = PF
				.ArrayCopy(PrintData, DataPosi, bData, 0, Posi[0]);
		DataPosi += Posi[0];

		bData = new byte[9];
		iRtn = hphc
				.hprt_cmd_pdf417_set_the_error_correction_level_wrap(
						PrinterClass, errorMode, errorLevel, bData,
						bData.length, Posi);
		if (iRtn != 0) {
			return iRtn;
		}
		PrintData = PF
				.ArrayCopy(PrintData, DataPosi, bData, 0, Posi[0]);
		DataPosi += Posi[0];

		bData = new byte[8];
		iRtn = hphc.hprt_cmd_pdf417_select_the_options_wrap(PrinterClass,
				options, bData, bData.length, Posi);
		if (iRtn != 0) {
			return iRtn;
		}
		PrintData = PF
				.ArrayCopy(PrintData, DataPosi, bData, 0, Posi[0]);
		DataPosi += Posi[0];

		bData = new byte[BarcodeData.length + 8];
		iRtn = hphc
				.hprt_cmd_pdf417_store_the_data_in_the_symbol_storage_area_wrap(
						PrinterClass, BarcodeData, BarcodeData.length, bData,
						bData.length, Posi);
		if (iRtn != 0) {
			return iRtn;
		}
		PrintData = PF
				.ArrayCopy(PrintData, DataPosi, bData, 0, Posi[0]);
		DataPosi += Posi[0];

		bData = new byte[8];
		iRtn = hphc
				.hprt_cmd_pdf417_print_the_symbol_data_in_the_symbol_storage_area_wrap(
						PrinterClass, bData, bData.length, Posi);

		if (iRtn != 0) {
			return iRtn;
		}
		PrintData = PF
				.ArrayCopy(PrintData, DataPosi, bData, 0, Posi[0]);
		DataPosi += Posi[0];

		iRtn = Printer.WriteData(PrintData);

		return iRtn;
	}

	/**
	 * 
	 * @param bcData
	 *          Barcode data
	 * @return
	 * @throws Exception
	 */
	public static int PrintPDF417(String bcData) throws Exception // Barcode
																	// Print
	{
		int[] Posi = new int[1];
		int iRtn = 0;

		byte[] BarcodeData = bcData.getBytes(LanguageEncode);
		byte[] PrintData = null;
		int DataPosi = 0;

		// This form relies on PDF417 settings already on the printer and sends only store and
		// print.
		byte[] bData = new byte[BarcodeData.length + 8];
		iRtn = hphc
				.hprt_cmd_pdf417_store_the_data_in_the_symbol_storage_area_wrap(
						PrinterClass, BarcodeData, BarcodeData.length, bData,
						bData.length, Posi);
		if (iRtn != 0) {
			return iRtn;
		}
		PrintData = PF
				.ArrayCopy(PrintData, DataPosi, bData, 0, Posi[0]);
		DataPosi += Posi[0];

		bData = new byte[8];
		iRtn = hphc
				.hprt_cmd_pdf417_print_the_symbol_data_in_the_symbol_storage_area_wrap(
						PrinterClass, bData, bData.length, Posi);

		if (iRtn != 0) {
			return iRtn;
		}
		PrintData = PF
				.ArrayCopy(PrintData, DataPosi, bData, 0, Posi[0]);
		DataPosi += Posi[0];

		iRtn = Printer.WriteData(PrintData);

		return iRtn;
	}

	/**
	 * 
	 * @return
	 * @throws Exception
	 */
	public static int GetPDF417Size() throws Exception // Get The Size Of PDF417
														// Symbol
	{
		byte[] bData = new byte[8];
		int[] Posi = new int[1];
		int iRtn = 0;

		iRtn = hphc
				.hprt_cmd_pdf417_transmit_the_size_information_of_the_symbol_data_in_the_symbol_storage_area_wrap(
						PrinterClass, bData, bData.length, Posi);
		if (iRtn == 0) {
			iRtn = Printer.WriteData(bData, Posi[0]);
		}

		return iRtn;
	}

	/**
	 * 
	 * @param kc1
	 *            <br /> NV graphic key code 1 ( 48-57)
	 * @param kc2
	 *            <br /> NV graphic key code 2 (48-57)
	 * @param imageWidth
	 *            <br />Specifies the image width, in pixels.
	 * @param imageHeight
	 *            <br />Specifies the image height, in pixels.
	 * @param arrImageData
	 *            <br />The image data. The droplet is represented by 1 bit and
	 *            the binary image of 8 droplets expresses 1 byte. The most
	 *            significant bit expresses the 1st droplet. The binary
	 *            expression of 1: print, 0: non-print.
	 * @return
	 * @throws Exception
	 */
	public static int DefineNVGraphicsDataRaster(byte kc1, byte kc2,
			int imageWidth, int imageHeight, byte[] arrImageData)
			throws Exception

	{
		int dataLength = arrImageData.length;
    	int cmdLength = 11 + dataLength;

    	// Determine, according to the length of the data field, 
    	//whether the length fields of commands are represented in 2 bytes or 4 bytes
    	boolean gs8 = cmdLength > 0xFFFF;
    	
    	// Same header sizing as DefineNVGraphicsDataColumn.
    	int cmdSize = dataLength + (gs8 ? 18 : 16);
		byte[] bData = new byte[cmdSize];
		int[] Posi = new int[1];
		int iRtn = 0;

		iRtn = hphc
				.hprt_cmd_define_the_NV_graphics_data_raster_gmode_wrap(
						PrinterClass, kc1, kc2, imageWidth, imageHeight,
						arrImageData, arrImageData.length, bData, bData.length,
						Posi);
		if (iRtn == 0) {
			iRtn = Printer.WriteData(bData, Posi[0]);
		}

		return iRtn;
	}

	/* 
	 * create new Image No that is not yet used on the printer
	 */
	private static void CreateNewImageNo(byte[] inKC) throws Exception {
		byte minKC = 48, maxKC = 57;
		byte kc1 = inKC[0];
		byte kc2 = inKC[1];

		List<byte[]> lsExistImageNo = new ArrayList<byte[]>();
		// The printer is queried on every call. If the query fails, the list stays empty and the
		// given code is returned unchanged.
		RefreshImageList(lsExistImageNo);

		boolean bFind = false;
		// The second digit steps through 48–57 and carries into the first; the first wraps from 57
		// back to 48. For example, if "09" is taken, the next code tried is "10", and after "99"
		// it is "00". The scan restarts over the whole list after each step.
		do {
			if (bFind) {
				kc2++;
				if (kc2 > maxKC) {
					kc1++;
					kc2 = minKC;
					if (kc1 > maxKC)
						kc1 = minKC;
				}
				bFind = false;
			}

			for (int i = 0; i < lsExistImageNo.size(); i++) {
				byte[] kc = lsExistImageNo.get(i);

				if (kc[0] == kc1 && kc[1] == kc2) {
					bFind = true;
					break;
				}
			}
		} while (bFind);

		inKC[0] = kc1;
		inKC[1] = kc2;
	}

	/**
	 * 
	 * @return
	 * @throws Exception
	 */
	public static int SelectPageMode() throws Exception // Select Page Mode
	{
		byte[] bData = new byte[2];
		int[] Posi = new int[1];
		int iRtn = 0;

		iRtn = hphc
				.hprt_cmd_select_page_mode_wrap(PrinterClass, bData,
						bData.length, Posi);
		if (iRtn == 0) {
			iRtn = Printer.WriteData(bData, Posi[0]);
		}

		return iRtn;
	}

	/**
	 * 
	 * @return
	 * @throws Exception
	 */
	public static int SelectStandardMode() throws Exception // Select Standard
															// Mode
	{
		byte[] bData = new byte[2];
		int[] Posi = new int[1];
		int iRtn = 0;

		iRtn = hphc.hprt_cmd_select_standard_mode_wrap(PrinterClass, bData,
				bData.length, Posi);
		if (iRtn == 0) {
			iRtn = Printer.WriteData(bData, Posi[0]);
		}

		return iRtn;
	}

	/**
	 * 
	 * @param bData
	 *            Data to be written to port
	 * @return result of the port write
	 * @throws Exception
	 */
	public static int WriteData(byte[] bData) throws Exception {
		// This is a raw pass-through to the open port, with no command building and no check that
		// a port is open.
		int iReturn = Printer.WriteData(bData);

		return iReturn;
	}

	/**
	 * 
	 * @param time
	 *            port time
	 * @return
	 * @throws Exception
	 */
	public static byte[] ReadData(int time) throws Exception {
		return Printer.ReadData(time);
	}

	/**
	 * 
	 * @return
	 * @throws Exception
	 */
	public static int GotoNextLabel() throws Exception // Go to Next Label
	{
		byte[] bData = new byte[2];
		int[] Posi = new int[1];
		int iRtn = 0;

		iRtn = hphc
				.hprt_cmd_goto_next_label_wrap(PrinterClass, bData,
						bData.length, Posi);
		if (iRtn == 0) {
			iRtn = Printer.WriteData(bData, Posi[0]);
		}

		return iRtn;
	}

	/**
	 * 
	 * @param begin : Line begin position according to the print head \r\n
     * @param end : Line stop position according to the print head \r\n
	 * @return
	 * @throws Exception
	 */
	public static int EnterPrintBackgroundGridMode(int begin, int end)
			throws Exception // Draw Background Grid
	{
		byte[] bData = new byte[6];
		int[] Posi = new int[1];
		int iRtn = 0;

		iRtn = hphc.hprt_cmd_draw_background_grid_wrap(PrinterClass, begin,
				end, bData, bData.length, Posi);
		if (iRtn == 0) {
			iRtn = Printer.WriteData(bData, Posi[0]);
		}

		return iRtn;
	}

	/**
	 * 
	 * @return
	 * @throws Exception
	 */
	public static int ExitPrintBackgroundGridMode() throws Exception // Exit
																	// Background Grid
	{
		byte[] bData = new byte[2];
		int[] Posi = new int[1];
		int iRtn = 0;

		iRtn = hphc.hprt_cmd_exit_draw_background_grid_wrap(PrinterClass,
				bData, bData.length, Posi);
		if (iRtn == 0) {
			iRtn = Printer.WriteData(bData, Posi[0]);
		}

		return iRtn;
	}

	/**
	 * 
	 * @brief  Get remaining power of battery
	 * @param  remainPower Return [out] :
	 * @retval  1:success \n   -1:failure
	 */
	public static int GetRemainPower(byte[] remainPower) throws Exception {
		int iRtn = 0;

		// The request is sent with GetPrinterID. A non-positive write result fails at once, and an
		// empty reply triggers one more request and read.
		iRtn = GetPrinterID((byte) 0x62); // request get power, need wait
		if (iRtn <= 0)
			return -1;

		byte[] bRtnData = Printer.ReadData(2);
		if (bRtnData.length == 0) {
			iRtn = GetPrinterID((byte) 0x62); // request get power, need wait
			if (iRtn <= 0)
				return -1;

			bRtnData = Printer.ReadData(2);
			if (bRtnData.length == 0)
				return -1;
		}
		System.arraycopy(bRtnData, 0, remainPower, 0, Math.min(bRtnData.length, remainPower.length));

		return 1;
	}

	/**
	 * 
	 * @param BTName
	 * @return
	 */
	public static int SetBTName(String BTName) throws Exception // Set Bluetooth
																// Name
	{
		byte[] bData = new byte[21];
		int[] Posi = new int[1];
		int iRtn = 0;
		byte[] bBTName = BTName.getBytes(LanguageEncode);

		iRtn = hphc.hprt_cmd_set_bt_name_wrap(PrinterClass, bBTName,
				(byte) bBTName.length, bData, bData.length, Posi);
		if (iRtn == 0) {
			iRtn = Printer.WriteData(bData);
		}

		return iRtn;
	}

	/**
	 * 
	 * @param bmp
	 * @param halftoneType
	 *            HPRT_BitImageDensity_1_8Dot | HPRT_BID_8_8DOT |
	 *            HPRT_BID_16_16DOT | HPRT_BID_24_24DOT
	 * @param scaleMode
	 * @return
	 * @throws Exception
	 */
	public static boolean FillBitmapToBufferOfPageMode(Bitmap bmp,
			byte halftoneType, byte scaleMode) throws Exception // Print Bitmap
																// Image
	{
		// The image is sent immediately at 200 dpi, and true is returned whatever the writes
		// reported. The bitmap passed in is recycled.
		CreateBitmapPrintDatas(bmp, halftoneType, scaleMode, 200);
		return true;
	}

	/**
	 * 
	 * @param bmp
	 * @param halftoneType
	 *            HPRT_BitImageDensity_1_8Dot | HPRT_BID_8_8DOT |
	 *            HPRT_BID_16_16DOT | HPRT_BID_24_24DOT
	 * @param scaleMode
	 * @return
	 * @throws Exception
	 */
	public static int PrintBitmap(Bitmap bmp, byte halftoneType,
			byte scaleMode,int printdpi) throws Exception // Print Bitmap Image
	{

		return CreateBitmapPrintDatas(bmp, halftoneType, scaleMode,printdpi);
	}

	/**
	 * 
	 * @param filePath
	 * @param halftoneType
	 *            HPRT_BitImageDensity_1_8Dot | HPRT_BID_8_8DOT |
	 *            HPRT_BID_16_16DOT | HPRT_BID_24_24DOT
	 * @param scaleMode
	 * @return
	 * @throws Exception
	 */
	public static int PrintImage(String filePath, byte halftoneType,
			byte scaleMode,int printdpi) throws Exception // Print Bitmap File
	{
		// decodeFile returns null for a file it cannot decode, and that null is passed on to
		// PrintBitmap.
		Bitmap bmp = BitmapFactory.decodeFile(filePath); // filePath图片地址
		return PrintBitmap(bmp, halftoneType, scaleMode,printdpi);
		
	}

	// Converts the bitmap and sends it in 10000-byte chunks
	private static int CreateBitmapPrintDatas(Bitmap bmp, byte halftoneType,byte scaleMode, int printdpi) {
		int writeData=0;
		PrinterDataCore PDC = new PrinterDataCore();
		PDC.HalftoneMode = halftoneType;
		PDC.ScaleMode = scaleMode;
		PDC.CompressMode = 0x00;
		byte[] bData = PDC.PrintDataFormat(bmp, printdpi);
		byte[] buffbyte=new byte[10000];
		int bytecount=bData.length;
		// Data goes out in 10000-byte writes followed by one shorter tail. For example, 25000
		// bytes become two full writes and one write of 5000. Only the result of the last write is
		// returned, so an earlier failed chunk is not reported.
		int numb=bytecount/10000;
		
		for (int i = 0; i < numb; i++) {
			for (int j = i*10000; j < (i+1)*10000; j++) {
				// buffbyte is reused for every full chunk. Each pass overwrites all 10000
				// positions before the write, so no bytes from the previous chunk remain.
				buffbyte[j%10000]=bData[j];
			}
			writeData=Printer.WriteData(buffbyte);
		}
		
		// When the length is an exact multiple of 10000 there is no tail write. An empty result
		// gives numb 0 and nothing is written, so 0 is returned.
		if (bytecount%10000 != 0) {
			byte[] buffend=new byte[bData.length-numb*10000];
			for(int i=numb*10000;i<bData.length;i++){
				buffend[i-numb*10000]=bData[i];
			}
			writeData=Printer.WriteData(buffend);
		}
		// This recycles the caller's bitmap. After PrintBitmap, PrintImage or
		// FillBitmapToBufferOfPageMode returns, the Bitmap that was passed in can no longer be
		// drawn or read. A caller that still needs the image must pass a copy.
		if (bmp != null && !bmp.isRecycled()) {
			bmp.recycle();
			bmp = null;
		}
		System.gc();

		return writeData;
	}

	/**
	 * 
	 * @param filePath
	 * @return
	 * @throws Exception
	 */
	public static boolean PrintBinaryFile(String filePath) throws Exception // Print
																			// Binary
																			// File
	{
		byte[] bData = getByteArrayFromFile(filePath);
		if (bData == null)
			return false;

		// Once the file is read, true is returned whether or not the write succeeded.
		Printer.WriteData(bData);

		return true;
	}

	private static byte[] getByteArrayFromFile(String fileName) {
		File file = null;
		try {
			file = new File(fileName);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
		if (file.exists() && file.isFile() && file.canRead()) {
			byte[] byteArray = null;
			int count;
			try (FileInputStream fis = new FileInputStream(file)) {
				ByteArrayOutputStream baos = new ByteArrayOutputStream();
				byte[] buffer = new byte[1024];
				// The whole file is read into memory in 1 KB reads. A missing or unreadable file,
				// or an error while reading, yields null.
				while ((count = fis.read(buffer)) > 0) {
					baos.write(buffer, 0, count);
				}
				byteArray = baos.toByteArray();
				baos.flush();
				baos.close();
			} catch (Exception e) {
				e.printStackTrace();
			}
			return byteArray;
		}
		return null;
	}
	
   
    
	/**
     * 
     * @param count  : The number of lines to draw (0 to 7)
     * @param inDatas :  Two values per line, each sent as low byte then high byte
     * @return
     * @throws Exception
     */
    public static int PrintHLines(int count, int[] inDatas) throws Exception {
        if (count < 0 || count >= 8)
        {
            return -1;
        }

        // Each line takes two 16-bit values sent low byte first, so inDatas must hold count × 2
        // entries. For example, 300 is sent as 44, 1. count 0 sends only the 3-byte header.
        int nLength = 3 + count * 4;
        byte[] bPrintData = new byte[nLength];
        bPrintData[0] = 0x1D;
        bPrintData[1] = 0x27;
        bPrintData[2] = (byte) count;// Several lines (0 to 7 lines)
        int nIndex = 3;
        for (int i = 0; i < count * 2; ++i)
        {
            int nTemp = inDatas[i];
            nTemp %= 256;
            bPrintData[nIndex] = (byte) nTemp;
            nIndex++;
            nTemp = inDatas[i];
            nTemp /= 256;
            bPrintData[nIndex] = (byte) nTemp;
            nIndex++;
        }
        return Printer.WriteData(bPrintData, nLength);
    }
    
    /**
     * 
     * @param flag  :  Specify characters with an inner circle flag to print. 0X00:clockwise  ,0X01:anticlockwise
     * @param position  :  Specify the rotation angle of the first character to be printed.
     * @param text    :  Character string to print
     * @return
     * @throws Exception
     */
    public static int PrintCurveText(int flag, int position, String text) throws Exception {
        byte[] bTextData = text.getBytes(LanguageEncode);
        // The text is terminated with 0x00

        int nLength = bTextData.length + 5 + 1;
        byte[] bPrintData = new byte[nLength];
        bPrintData[0] = 0x1D;
        bPrintData[1] = 0x22;
        bPrintData[2] = (byte) flag;
        // The position is sent low byte first, so 270 becomes 14, 1. The 6 extra bytes are the
        // 5-byte header and the trailing 0x00 that ends the text.
        int nTemp = position % 256;
        bPrintData[3] = (byte) nTemp;
        nTemp = position / 256;
        bPrintData[4] = (byte) nTemp;
        int nIndex = 5;
        for (int i = 0; i < bTextData.length; ++i)
        {
            bPrintData[nIndex] = bTextData[i];
            nIndex++;
        }
        bPrintData[nLength - 1] = 0x00;
        
        return Printer.WriteData(bPrintData, nLength);
    }
	
    /**
	 * 
	 * @return
	 * @throws Exception
	 */
	public static int StartEndMacro() throws Exception // Start/End Macro
														// Definition
	{
		byte[] bData = new byte[2];
		int[] Posi = new int[1];
		int iRtn = 0;

		iRtn = hphc.hprt_cmd_start_macro_definition_wrap(PrinterClass, bData,
				bData.length, Posi);
		if (iRtn == 0) {
			iRtn = Printer.WriteData(bData, Posi[0]);
		}

		return iRtn;
	}

	/**
	 * Executes macros. \n 
	 * @param times : n1: 1 (No repeat specification) \n
                     n1 =0 m=0:Number of macro repetitions :256 \n
                     n1 =1~255  m=0:Number of macro repetitions :1~255  \n
                     n1 =0 m=1~255:Macro repetition time :256*km     \n
                     n1 =1~255 m=1~255:Macro repetition time :n1km\n
	 * @param waitTime : Repetition internal:m*100ms\n
	 *        Macro run internal:0~255
	 * @param mode :  Executive mode specification : \n
                     gm =0 : wait for receiving data when the macro finishes running \n
                     gm =1:The macro will continue to run when it finishes running \n
                     gm =2:The macro will continue to run only after it has received the MCR execution instruction \n 
	 * @return
	 * @throws Exception
	 */
	public static int ExecuteMacro(byte times, byte waitTime,byte mode) throws Exception // Execute
																// Macro
	{
		byte[] bData = new byte[5];
		int[] Posi = new int[1];
		int iRtn = 0;

		iRtn = hphc.hprt_cmd_execute_macro_wrap(PrinterClass, times,
				waitTime, mode, bData, bData.length,
				Posi);
		if (iRtn == 0) {
			iRtn = Printer.WriteData(bData, Posi[0]);
		}

		return iRtn;
	}

	/**
	 * Set the Print Head to the standby position. \r\n
	 * @return
	 * @throws Exception
	 */
	public static int SetPrintHeadToStandbyPosition() throws Exception // Return
																		// Home
	{
		byte[] bData = new byte[2];
		int[] Posi = new int[1];
		int iRtn = 0;

		iRtn = hphc.hprt_cmd_return_home_wrap(PrinterClass, bData,
				bData.length, Posi);
		if (iRtn == 0) {
			iRtn = Printer.WriteData(bData, Posi[0]);
		}

		return iRtn;
	}

	/**
	 * Turn unidirectional printing mode ON/OFF.
	 * @param mode  :  Execution modes: \r\n
                        gm =0: Turns unidirectional print mode off \r\n
                        gm =1: Turns unidirectional print mode on \r\n  
	 * @return
	 * @throws Exception
	 */
	public static int SetUnidirectionalPrint(byte mode) throws Exception // Unidirectional
																// Print
	{
		byte[] bData = new byte[3];
		int[] Posi = new int[1];
		int iRtn = 0;

		iRtn = hphc
				.hprt_cmd_select_unidirectional_print_mode_wrap(PrinterClass,
						mode, bData, bData.length, Posi);
		if (iRtn == 0) {
			iRtn = Printer.WriteData(bData, Posi[0]);
		}

		return iRtn;
	}

	/**
     * Select Kanji Character Mode. \r\n 
     * @return
     * @throws Exception
     */
	public static int SeletKanjiCharacterMode() throws Exception // Select Kanji
																	// Character
																	// Mode
	{
		byte[] bData = new byte[2];
		int[] Posi = new int[1];
		int iRtn = 0;

		iRtn = hphc.hprt_cmd_select_kanji_character_mode_wrap(PrinterClass,
				bData, bData.length, Posi);
		if (iRtn == 0) {
			iRtn = Printer.WriteData(bData, Posi[0]);
		}

		return iRtn;
	}

	/**
	 * Cancel Kanji Character Mode. 
	 * @return
	 * @throws Exception
	 */
	public static int CancelKanjiCharacterMode() throws Exception // Cancel
																	// Kanji
																	// Character
																	// Mode
	{
		byte[] bData = new byte[2];
		int[] Posi = new int[1];
		int iRtn = 0;

		iRtn = hphc.hprt_cmd_cancel_kanji_character_mode_wrap(PrinterClass,
				bData, bData.length, Posi);
		if (iRtn == 0) {
			iRtn = Printer.WriteData(bData, Posi[0]);
		}

		return iRtn;
	}

	/**
	 * Feed the paper to the label peeling position. \r\n
	 * @param mode :
	 *            Execution modes: \r\n
                 gm =0: Feeds the paper only when within the range from the line feed starting position to the cutting position  \r\n
                 gm =1: Feeds the paper between regardless of the range between the line feed starting position and cutting position \r\n
	 * @return
	 * @throws Exception
	 */
	public static int FeedPaperToLabelPeelPosition(byte mode) throws Exception  
    { 
        byte[] bData = new byte[7];
        int[] Posi = new int[1];
        int iRtn = 0;

        iRtn = hphc.hprt_cmd_feed_paper_to_the_label_peeling_position_wrap(PrinterClass, mode, bData, bData.length, Posi);
        if (iRtn == 0)
        {
            iRtn = Printer.WriteData(bData, Posi[0]);
        }

        return iRtn;
    }

	/**
	 * Feed the paper to the cutting position. \r\n
	 * @param mode :
	 *            Execution modes: \r\n
                 gm =0:Feeds the paper between the line feed starting position and cutting position \r\n
                 gm =1: Feeds the paper between regardless of the range between the line feed starting position and cutting position. \r\n
	 * @return
	 * @throws Exception
	 */
	public static int FeedPaperToCutPosition(byte mode) throws Exception  
    { 
        byte[] bData = new byte[7];
        int[] Posi = new int[1];
        int iRtn = 0;

        iRtn = hphc.hprt_cmd_feed_paper_to_the_cutting_position_wrap(PrinterClass, mode, bData, bData.length, Posi);
        if (iRtn == 0)
        {
            iRtn = Printer.WriteData(bData, Posi[0]);
        }

        return iRtn;
    }

	/**
	 * Feed the paper to the print starting position.\r\n
	 * @param mode :  Execution modes: \r\n
                 gm =0:Feeds the paper only when within the range from the line feed starting position to the cutting position \r\n
                gm =1 : Feeds the paper between regardless of the range between the line feed starting position and cutting position. \r\n
	 * @return
	 * @throws Exception
	 */
	public static int FeedPaperToStartPosition(byte mode) throws Exception  
    { 
        byte[] bData = new byte[7];
        int[] Posi = new int[1];
        int iRtn = 0;

        iRtn = hphc
                .hprt_cmd_feed_paper_to_the_print_starting_position_wrap(PrinterClass, mode, bData, bData.length, Posi);
        if (iRtn == 0)
        {
            iRtn = Printer.WriteData(bData, Posi[0]);
        }
        return iRtn;
    }

	/**
     * Set 1 track card reader mode. \r\n 
     * @return
     * @throws Exception
     */
	public static int Set1TrackCardReaderMode() throws Exception  
    { 
        byte[] bData = new byte[3];
        int[] Posi = new int[1];
        int iRtn = 0;

        iRtn = hphc.hprt_cmd_set_1track_card_reader_mode_wrap(PrinterClass, bData, bData.length, Posi);
        if (iRtn == 0)
        {
            iRtn = Printer.WriteData(bData, Posi[0]);
        }

        return iRtn;
    }
	
	
	/**
     * Set 2 track card reader mode. \r\n 
     * @return
     * @throws Exception
     */
	public static int Set2TrackCardReaderMode() throws Exception  
    { 
        byte[] bData = new byte[3];
        int[] Posi = new int[1];
        int iRtn = 0;

        iRtn = hphc.hprt_cmd_set_2track_card_reader_mode_wrap(PrinterClass, bData, bData.length, Posi);
        if (iRtn == 0)
        {
            iRtn = Printer.WriteData(bData, Posi[0]);
        }

        return iRtn;
    }
	
	
	/**
     * Set 1/2 track card reader mode. \r\n 
     * @return
     * @throws Exception
     */
	public static int Set12TrackCardReaderMode() throws Exception  
    { 
        byte[] bData = new byte[3];
        int[] Posi = new int[1];
        int iRtn = 0;

        iRtn = hphc.hprt_cmd_set_1_2track_card_reader_mode_wrap(PrinterClass, bData, bData.length, Posi);
        if (iRtn == 0)
        {
            iRtn = Printer.WriteData(bData, Posi[0]);
        }

        return iRtn;
    }
	
	/**
     * Set 1/2/3 track card reader mode.\r\n
     * @return
     * @throws Exception
     */
	public static int Set123TrackCardReaderMode() throws Exception  
    { 
        byte[] bData = new byte[3];
        int[] Posi = new int[1];
        int iRtn = 0;

        iRtn = hphc.hprt_cmd_set_123track_card_reader_mode_wrap(PrinterClass, bData, bData.length, Posi);
        if (iRtn == 0)
        {
            iRtn = Printer.WriteData(bData, Posi[0]);
        }

        return iRtn;
    }
	
	/**
     * Set 3 track card reader mode.\r\n
     * @return
     * @throws Exception
     */
	public static int Set3TrackCardReaderMode() throws Exception  
    { 
        byte[] bData = new byte[3];
        int[] Posi = new int[1];
        int iRtn = 0;

        iRtn = hphc.hprt_cmd_set_3track_card_reader_mode_wrap(PrinterClass, bData, bData.length, Posi);
        if (iRtn == 0)
        {
            iRtn = Printer.WriteData(bData, Posi[0]);
        }

        return iRtn;
    }
	
	/**
     * Cancel track card reader mode.\r\n
     * @return
     * @throws Exception
     */
	public static int CancelTrackCardReaderMode() throws Exception  
    { 
        byte[] bData = new byte[1];
        int[] Posi = new int[1];
        int iRtn = 0;

        iRtn = hphc.hprt_cmd_cancel_track_card_reader_mode_wrap(PrinterClass, bData, bData.length, Posi);
        if (iRtn == 0)
        {
            iRtn = Printer.WriteData(bData, Posi[0]);
        }

        return iRtn;
    }
	
	/**
     * Selecting the mode of reading smart card.\r\n
     * @return
     * @throws Exception
     */
	public static int SetReadSmartCardMode() throws Exception  
    { 
        byte[] bData = new byte[2];
        int[] Posi = new int[1];
        int iRtn = 0;

        iRtn = hphc.hprt_cmd_selecting_mode_of_reading_smart_card_wrap(PrinterClass, bData, bData.length, Posi);
        if (iRtn == 0)
        {
            iRtn = Printer.WriteData(bData, Posi[0]);
        }

        return iRtn;
    }
	
	/**
     * Selecting mode of operate smart card.\r\n
     * @param mode : n=The contact method of smart card operation \r\n
     *                  1=Cold reset \r\n
     *                  2=warm reset \r\n
     *                  3=Deactivation \r\n
     *                  0 or 4 to 255=warm reset \r\n
     * @return
     * @throws Exception
     */
	public static int SetSmartCardOperateMode(byte mode) throws Exception  
    { 
        byte[] bData = new byte[3];
        int[] Posi = new int[1];
        int iRtn = 0;

        iRtn = hphc.hprt_cmd_selecting_mode_of_operate_smart_card_wrap(PrinterClass, mode, bData, bData.length, Posi);
        if (iRtn == 0)
        {
            iRtn = Printer.WriteData(bData, Posi[0]);
        }

        return iRtn;
    }
	
	/**
     * Get random data from smart card .\r\n 
     * @return
     * @throws Exception
     */
	public static int GetRandomDataFromSmartCard() throws Exception  
    { 
        byte[] bData = new byte[11];
        int[] Posi = new int[1];
        int iRtn = 0;

        iRtn = hphc.hprt_cmd_get_random_data_from_smart_card_wrap(PrinterClass, bData, bData.length, Posi);
        if (iRtn == 0)
        {
            iRtn = Printer.WriteData(bData, Posi[0]);
        }

        return iRtn;
    }
	
	/**
     * Cancel the mode of read smart card. \r\n 
     * @return
     * @throws Exception
     */
	public static int CancelReadSmartCard() throws Exception  
    { 
        byte[] bData = new byte[3];
        int[] Posi = new int[1];
        int iRtn = 0;

        iRtn = hphc.hprt_cmd_cancel_the_mode_of_read_smart_card_wrap(PrinterClass, bData, bData.length, Posi);
        if (iRtn == 0)
        {
            iRtn = Printer.WriteData(bData, Posi[0]);
        }

        return iRtn;
    }
	
	/**
     *  Smart card file selection. \r\n 
     * @param inDatas  The DF or EF file to be selected in the smart card. \r\n
     * @return
     * @throws Exception
     */
	public static int SmartCardSelectFile(byte[] inDatas) throws Exception  
    { 
        byte[] bData = new byte[12 + inDatas.length];
        int[] Posi = new int[1];
        int iRtn = 0;

        iRtn = hphc.hprt_cmd_smart_card_select_file_wrap(PrinterClass, inDatas, inDatas.length, bData, bData.length, Posi);
        if (iRtn == 0)
        {
            iRtn = Printer.WriteData(bData, Posi[0]);
        }

        return iRtn;
    }
	
	/**
     * Get smart card response. \r\n 
     * @param length :  The data lengths to be got in the smart card. \r\n
     *                  1 to 255. \r\n
     * @return
     * @throws Exception
     */
	public static int SmartCardGetResponse(byte length) throws Exception  
    { 
        byte[] bData = new byte[12];
        int[] Posi = new int[1];
        int iRtn = 0;

        iRtn = hphc.hprt_cmd_smart_card_get_response_wrap(PrinterClass, length, bData, bData.length, Posi);
        if (iRtn == 0)
        {
            iRtn = Printer.WriteData(bData, Posi[0]);
        }

        return iRtn;
    }
	
	/**
     * Smart card read record.\r\n
     * @param p1
     * @param p2
     * @param length
     * @return
     * @throws Exception
     */
	public static int SmartCardReadRecord(byte p1, byte p2, byte length) throws Exception  
    { 
        byte[] bData = new byte[12];
        int[] Posi = new int[1];
        int iRtn = 0;

        iRtn = hphc.hprt_cmd_smart_card_read_record_wrap(PrinterClass, p1, p2, length, bData, bData.length, Posi);
        if (iRtn == 0)
        {
            iRtn = Printer.WriteData(bData, Posi[0]);
        }

        return iRtn;
    }
	
	/**
     *  Reset the magnetic encryption module. \r\n 
     * @return
     * @throws Exception
     */
	public static int EHReset() throws Exception  
    { 
        byte[] bData = new byte[9];
        int[] Posi = new int[1];
        int iRtn = 0;

        iRtn = hphc.hprt_cmd_eh_reset_wrap(PrinterClass, bData, bData.length, Posi);
        if (iRtn == 0)
        {
            iRtn = Printer.WriteData(bData, Posi[0]);
        }

        return iRtn;
    }
	
	/**
     *  Return the settings of the magnetic card reader to its default settings. \r\n 
     * @return
     * @throws Exception
     */
	public static int EHSetDefaultConfiguration() throws Exception  
    { 
        byte[] bData = new byte[10];
        int[] Posi = new int[1];
        int iRtn = 0;

        iRtn = hphc.hprt_cmd_eh_set_default_configuration_wrap(PrinterClass, bData, bData.length, Posi);
        if (iRtn == 0)
        {
            iRtn = Printer.WriteData(bData, Posi[0]);
        }

        return iRtn;
    }
	
	/**
     *  Set the magnetic encryption type. \r\n 
     * @param type :  This command sets the magnetic encryption type
     *                60 or 00H : 3DES Key Encryption \r\n
     *                61 or 01H : Session Key Partial Encryption \r\n
     * @return
     * @throws Exception
     */
	public static int EHSetEncryptionType(byte type) throws Exception  
    { 
        byte[] bData = new byte[12];
        int[] Posi = new int[1];
        int iRtn = 0;

        iRtn = hphc.hprt_cmd_eh_set_encryption_type_wrap(PrinterClass, type, bData, bData.length, Posi);
        if (iRtn == 0)
        {
            iRtn = Printer.WriteData(bData, Posi[0]);
        }

        return iRtn;
    }
	
	/**
     *  Request attestation data. \r\n
     * @return
     * @throws Exception
     */
	public static int EHRequestAttestationData() throws Exception  
    { 
        byte[] bData = new byte[10];
        int[] Posi = new int[1];
        int iRtn = 0;

        iRtn = hphc.hprt_cmd_eh_request_attestation_data_wrap(PrinterClass, bData, bData.length, Posi);
        if (iRtn == 0)
        {
            iRtn = Printer.WriteData(bData, Posi[0]);
        }

        return iRtn;
    }
	
	/**
     * Send attestation data. \r\n
     * @param inDatas : The attestation data from the magnetic card module. \r\n
     * @return
     * @throws Exception
     */
	public static int EHSendAttestationData(byte[] inDatas) throws Exception  
    { 
        byte[] bData = new byte[(11 + inDatas.length)*2];
        int[] Posi = new int[1];
        int iRtn = 0;

        iRtn = hphc.hprt_cmd_eh_send_attestation_data_wrap(PrinterClass, inDatas,(byte)inDatas.length, bData, bData.length, Posi);
        if (iRtn == 0)
        {
            iRtn = Printer.WriteData(bData, Posi[0]);
        }

        return iRtn;
    }
	
	/**
     * The magnetic card module is enabled or not\r\n 
     * @param enabled :  This command enable the magnetic card module \r\n
     *              true: Enables the magnetic card module\n
     *              false: disable the magnetic card module\n
     * @return
     * @throws Exception
     */
	public static int EHEnable(boolean enabled) throws Exception  
    { 
        byte[] bData = new byte[12];
        int[] Posi = new int[1];
        int iRtn = 0;

        iRtn = hphc.hprt_cmd_eh_enable_wrap(PrinterClass, (byte) (enabled ? 1 : 0), bData, bData.length, Posi);
        if (iRtn == 0)
        {
            iRtn = Printer.WriteData(bData, Posi[0]);
        }

        return iRtn;
    }
	
	/**
    * examine all track data\r\n 
    * @return
    * @throws Exception
    */
	public static int EHReturnAllTrackData() throws Exception  
   { 
       byte[] bData = new byte[12];
       int[] Posi = new int[1];
       int iRtn = 0;

       iRtn = hphc.hprt_cmd_eh_return_all_track_data_wrap(PrinterClass, bData, bData.length, Posi);
       if (iRtn == 0)
       {
           iRtn = Printer.WriteData(bData, Posi[0]);
       }

       return iRtn;
   }
	
	/**
    * Enables encrypt all track of the magnetic encryption \r\n
    * @return
    * @throws Exception
    */
	public static int EHSetEncryptionAllTrack() throws Exception  
   { 
       byte[] bData = new byte[12];
       int[] Posi = new int[1];
       int iRtn = 0;

       iRtn = hphc.hprt_cmd_eh_set_encryption_all_track_wrap(PrinterClass, bData, bData.length, Posi);
       if (iRtn == 0)
       {
           iRtn = Printer.WriteData(bData, Posi[0]);
       }

       return iRtn;
   }
	
	/**
    * Setting the Encryption Mode of the Magnetic Encryption Module \r\n 
    * @param mode : Setting of the Encryption Mode for the Magnetic Encryption Module
    *              30 or 1EH: Only the starting sentinel is transmitted.
    *              31 or 1FH: Only account data is encrypted.
    *              32 or 20H: Only name data is encrypted.
    *              33 or 21H: Account data and name data are encrypted.
    * @return
    * @throws Exception
    */
	public static int EHSetEncryptionMode(byte mode) throws Exception  
   { 
       byte[] bData = new byte[12];
       int[] Posi = new int[1];
       int iRtn = 0;

       iRtn = hphc.hprt_cmd_eh_set_encryption_mode_wrap(PrinterClass, mode, bData, bData.length, Posi);
       if (iRtn == 0)
       {
           iRtn = Printer.WriteData(bData, Posi[0]);
       }

       return iRtn;
   }
	
	/* Read IP Address */
	public static boolean ReadIP(byte[] data) throws Exception {
		int Rtn = 0;
		byte[] bData = new byte[4];
		bData[0] = 0x12;// request
		bData[1] = 0x43;
		bData[2] = 0x45;
		bData[3] = 0x52;
		Rtn = Printer.WriteData(bData);
		if (Rtn <= 0) {
			return false;
		}

		// The IP request bytes are resent once if the first read returns nothing; a second empty
		// read returns false.
		byte[] bRtnData = Printer.ReadData(2);
		if (bRtnData.length == 0) {
			Rtn = Printer.WriteData(new byte[]{0x12, 0x43, 0x45, 0x52});
			if (Rtn <= 0) {
				return false;
			}
			
			bRtnData = Printer.ReadData(2);
			if (bRtnData.length == 0) {
				return false;
			}
		}
		System.arraycopy(bRtnData, 0, data, 0, Math.min(bRtnData.length, data.length));
		return true;
	}

	/* Set IP Address */
	public static boolean setIP(byte[] data) throws Exception {
		int Rtn = 0;
		boolean reData = false;
		byte[] bData1 = new byte[23];
		// The current IP must be read successfully before any change is sent.
		if (ReadIP(bData1)) {
			byte[] bData2 = new byte[4];
			bData2[0] = 0x12;
			bData2[1] = 0x43;
			bData2[2] = 0x45;
			bData2[3] = 0x57;
			Rtn = Printer.WriteData(bData2);
			if (Rtn > 0) {
				// The new address is sent only when it is exactly 13 bytes. Any other length sends
				// the set request without data and returns false.
				if (data.length == 13) {

					Rtn = Printer.WriteData(data);
					if (Rtn > 0) {
						reData = true;
					}
				}
			}
		}
		return reData;
	}
	
	/**
	 * 数组转换为字符
	 * 
	 * @param bytearray
	 * @return 字符串
	 */
	public static String bytetoString(byte[] bytearray) {
		String result = "";
		if (bytearray != null) {
			int length = bytearray.length;
			for (int i = 0; i < length; i++) {
				// Bytes are printed as signed decimals, so 0xFF appears as "-1 ". A null array
				// gives an empty string.
				result += bytearray[i] + " ";
			}

			return result;
		}

		return result;
	}
	/**
	 * 数组转十六进制字符串
	 * 
	 * @param data
	 * @return 字符串
	 */
	public static String bytetohex(byte[] data) {
		    StringBuilder stringBuilder = new StringBuilder(data.length);
		    // %02X prints a byte as two unsigned hex digits, so -1 appears as "FF ". Every byte is
		    // followed by a space.
		    for (byte byteChar : data)
		        stringBuilder.append(String.format("%02X ", byteChar));
		    return stringBuilder.toString();
		}
	
	
    public static void logcat(String log){
        // Output goes to standard output only when isLog is set.
        if(isLog)
            System.out.println(log);
    }
}
