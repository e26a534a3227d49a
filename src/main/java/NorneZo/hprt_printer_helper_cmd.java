/*
 * Builds each command as a fresh byte array, from bytes, join or one of the framing helpers, and
 * passes it to write. write is the only place that checks the caller's buffer and copies into it,
 * always starting at index 0. requiredSize[0] is filled in before that check, so a call with a
 * short or empty buffer still reports the size and can be repeated with a large enough one.
 * Builders that carry data copy only the count they are given and put that count, or one derived
 * from it, into the command's own length field. The class holds no state besides the shared PF.
 */
package NorneZo;

import java.util.Arrays;

/**
 * This is the command builder (hphc) of HPRTPrinterHelper: one method per printer command, each
 * writing the command's ESC/POS bytes into the caller's buffer. Every builder sets
 * requiredSize[0] to the command's byte count and returns 0, or writes nothing and returns a
 * negative code when outLength cannot hold them. printerClass is taken as given: the printers of
 * every class take the same bytes.
 */
public class hprt_printer_helper_cmd {

	/**
	 * This is the only error code the builders produce, because a short buffer is the only failure
	 * that write checks.
	 */
	private static final int HPRT_CMD_ERROR_BUFFER_TOO_SHORT = -3;
	private static PublicFunction PF = new PublicFunction();

	/* the command as bytes: each value keeps its low 8 bits */
	private static byte[] bytes(int... values) {
		// Lets command bytes be written as ints. 0x1D stays 1D, a byte argument of -1 becomes FF,
		// and an int of 300 keeps 2C, which is why a shift by 8 elsewhere yields the next byte.
		byte[] bValues = new byte[values.length];
		for (int i = 0; i < values.length; i++) {
			bValues[i] = (byte) values[i];
		}
		return bValues;
	}

	/* head followed by the first dataLength bytes of data */
	private static byte[] join(byte[] head, byte[] data, int dataLength) {
		// Returns a new array of head.length + dataLength bytes and leaves head unchanged; with
		// dataLength 0 it returns head itself. data must hold at least dataLength bytes.
		return PF.ArrayCopy(head, head.length, data, 0, dataLength);
	}

	/* Writes command into out from index 0, when out holds it. */
	private static int write(byte[] command, byte[] out, int outLength, int[] requiredSize) {
		// requiredSize[0] is set even when out is too short, and out is left untouched in that
		// case. When there is room, only the first command.length bytes of out change. out may be
		// null only when outLength is below the size.
		requiredSize[0] = command.length;
		if (outLength < command.length) {
			return HPRT_CMD_ERROR_BUFFER_TOO_SHORT;
		}
		System.arraycopy(command, 0, out, 0, command.length);
		return 0;
	}

	/**
	 * Shorthand for fixed-length commands whose bytes all come straight from the parameters.
	 */
	private static int put(byte[] out, int outLength, int[] requiredSize, int... command) {
		return write(bytes(command), out, outLength, requiredSize);
	}

	/*
	 * GS ( L pL pH and the parameters, for a command whose length p counts the parameters and k
	 * data bytes; GS 8 L p1 p2 p3 p4 when p would pass FFFF.
	 */
	private static byte[] graphicsHeader(byte[] params, int k) {
		// p counts the parameter bytes plus k data bytes. A 384 by 100 raster define has 11
		// parameter bytes and 48 * 100 = 4800 data bytes, so p = 4811 goes out as 1D 28 4C CB 12.
		// A 384 by 1400 image gives 67211, which passes FFFF, so the GS 8 L form with four length
		// bytes is used.
		int p = params.length + k;
		byte[] head = p > 0xFFFF ? bytes(0x1D, 0x38, 0x4C, p, p >> 8, p >> 16, p >> 24)
				: bytes(0x1D, 0x28, 0x4C, p, p >> 8);
		return join(head, params, params.length);
	}

	/* the parameters of a define command of the graphics memory: 30 fn 30 kc1 kc2 01 xL xH yL yH 31 */
	private static byte[] defineParams(int fn, byte kc1, byte kc2, int width, int height) {
		// kc1 and kc2 name the image, as in the delete and print builders further down that take
		// the same pair. Width and height go low byte first, and the 30, 01 and 31 are fixed.
		return bytes(0x30, fn, 0x30, kc1, kc2, 0x01, width, width >> 8, height, height >> 8, 0x31);
	}

	/**
	 * The callers pass fn 43, 44, 53 and 54. dataLength is both counted in the length field and
	 * copied, so the two always agree.
	 */
	private static int defineGraphics(int fn, byte kc1, byte kc2, int width, int height,
			byte[] data, int dataLength, byte[] out, int outLength, int[] requiredSize) {
		byte[] params = defineParams(fn, kc1, kc2, width, height);
		return write(join(graphicsHeader(params, dataLength), data, dataLength), out, outLength,
				requiredSize);
	}

	/* GS ( k pL pH cn 50 30 d1..dk: stores the data of a QR (cn 49) or PDF417 (cn 48) symbol */
	private static int storeSymbol(int cn, byte[] data, int dataLength, byte[] out,
			int outLength, int[] requiredSize) {
		// p covers cn, 50 and 30 as well as the data. 32 bytes of data give p = 35, sent as 23 00,
		// followed by 31 50 30 for a QR symbol.
		int p = dataLength + 3;
		return write(join(bytes(0x1D, 0x28, 0x6B, p, p >> 8, cn, 0x50, 0x30), data, dataLength),
				out, outLength, requiredSize);
	}

	/* fn: a store command of the print buffer (30 fn 30 bx by 31 xL xH yL yH) */
	private static int storeGraphics(int fn, byte bx, byte by, int width, int height,
			byte[] data, int dataLength, byte[] out, int outLength, int[] requiredSize) {
		// Uses the same length rule as the define commands, but here the image size follows the 31
		// instead of preceding it. bx and by go out unchanged.
		byte[] params = bytes(0x30, fn, 0x30, bx, by, 0x31, width, width >> 8, height,
				height >> 8);
		return write(join(graphicsHeader(params, dataLength), data, dataLength), out, outLength,
				requiredSize);
	}

	/*
	 * The magnetic encryption module's frame: 1F 4D 45 nL nH, then 02 body 03 lrc, where n counts
	 * the bytes from 02 to lrc and lrc is the XOR of the bytes from 02 to 03.
	 */
	private static int eh(byte[] body, byte[] out, int outLength, int[] requiredSize) {
		// For the reset body 49, n = 4, so the frame is 1F 4D 45 04 00 02 49 03 48, where 48 = 02
		// ^ 49 ^ 03. The LRC loop starts at index 5, which holds the 02, and stops before the last
		// byte.
		int n = body.length + 3;
		byte[] frame = join(bytes(0x1F, 0x4D, 0x45, n, n >> 8, 0x02), body, body.length);
		frame = Arrays.copyOf(frame, frame.length + 2);
		frame[frame.length - 2] = 0x03;
		byte lrc = 0;
		for (int i = 5; i < frame.length - 1; i++) {
			lrc ^= frame[i];
		}
		frame[frame.length - 1] = lrc;
		return write(frame, out, outLength, requiredSize);
	}

	/* 1F 41 nL nH and the APDU that goes to the smart card */
	private static int apdu(byte[] apdu, byte[] out, int outLength, int[] requiredSize) {
		// nL nH carry the APDU's length, so the 5-byte GET CHALLENGE below becomes 1F 41 05 00
		// followed by 00 84 00 00 08.
		return write(join(bytes(0x1F, 0x41, apdu.length, apdu.length >> 8), apdu, apdu.length),
				out, outLength, requiredSize);
	}

	/********************** print and feed */

	public int hprt_cmd_print_and_line_feed_wrap(int printerClass, byte[] out, int outLength,
			int[] requiredSize) {
		// LF alone is one byte: a buffer of length 1 is enough, while outLength 0 returns -3 with
		// requiredSize[0] set to 1.
		return put(out, outLength, requiredSize, 0x0A);
	}

	public int hprt_cmd_print_and_carriage_return_wrap(int printerClass, byte[] out,
			int outLength, int[] requiredSize) {
		return put(out, outLength, requiredSize, 0x0D);
	}

	public int hprt_cmd_print_and_return_standard_mode_wrap(int printerClass, byte[] out,
			int outLength, int[] requiredSize) {
		// FF is a single byte here, unlike the two-byte ESC FF below, which prints page-mode data
		// while staying in page mode.
		return put(out, outLength, requiredSize, 0x0C);
	}

	public int hprt_cmd_print_data_in_page_mode_wrap(int printerClass, byte[] out,
			int outLength, int[] requiredSize) {
		return put(out, outLength, requiredSize, 0x1B, 0x0C);
	}

	/* ESC K n: the distance keeps its low 8 bits */
	public int hprt_cmd_print_and_reverse_feed_wrap(int printerClass, int distance, byte[] out,
			int outLength, int[] requiredSize) {
		return put(out, outLength, requiredSize, 0x1B, 0x4B, distance);
	}

	/**
	 * lines is a signed byte, so counts above 127 are passed in their byte form: (byte) 200 still
	 * arrives as C8.
	 */
	public int hprt_cmd_print_and_feed_n_line_wrap(int printerClass, byte lines, byte[] out,
			int outLength, int[] requiredSize) {
		return put(out, outLength, requiredSize, 0x1B, 0x64, lines);
	}

	/* ESC e n once for every 255 lines or part of them; 0 lines make no bytes */
	public int hprt_cmd_print_and_reverse_feed_n_line_wrap(int printerClass, int lines,
			byte[] out, int outLength, int[] requiredSize) {
		// For 300 lines, (300 + 254) / 255 = 2 commands are built: the first carries 255 (FF) and
		// the second the remaining 45 (2D), six bytes in all.
		byte[] bCommand = new byte[(lines + 254) / 255 * 3];
		for (int i = 0; i < bCommand.length; i += 3, lines -= 255) {
			bCommand[i] = 0x1B;
			bCommand[i + 1] = 0x65;
			bCommand[i + 2] = (byte) Math.min(lines, 255);
		}
		return write(bCommand, out, outLength, requiredSize);
	}

	public int hprt_cmd_select_default_line_spacing_wrap(int printerClass, byte[] out,
			int outLength, int[] requiredSize) {
		return put(out, outLength, requiredSize, 0x1B, 0x32);
	}

	public int hprt_cmd_set_line_spacing_wrap(int printerClass, byte lineSpace, byte[] out,
			int outLength, int[] requiredSize) {
		// The spacing byte is counted in motion units, so its size in dots depends on the GS P
		// setting further down.
		return put(out, outLength, requiredSize, 0x1B, 0x33, lineSpace);
	}

	public int hprt_cmd_set_right_side_character_spacing_wrap(int printerClass, byte spacing,
			byte[] out, int outLength, int[] requiredSize) {
		return put(out, outLength, requiredSize, 0x1B, 0x20, spacing);
	}

	/********************** text style */

	public int hprt_cmd_select_print_modes_wrap(int printerClass, byte printMode, byte[] out,
			int outLength, int[] requiredSize) {
		// ESC ! sets several attributes at once from the bits of printMode. The single-attribute
		// builders below each change only their own attribute.
		return put(out, outLength, requiredSize, 0x1B, 0x21, printMode);
	}

	public int hprt_cmd_turn_underline_mode_on_off_wrap(int printerClass, byte mode, byte[] out,
			int outLength, int[] requiredSize) {
		return put(out, outLength, requiredSize, 0x1B, 0x2D, mode);
	}

	/**
	 * Like its neighbours, this sends mode as one raw byte after its two command bytes; only those
	 * command bytes differ between the on/off builders.
	 */
	public int hprt_cmd_turn_emphasized_mode_on_off_wrap(int printerClass, byte mode,
			byte[] out, int outLength, int[] requiredSize) {
		return put(out, outLength, requiredSize, 0x1B, 0x45, mode);
	}

	public int hprt_cmd_turn_double_strike_mode_on_off_wrap(int printerClass, byte mode,
			byte[] out, int outLength, int[] requiredSize) {
		return put(out, outLength, requiredSize, 0x1B, 0x47, mode);
	}

	public int hprt_cmd_turn90_clockwise_rotation_mode_on_off_wrap(int printerClass, byte mode,
			byte[] out, int outLength, int[] requiredSize) {
		return put(out, outLength, requiredSize, 0x1B, 0x56, mode);
	}

	public int hprt_cmd_turn_upside_down_print_mode_on_off_wrap(int printerClass, byte mode,
			byte[] out, int outLength, int[] requiredSize) {
		return put(out, outLength, requiredSize, 0x1B, 0x7B, mode);
	}

	public int hprt_cmd_turn_white_black_reverse_print_mode_on_off_wrap(int printerClass,
			byte mode, byte[] out, int outLength, int[] requiredSize) {
		return put(out, outLength, requiredSize, 0x1D, 0x42, mode);
	}

	public int hprt_cmd_turn_smoothing_mode_on_off_wrap(int printerClass, byte mode, byte[] out,
			int outLength, int[] requiredSize) {
		return put(out, outLength, requiredSize, 0x1D, 0x62, mode);
	}

	public int hprt_cmd_select_character_font_wrap(int printerClass, byte font, byte[] out,
			int outLength, int[] requiredSize) {
		return put(out, outLength, requiredSize, 0x1B, 0x4D, font);
	}

	public int hprt_cmd_select_an_international_character_set_wrap(int printerClass,
			byte characterSet, byte[] out, int outLength, int[] requiredSize) {
		// characterSet and codeTable are raw selector bytes; which table each value picks is left
		// to the printer.
		return put(out, outLength, requiredSize, 0x1B, 0x52, characterSet);
	}

	public int hprt_cmd_select_character_code_table_wrap(int printerClass, byte codeTable,
			byte[] out, int outLength, int[] requiredSize) {
		return put(out, outLength, requiredSize, 0x1B, 0x74, codeTable);
	}

	public int hprt_cmd_select_character_size_wrap(int printerClass, byte size, byte[] out,
			int outLength, int[] requiredSize) {
		// The width and height multipliers both ride in the one size byte as given; nothing here
		// splits or checks them.
		return put(out, outLength, requiredSize, 0x1D, 0x21, size);
	}

	public int hprt_cmd_select_kanji_character_mode_wrap(int printerClass, byte[] out,
			int outLength, int[] requiredSize) {
		return put(out, outLength, requiredSize, 0x1C, 0x26);
	}

	public int hprt_cmd_cancel_kanji_character_mode_wrap(int printerClass, byte[] out,
			int outLength, int[] requiredSize) {
		return put(out, outLength, requiredSize, 0x1C, 0x2E);
	}

	/********************** line layout (16-bit values low byte first; negative ones as 65536 - n) */

	public int hprt_cmd_select_justification_wrap(int printerClass, byte justification,
			byte[] out, int outLength, int[] requiredSize) {
		// ESC a takes n as given: 0, 1 or 2 for left, centre or right.
		return put(out, outLength, requiredSize, 0x1B, 0x61, justification);
	}

	public int hprt_cmd_set_left_margin_wrap(int printerClass, int leftMargin, byte[] out,
			int outLength, int[] requiredSize) {
		// 16-bit values keep only their low 16 bits. A margin of 300 goes as 2C 01, and 65836
		// would also give 2C 01.
		return put(out, outLength, requiredSize, 0x1D, 0x4C, leftMargin, leftMargin >> 8);
	}

	public int hprt_cmd_set_print_area_width_wrap(int printerClass, int width, byte[] out,
			int outLength, int[] requiredSize) {
		// The width is in dots, two bytes low first: 576 goes as 40 02.
		return put(out, outLength, requiredSize, 0x1D, 0x57, width, width >> 8);
	}

	public int hprt_cmd_set_absolute_print_position_wrap(int printerClass, int position,
			byte[] out, int outLength, int[] requiredSize) {
		return put(out, outLength, requiredSize, 0x1B, 0x24, position, position >> 8);
	}

	public int hprt_cmd_set_relative_print_position_wrap(int printerClass, int position,
			byte[] out, int outLength, int[] requiredSize) {
		// A move of -10 goes as F6 FF, because -10 >> 8 keeps the sign and its low byte is FF.
		return put(out, outLength, requiredSize, 0x1B, 0x5C, position, position >> 8);
	}

	public int hprt_cmd_set_horizontal_and_vertical_motion_units_wrap(int printerClass,
			byte horizontal, byte vertical, byte[] out, int outLength, int[] requiredSize) {
		// horizontal and vertical go in that order as single bytes. The spacing and position
		// values of other builders are counted in these units.
		return put(out, outLength, requiredSize, 0x1D, 0x50, horizontal, vertical);
	}

	/********************** page mode */

	public int hprt_cmd_select_page_mode_wrap(int printerClass, byte[] out, int outLength,
			int[] requiredSize) {
		// ESC L enters page mode and ESC S below returns to standard mode. The page-mode builders
		// that follow are meant to be used between the two.
		return put(out, outLength, requiredSize, 0x1B, 0x4C);
	}

	public int hprt_cmd_select_standard_mode_wrap(int printerClass, byte[] out, int outLength,
			int[] requiredSize) {
		return put(out, outLength, requiredSize, 0x1B, 0x53);
	}

	public int hprt_cmd_set_print_area_in_page_mode_wrap(int printerClass, int x, int y,
			int width, int height, byte[] out, int outLength, int[] requiredSize) {
		// ESC W takes four 16-bit values in the order x, y, width, height, each low byte first,
		// which makes 10 bytes in all.
		return put(out, outLength, requiredSize, 0x1B, 0x57, x, x >> 8, y, y >> 8, width,
				width >> 8, height, height >> 8);
	}

	public int hprt_cmd_select_print_direction_in_page_mode_wrap(int printerClass,
			byte direction, byte[] out, int outLength, int[] requiredSize) {
		return put(out, outLength, requiredSize, 0x1B, 0x54, direction);
	}

	public int hprt_cmd_set_absolute_vertical_print_position_in_page_mode_wrap(
			int printerClass, int position, byte[] out, int outLength, int[] requiredSize) {
		// GS $ and GS \ mirror ESC $ and ESC \ for the vertical axis: 1D 24 against 1B 24, and 1D
		// 5C against 1B 5C.
		return put(out, outLength, requiredSize, 0x1D, 0x24, position, position >> 8);
	}

	public int hprt_cmd_set_relative_vertical_print_position_in_page_mode_wrap(
			int printerClass, int position, byte[] out, int outLength, int[] requiredSize) {
		return put(out, outLength, requiredSize, 0x1D, 0x5C, position, position >> 8);
	}

	public int hprt_cmd_cancel_print_data_in_page_mode_wrap(int printerClass, byte[] out,
			int outLength, int[] requiredSize) {
		return put(out, outLength, requiredSize, 0x18);
	}

	/********************** 1D barcodes */

	public int hprt_cmd_select_font_HRI_characters_wrap(int printerClass, byte font,
			byte[] out, int outLength, int[] requiredSize) {
		// The HRI font, HRI position, width and height settings apply to the next GS k, so they
		// must be sent before the barcode command.
		return put(out, outLength, requiredSize, 0x1D, 0x66, font);
	}

	public int hprt_cmd_select_print_position_HRI_characters_wrap(int printerClass,
			byte position, byte[] out, int outLength, int[] requiredSize) {
		return put(out, outLength, requiredSize, 0x1D, 0x48, position);
	}

	public int hprt_cmd_set_bar_code_width_wrap(int printerClass, byte width, byte[] out,
			int outLength, int[] requiredSize) {
		return put(out, outLength, requiredSize, 0x1D, 0x77, width);
	}

	public int hprt_cmd_set_bar_code_height_wrap(int printerClass, byte height, byte[] out,
			int outLength, int[] requiredSize) {
		return put(out, outLength, requiredSize, 0x1D, 0x68, height);
	}

	/* GS k m n d1..dn: m is one of the BC_* types */
	public int hprt_cmd_print_bar_code_wrap(int printerClass, int type, byte[] data,
			int dataLength, byte[] out, int outLength, int[] requiredSize) {
		// Data goes out as given, with no terminator and no check against the type. Six bytes of
		// data give 1D 6B m 06 followed by the data.
		return write(join(bytes(0x1D, 0x6B, type, dataLength), data, dataLength), out,
				outLength, requiredSize);
	}

	/********************** QR code (GS ( k, cn 49) */

	public int hprt_cmd_qr_select_the_model_wrap(int printerClass, byte model, byte[] out,
			int outLength, int[] requiredSize) {
		// The 03 00 or 04 00 in these commands counts the bytes after it: cn, the function byte
		// and one or two parameters. The model command has two parameters, the model and a
		// trailing 00.
		return put(out, outLength, requiredSize, 0x1D, 0x28, 0x6B, 0x04, 0x00, 0x31, 0x41, model,
				0x00);
	}

	public int hprt_cmd_qr_set_the_size_of_module_wrap(int printerClass, byte size, byte[] out,
			int outLength, int[] requiredSize) {
		return put(out, outLength, requiredSize, 0x1D, 0x28, 0x6B, 0x03, 0x00, 0x31, 0x43, size);
	}

	public int hprt_cmd_qr_select_the_error_correction_level_wrap(int printerClass,
			byte errorLevel, byte[] out, int outLength, int[] requiredSize) {
		// errorLevel goes out unchanged as the last byte; it is not mapped from any index.
		return put(out, outLength, requiredSize, 0x1D, 0x28, 0x6B, 0x03, 0x00, 0x31, 0x45,
				errorLevel);
	}

	public int hprt_cmd_qr_store_the_data_in_the_symbol_storage_area_wrap(int printerClass,
			byte[] data, int dataLength, byte[] out, int outLength, int[] requiredSize) {
		// Data stored here is what the print and size-request commands below act on, so it must be
		// sent before them.
		return storeSymbol(0x31, data, dataLength, out, outLength, requiredSize);
	}

	public int hprt_cmd_qr_print_the_symbol_data_in_the_symbol_storage_area_wrap(
			int printerClass, byte[] out, int outLength, int[] requiredSize) {
		// The print and size-request commands are fixed 8-byte sequences that differ only in the
		// function byte, 51 or 52.
		return put(out, outLength, requiredSize, 0x1D, 0x28, 0x6B, 0x03, 0x00, 0x31, 0x51, 0x30);
	}

	public int hprt_cmd_qr_transmit_the_size_information_of_the_symbol_data_in_the_symbol_storage_area_wrap(
			int printerClass, byte[] out, int outLength, int[] requiredSize) {
		// This only builds the request; nothing in this class reads the answer.
		return put(out, outLength, requiredSize, 0x1D, 0x28, 0x6B, 0x03, 0x00, 0x31, 0x52, 0x30);
	}

	/* ESC Z v e s dL dH d1..dn of the mobile printers, version 0 (automatic) */
	public int hprt_cmd_qr_print_the_symbol_data_mpt_wrap(int printerClass, byte[] data,
			int dataLength, byte errorLevel, byte sizeOfModule, byte[] out, int outLength,
			int[] requiredSize) {
		// Unlike GS ( k, this one command carries the settings and the data together, with the
		// data length as a 16-bit field, low byte first.
		return write(join(bytes(0x1B, 0x5A, 0x00, errorLevel, sizeOfModule, dataLength,
				dataLength >> 8), data, dataLength), out, outLength, requiredSize);
	}

	/********************** PDF417 (GS ( k, cn 48) */

	public int hprt_cmd_pdf417_set_the_number_of_columns_in_the_data_region_wrap(
			int printerClass, byte columns, byte[] out, int outLength, int[] requiredSize) {
		// The PDF417 settings share 03 00 and cn 30, each with one function byte from 41 to 46 and
		// one parameter, except the error correction level below.
		return put(out, outLength, requiredSize, 0x1D, 0x28, 0x6B, 0x03, 0x00, 0x30, 0x41, columns);
	}

	public int hprt_cmd_pdf417_set_the_number_of_rows_wrap(int printerClass, byte rows,
			byte[] out, int outLength, int[] requiredSize) {
		return put(out, outLength, requiredSize, 0x1D, 0x28, 0x6B, 0x03, 0x00, 0x30, 0x42, rows);
	}

	public int hprt_cmd_pdf417_set_the_width_of_the_module_wrap(int printerClass, byte width,
			byte[] out, int outLength, int[] requiredSize) {
		return put(out, outLength, requiredSize, 0x1D, 0x28, 0x6B, 0x03, 0x00, 0x30, 0x43, width);
	}

	public int hprt_cmd_pdf417_set_the_row_height_wrap(int printerClass, byte height,
			byte[] out, int outLength, int[] requiredSize) {
		return put(out, outLength, requiredSize, 0x1D, 0x28, 0x6B, 0x03, 0x00, 0x30, 0x44, height);
	}

	public int hprt_cmd_pdf417_set_the_error_correction_level_wrap(int printerClass,
			byte errorMode, byte errorLevel, byte[] out, int outLength, int[] requiredSize) {
		// This is the only PDF417 setting with two parameters, so its count is 04 00.
		return put(out, outLength, requiredSize, 0x1D, 0x28, 0x6B, 0x04, 0x00, 0x30, 0x45,
				errorMode, errorLevel);
	}

	public int hprt_cmd_pdf417_select_the_options_wrap(int printerClass, byte option,
			byte[] out, int outLength, int[] requiredSize) {
		return put(out, outLength, requiredSize, 0x1D, 0x28, 0x6B, 0x03, 0x00, 0x30, 0x46, option);
	}

	public int hprt_cmd_pdf417_store_the_data_in_the_symbol_storage_area_wrap(int printerClass,
			byte[] data, int dataLength, byte[] out, int outLength, int[] requiredSize) {
		// Same framing as the QR store above; only cn differs, 30 here and 31 there.
		return storeSymbol(0x30, data, dataLength, out, outLength, requiredSize);
	}

	public int hprt_cmd_pdf417_print_the_symbol_data_in_the_symbol_storage_area_wrap(
			int printerClass, byte[] out, int outLength, int[] requiredSize) {
		return put(out, outLength, requiredSize, 0x1D, 0x28, 0x6B, 0x03, 0x00, 0x30, 0x51, 0x30);
	}

	public int hprt_cmd_pdf417_transmit_the_size_information_of_the_symbol_data_in_the_symbol_storage_area_wrap(
			int printerClass, byte[] out, int outLength, int[] requiredSize) {
		return put(out, outLength, requiredSize, 0x1D, 0x28, 0x6B, 0x03, 0x00, 0x30, 0x52, 0x30);
	}

	/********************** graphics (GS ( L) */

	public int hprt_cmd_transmit_the_NV_graphics_memory_capacity_gmode_wrap(int printerClass,
			byte[] out, int outLength, int[] requiredSize) {
		// These queries carry no data: two bytes follow the count, 30 and the function, so pL is
		// 02.
		return put(out, outLength, requiredSize, 0x1D, 0x28, 0x4C, 0x02, 0x00, 0x30, 0x30);
	}

	public int hprt_cmd_transmit_the_remaining_capacity_of_the_NV_graphics_memory_gmode_wrap(
			int printerClass, byte[] out, int outLength, int[] requiredSize) {
		return put(out, outLength, requiredSize, 0x1D, 0x28, 0x4C, 0x02, 0x00, 0x30, 0x33);
	}

	public int hprt_cmd_transmit_the_remaining_capacity_of_the_download_graphics_memory_gmode_wrap(
			int printerClass, byte[] out, int outLength, int[] requiredSize) {
		return put(out, outLength, requiredSize, 0x1D, 0x28, 0x4C, 0x02, 0x00, 0x30, 0x34);
	}

	public int hprt_cmd_set_the_reference_dot_density_for_graphics_gmode_wrap(int printerClass,
			byte dpiType, byte[] out, int outLength, int[] requiredSize) {
		// dpiType is written twice, so the two density bytes always match.
		return put(out, outLength, requiredSize, 0x1D, 0x28, 0x4C, 0x04, 0x00, 0x30, 0x31,
				dpiType, dpiType);
	}

	public int hprt_cmd_print_the_graphics_data_in_the_print_buffer_gmode_wrap(int printerClass,
			byte[] out, int outLength, int[] requiredSize) {
		// Prints what the store builders further down placed in the print buffer, so a store
		// command must come first.
		return put(out, outLength, requiredSize, 0x1D, 0x28, 0x4C, 0x02, 0x00, 0x30, 0x32);
	}

	public int hprt_cmd_transmit_the_key_code_list_for_defined_NV_graphics_gmode_wrap(
			int printerClass, byte[] out, int outLength, int[] requiredSize) {
		return put(out, outLength, requiredSize, 0x1D, 0x28, 0x4C, 0x04, 0x00, 0x30, 0x40, 0x4B,
				0x43);
	}

	public int hprt_cmd_transmit_the_key_code_list_for_defined_download_graphics_gmode_wrap(
			int printerClass, byte[] out, int outLength, int[] requiredSize) {
		// Same request as the NV key code list above, with function 50 in place of 40.
		return put(out, outLength, requiredSize, 0x1D, 0x28, 0x4C, 0x04, 0x00, 0x30, 0x50, 0x4B,
				0x43);
	}

	public int hprt_cmd_delete_all_NV_graphics_data_gmode_wrap(int printerClass, byte[] out,
			int outLength, int[] requiredSize) {
		// The same three fixed bytes follow the function in both delete-all commands; pL 05 counts
		// them together with 30 and the function.
		return put(out, outLength, requiredSize, 0x1D, 0x28, 0x4C, 0x05, 0x00, 0x30, 0x41, 0x43,
				0x4C, 0x52);
	}

	public int hprt_cmd_delete_all_memory_graphics_data_gmode_wrap(int printerClass, byte[] out,
			int outLength, int[] requiredSize) {
		return put(out, outLength, requiredSize, 0x1D, 0x28, 0x4C, 0x05, 0x00, 0x30, 0x51, 0x43,
				0x4C, 0x52);
	}

	public int hprt_cmd_delete_the_specified_NV_graphics_data_gmode_wrap(int printerClass,
			byte kc1, byte kc2, byte[] out, int outLength, int[] requiredSize) {
		return put(out, outLength, requiredSize, 0x1D, 0x28, 0x4C, 0x04, 0x00, 0x30, 0x42, kc1,
				kc2);
	}

	public int hprt_cmd_delete_the_specified_download_memory_graphics_data_gmode_wrap(
			int printerClass, byte kc1, byte kc2, byte[] out, int outLength, int[] requiredSize) {
		// Function 52 instead of 42 selects download memory. kc1 and kc2 must be the pair the
		// image was defined with.
		return put(out, outLength, requiredSize, 0x1D, 0x28, 0x4C, 0x04, 0x00, 0x30, 0x52, kc1,
				kc2);
	}

	public int hprt_cmd_print_the_specified_NV_graphics_data_gmode_wrap(int printerClass,
			byte kc1, byte kc2, byte x, byte y, byte[] out, int outLength, int[] requiredSize) {
		// x and y are sent as single bytes after the key code, so pL is 06.
		return put(out, outLength, requiredSize, 0x1D, 0x28, 0x4C, 0x06, 0x00, 0x30, 0x45, kc1,
				kc2, x, y);
	}

	public int hprt_cmd_print_the_specified_downloaded_graphics_data_gmode_wrap(
			int printerClass, byte kc1, byte kc2, byte x, byte y, byte[] out, int outLength,
			int[] requiredSize) {
		// Function 55 instead of 45 prints from download memory, with the same kc1, kc2, x, y
		// layout.
		return put(out, outLength, requiredSize, 0x1D, 0x28, 0x4C, 0x06, 0x00, 0x30, 0x55, kc1,
				kc2, x, y);
	}

	/*
	 * The raster NV define header alone: its length counts the (width + 7) / 8 * height bytes of
	 * raster data that the caller sends after it.
	 */
	public int hprt_cmd_define_the_NV_graphics_data_cmd_header_raster_gmode_wrap(
			int printerClass, byte kc1, byte kc2, int width, int height, byte[] out,
			int outLength, int[] requiredSize) {
		// Only the header is built; the caller must send exactly (width + 7) / 8 * height raster
		// bytes right after it. That is the length PrintDataFormat yields with CompressMode 1 for
		// an image of that dot size; 384 by 100 needs 4800.
		return write(graphicsHeader(defineParams(0x43, kc1, kc2, width, height),
				(width + 7) / 8 * height), out, outLength, requiredSize);
	}

	public int hprt_cmd_define_the_NV_graphics_data_raster_gmode_wrap(int printerClass,
			byte kc1, byte kc2, int width, int height, byte[] data, int dataLength, byte[] out,
			int outLength, int[] requiredSize) {
		// Here the header counts dataLength bytes, whatever width and height say, because the data
		// is copied in the same command.
		return defineGraphics(0x43, kc1, kc2, width, height, data, dataLength, out, outLength,
				requiredSize);
	}

	public int hprt_cmd_define_the_NV_graphics_data_column_gmode_wrap(int printerClass,
			byte kc1, byte kc2, int width, int height, byte[] data, int dataLength, byte[] out,
			int outLength, int[] requiredSize) {
		return defineGraphics(0x44, kc1, kc2, width, height, data, dataLength, out, outLength,
				requiredSize);
	}

	public int hprt_cmd_define_the_downloaded_graphics_data_raster_gmode_wrap(int printerClass,
			byte kc1, byte kc2, int width, int height, byte[] data, int dataLength, byte[] out,
			int outLength, int[] requiredSize) {
		return defineGraphics(0x53, kc1, kc2, width, height, data, dataLength, out, outLength,
				requiredSize);
	}

	public int hprt_cmd_define_the_downloaded_graphics_data_column_gmode_wrap(int printerClass,
			byte kc1, byte kc2, int width, int height, byte[] data, int dataLength, byte[] out,
			int outLength, int[] requiredSize) {
		return defineGraphics(0x54, kc1, kc2, width, height, data, dataLength, out, outLength,
				requiredSize);
	}

	public int hprt_cmd_store_the_graphics_data_in_the_print_buffer_raster_gmode_wrap(
			int printerClass, byte bx, byte by, int width, int height, byte[] data,
			int dataLength, byte[] out, int outLength, int[] requiredSize) {
		// Stores into the print buffer only; the print-buffer command above must follow for
		// anything to print.
		return storeGraphics(0x70, bx, by, width, height, data, dataLength, out, outLength,
				requiredSize);
	}

	public int hprt_cmd_store_the_graphics_data_in_the_print_buffer_column_gmode_wrap(
			int printerClass, byte bx, byte by, int width, int height, byte[] data,
			int dataLength, byte[] out, int outLength, int[] requiredSize) {
		return storeGraphics(0x71, bx, by, width, height, data, dataLength, out, outLength,
				requiredSize);
	}

	/********************** bit and raster images */

	/* ESC * m nL nH d1..dk: n is the image width in dots */
	public int hprt_cmd_select_bit_image_mode_wrap(int printerClass, byte mode, int width,
			byte[] data, int dataLength, byte[] out, int outLength, int[] requiredSize) {
		// The data must already be in the column layout that mode selects. The header carries the
		// width in dots, not the data length.
		return write(join(bytes(0x1B, 0x2A, mode, width, width >> 8), data, dataLength), out,
				outLength, requiredSize);
	}

	public int hprt_cmd_print_NV_bit_image_wrap(int printerClass, byte imageNo, byte mode,
			byte[] out, int outLength, int[] requiredSize) {
		// imageNo picks one of the images that FS q defined, counting from 1; mode sets the
		// scaling.
		return put(out, outLength, requiredSize, 0x1C, 0x70, imageNo, mode);
	}

	/* FS q n, then the images as given (each xL xH yL yH and its data) */
	public int hprt_cmd_define_nv_bit_image_fmode_wrap(int printerClass, byte count,
			byte[] data, int dataLength, byte[] out, int outLength, int[] requiredSize) {
		// count is sent as given, and each image's own size header is part of data, so nothing
		// here compares count with the images actually in data.
		return write(join(bytes(0x1C, 0x71, count), data, dataLength), out, outLength,
				requiredSize);
	}

	public int hprt_cmd_define_downloaded_bit_image_wrap(int printerClass, byte x, byte y,
			byte[] data, int dataLength, byte[] out, int outLength, int[] requiredSize) {
		// x and y go out as single bytes before the data, and the data's length itself is not
		// sent.
		return write(join(bytes(0x1D, 0x2A, x, y), data, dataLength), out, outLength,
				requiredSize);
	}

	public int hprt_cmd_print_downloaded_bit_image_wrap(int printerClass, byte mode, byte[] out,
			int outLength, int[] requiredSize) {
		return put(out, outLength, requiredSize, 0x1D, 0x2F, mode);
	}

	public int hprt_cmd_print_raster_img_cmd_header_wrap(int printerClass, byte mode,
			int widthBytes, int height, byte[] out, int outLength, int[] requiredSize) {
		// These are the same 8 header bytes that PrintDataFormat writes with CompressMode 0, for
		// callers that send the rows separately. widthBytes 72 and height 300 give 48 00 2C 01.
		return put(out, outLength, requiredSize, 0x1D, 0x76, 0x30, mode, widthBytes,
				widthBytes >> 8, height, height >> 8);
	}

	public int hprt_cmd_print_raster_bit_image_wrap(int printerClass, byte mode, int widthBytes,
			int height, byte[] data, byte[] out, int outLength, int[] requiredSize) {
		// Every byte of data is appended, so the count is data.length rather than a separate
		// length argument, and data must not be null.
		return write(join(bytes(0x1D, 0x76, 0x30, mode, widthBytes, widthBytes >> 8, height,
				height >> 8), data, data.length), out, outLength, requiredSize);
	}

	/********************** status and identity */

	public int hprt_cmd_transmit_status_wrap(int printerClass, int item, byte[] out,
			int outLength, int[] requiredSize) {
		// item is an int, but only its low byte is sent.
		return put(out, outLength, requiredSize, 0x1D, 0x72, item);
	}

	public int hprt_cmd_transmit_real_time_status_wrap(int printerClass, byte item, byte[] out,
			int outLength, int[] requiredSize) {
		// DLE EOT is a real-time command, so the printer answers it even while it is still busy
		// with earlier data.
		return put(out, outLength, requiredSize, 0x10, 0x04, item);
	}

	public int hprt_cmd_transmit_peripheral_device_status_wrap(int printerClass, byte[] out,
			int outLength, int[] requiredSize) {
		return put(out, outLength, requiredSize, 0x1B, 0x75, 0x00);
	}

	public int hprt_cmd_transmit_specified_status_in_real_time_wrap(int printerClass,
			byte status, byte[] out, int outLength, int[] requiredSize) {
		// Shares the 10 14 prefix with the real-time pulse, power-off and clear-buffer builders;
		// the third byte selects which of them it is.
		return put(out, outLength, requiredSize, 0x10, 0x14, 0x07, status);
	}

	public int hprt_cmd_transmit_paper_sensor_status_wrap(int printerClass, byte[] out,
			int outLength, int[] requiredSize) {
		return put(out, outLength, requiredSize, 0x1B, 0x76);
	}

	public int hprt_cmd_transmit_printer_id_wrap(int printerClass, byte id, byte[] out,
			int outLength, int[] requiredSize) {
		return put(out, outLength, requiredSize, 0x1D, 0x49, id);
	}

	public int hprt_cmd_transmit_printer_version_wrap(int printerClass, byte[] out,
			int outLength, int[] requiredSize) {
		return put(out, outLength, requiredSize, 0x1D, 0x49, 0x41);
	}

	public int hprt_cmd_enable_disable_ASB_wrap(int printerClass, byte item, byte[] out,
			int outLength, int[] requiredSize) {
		return put(out, outLength, requiredSize, 0x1D, 0x61, item);
	}

	public int hprt_cmd_send_real_time_request_to_printer_wrap(int printerClass, byte request,
			byte[] out, int outLength, int[] requiredSize) {
		// DLE ENQ is handled in real time like DLE EOT above; request goes out as given.
		return put(out, outLength, requiredSize, 0x10, 0x05, request);
	}

	public int hprt_cmd_generate_pulse_in_real_time_wrap(int printerClass, byte pin,
			byte onTime, byte[] out, int outLength, int[] requiredSize) {
		// pin and onTime follow 10 14 01, five bytes in all; unlike ESC p below, no off time is
		// sent.
		return put(out, outLength, requiredSize, 0x10, 0x14, 0x01, pin, onTime);
	}

	/********************** cutter, drawer, buzzer */

	/* GS V m; the modes that feed before cutting (65, 66, 97, 98) take a fourth byte, 0 */
	public int hprt_cmd_select_cut_mode_and_cut_paper_wrap(int printerClass, byte mode,
			byte[] out, int outLength, int[] requiredSize) {
		// The modes are compared as signed bytes, which works because 65, 66, 97 and 98 are all
		// below 128. Any other mode, such as 0 or 1, gives the three-byte form.
		if (mode == 65 || mode == 66 || mode == 97 || mode == 98) {
			return put(out, outLength, requiredSize, 0x1D, 0x56, mode, 0x00);
		}
		return put(out, outLength, requiredSize, 0x1D, 0x56, mode);
	}

	public int hprt_cmd_generate_pulse_wrap(int printerClass, byte pin, byte onTime,
			byte offTime, byte[] out, int outLength, int[] requiredSize) {
		// pin, onTime and offTime go out in that order as raw bytes.
		return put(out, outLength, requiredSize, 0x1B, 0x70, pin, onTime, offTime);
	}

	/* ESC ( A fn 97, n 100: times beeps of t1 x 100 ms on, t2 x 100 ms off */
	public int hprt_cmd_beep_integrated_beeper_wrap(int printerClass, byte times, byte t1,
			byte t2, byte[] out, int outLength, int[] requiredSize) {
		// pL 05 counts fn 61, n 64 and the three caller bytes; times, t1 and t2 are not checked.
		return put(out, outLength, requiredSize, 0x1B, 0x28, 0x41, 0x05, 0x00, 0x61, 0x64, times,
				t1, t2);
	}

	public int hprt_cmd_select_peripheral_device_wrap(int printerClass, byte device,
			byte[] out, int outLength, int[] requiredSize) {
		return put(out, outLength, requiredSize, 0x1B, 0x3D, device);
	}

	/********************** printer settings */

	public int hprt_cmd_initialize_printer_wrap(int printerClass, byte[] out, int outLength,
			int[] requiredSize) {
		// ESC @ resets the settings made by the other builders, so those settings must be sent
		// after it.
		return put(out, outLength, requiredSize, 0x1B, 0x40);
	}

	public int hprt_cmd_select_the_print_control_mode_wrap(int printerClass, byte mode,
			byte[] out, int outLength, int[] requiredSize) {
		// These GS ( K settings all have pL 02, one function byte and one value; speed and head
		// energizing below follow the same shape.
		return put(out, outLength, requiredSize, 0x1D, 0x28, 0x4B, 0x02, 0x00, 0x30, mode);
	}

	/* a density of -5..+5 goes as its signed byte */
	public int hprt_cmd_select_the_print_density_wrap(int printerClass, byte density,
			byte[] out, int outLength, int[] requiredSize) {
		// For example, -5 goes as FB and +5 as 05.
		return put(out, outLength, requiredSize, 0x1D, 0x28, 0x4B, 0x02, 0x00, 0x31, density);
	}

	public int hprt_cmd_select_the_print_speed_wrap(int printerClass, byte speed, byte[] out,
			int outLength, int[] requiredSize) {
		return put(out, outLength, requiredSize, 0x1D, 0x28, 0x4B, 0x02, 0x00, 0x32, speed);
	}

	public int hprt_cmd_select_the_number_of_parts_for_the_thermal_head_energizing_wrap(
			int printerClass, byte mode, byte[] out, int outLength, int[] requiredSize) {
		return put(out, outLength, requiredSize, 0x1D, 0x28, 0x4B, 0x02, 0x00, 0x61, mode);
	}

	public int hprt_cmd_execute_test_print_wrap(int printerClass, byte paper, byte pattern,
			byte[] out, int outLength, int[] requiredSize) {
		// paper and pattern follow 02 00 directly, with no function byte.
		return put(out, outLength, requiredSize, 0x1D, 0x28, 0x41, 0x02, 0x00, paper, pattern);
	}

	/* GS ( D pL pH 20 and the command pairs; pL as the caller counts it (pairs + 1) */
	public int hprt_cmd_enable_real_time_command_wrap(int printerClass, byte pL,
			byte[] commands, byte commandsLength, byte[] out, int outLength,
			int[] requiredSize) {
		// commandsLength is read as unsigned, so a count of 200 copies 200 bytes instead of
		// failing on -56. pL is not derived from it.
		return write(join(bytes(0x1D, 0x28, 0x44, pL, 0x00, 0x14), commands,
				commandsLength & 0xFF), out, outLength, requiredSize);
	}

	public int hprt_cmd_execute_power_off_sequence_wrap(int printerClass, byte[] out,
			int outLength, int[] requiredSize) {
		// Five fixed bytes; nothing is taken from the caller.
		return put(out, outLength, requiredSize, 0x10, 0x14, 0x02, 0x01, 0x08);
	}

	public int hprt_cmd_clear_buffer_wrap(int printerClass, byte[] out, int outLength,
			int[] requiredSize) {
		return put(out, outLength, requiredSize, 0x10, 0x14, 0x08, 0x01, 0x03, 0x14, 0x01, 0x06,
				0x02, 0x08);
	}

	/* GS ( E fn 13, a 41: the Bluetooth name; its length byte counts fn and a too */
	public int hprt_cmd_set_bt_name_wrap(int printerClass, byte[] name, byte nameLength,
			byte[] out, int outLength, int[] requiredSize) {
		int k = nameLength & 0xFF;
		// A name of 8 bytes gives pL 0A, counting the 8 name bytes plus 0D and 41. nameLength is
		// read as unsigned, so lengths of 128 to 255 count correctly.
		return write(join(bytes(0x1D, 0x28, 0x45, k + 2, 0x00, 0x0D, 0x41), name, k), out,
				outLength, requiredSize);
	}

	/********************** NV user memory and macros */

	/* FS g 1: address low byte first, then size bytes of data */
	public int hprt_cmd_write_to_nv_user_memory_wrap(int printerClass, int address, int size,
			byte[] data, int dataLength, byte[] out, int outLength, int[] requiredSize) {
		// The address takes four bytes and size two, both low byte first. size, not dataLength,
		// decides how many bytes of data are copied, so data must hold at least size bytes.
		return write(join(bytes(0x1C, 0x67, 0x31, 0x00, address, address >> 8, address >> 16,
				address >> 24, size, size >> 8), data, size), out, outLength, requiredSize);
	}

	public int hprt_cmd_read_from_nv_user_memory_wrap(int printerClass, int address, int size,
			byte[] out, int outLength, int[] requiredSize) {
		// Mirrors the write request, with 32 in place of 31 and no data.
		return put(out, outLength, requiredSize, 0x1C, 0x67, 0x32, 0x00, address, address >> 8,
				address >> 16, address >> 24, size, size >> 8);
	}

	public int hprt_cmd_start_macro_definition_wrap(int printerClass, byte[] out, int outLength,
			int[] requiredSize) {
		// GS : both starts and ends a macro definition, so the same two bytes are sent again to
		// close one.
		return put(out, outLength, requiredSize, 0x1D, 0x3A);
	}

	public int hprt_cmd_execute_macro_wrap(int printerClass, byte times, byte waitTime,
			byte mode, byte[] out, int outLength, int[] requiredSize) {
		// times, waitTime and mode go out as three raw bytes after GS ^.
		return put(out, outLength, requiredSize, 0x1D, 0x5E, times, waitTime, mode);
	}

	/********************** labels and mechanism */

	public int hprt_cmd_goto_next_label_wrap(int printerClass, byte[] out, int outLength,
			int[] requiredSize) {
		return put(out, outLength, requiredSize, 0x1D, 0x0C);
	}

	public int hprt_cmd_feed_paper_to_the_label_peeling_position_wrap(int printerClass,
			byte mode, byte[] out, int outLength, int[] requiredSize) {
		// The three feed builders differ only in the function byte, 41, 42 or 43, and pass mode
		// unchanged.
		return put(out, outLength, requiredSize, 0x1C, 0x28, 0x4C, 0x02, 0x00, 0x41, mode);
	}

	public int hprt_cmd_feed_paper_to_the_cutting_position_wrap(int printerClass, byte mode,
			byte[] out, int outLength, int[] requiredSize) {
		return put(out, outLength, requiredSize, 0x1C, 0x28, 0x4C, 0x02, 0x00, 0x42, mode);
	}

	public int hprt_cmd_feed_paper_to_the_print_starting_position_wrap(int printerClass,
			byte mode, byte[] out, int outLength, int[] requiredSize) {
		return put(out, outLength, requiredSize, 0x1C, 0x28, 0x4C, 0x02, 0x00, 0x43, mode);
	}

	public int hprt_cmd_return_home_wrap(int printerClass, byte[] out, int outLength,
			int[] requiredSize) {
		return put(out, outLength, requiredSize, 0x1B, 0x3C);
	}

	public int hprt_cmd_select_unidirectional_print_mode_wrap(int printerClass, byte mode,
			byte[] out, int outLength, int[] requiredSize) {
		return put(out, outLength, requiredSize, 0x1B, 0x55, mode);
	}

	/* begin and end as 16-bit dot positions */
	public int hprt_cmd_draw_background_grid_wrap(int printerClass, int begin, int end,
			byte[] out, int outLength, int[] requiredSize) {
		// begin and end take two bytes each, low byte first: 0 to 384 gives 00 00 80 01.
		return put(out, outLength, requiredSize, 0x1F, 0x47, begin, begin >> 8, end, end >> 8);
	}

	public int hprt_cmd_exit_draw_background_grid_wrap(int printerClass, byte[] out,
			int outLength, int[] requiredSize) {
		// Ends the grid begun above: 1F 67 against 1F 47, two bytes with no parameter.
		return put(out, outLength, requiredSize, 0x1F, 0x67);
	}

	/********************** magnetic card reader (ESC ? n, n = tracks 1, 2, 4 as bits) */

	public int hprt_cmd_set_1track_card_reader_mode_wrap(int printerClass, byte[] out,
			int outLength, int[] requiredSize) {
		return put(out, outLength, requiredSize, 0x1B, 0x3F, 0x01);
	}

	public int hprt_cmd_set_2track_card_reader_mode_wrap(int printerClass, byte[] out,
			int outLength, int[] requiredSize) {
		return put(out, outLength, requiredSize, 0x1B, 0x3F, 0x02);
	}

	public int hprt_cmd_set_3track_card_reader_mode_wrap(int printerClass, byte[] out,
			int outLength, int[] requiredSize) {
		return put(out, outLength, requiredSize, 0x1B, 0x3F, 0x04);
	}

	public int hprt_cmd_set_1_2track_card_reader_mode_wrap(int printerClass, byte[] out,
			int outLength, int[] requiredSize) {
		return put(out, outLength, requiredSize, 0x1B, 0x3F, 0x03);
	}

	public int hprt_cmd_set_123track_card_reader_mode_wrap(int printerClass, byte[] out,
			int outLength, int[] requiredSize) {
		return put(out, outLength, requiredSize, 0x1B, 0x3F, 0x07);
	}

	public int hprt_cmd_cancel_track_card_reader_mode_wrap(int printerClass, byte[] out,
			int outLength, int[] requiredSize) {
		// Cancelling the reader mode sends the same single CAN byte, 18, as cancelling page-mode
		// data.
		return put(out, outLength, requiredSize, 0x18);
	}

	/********************** smart card (APDUs passed through with 1F 41 nL nH) */

	public int hprt_cmd_selecting_mode_of_reading_smart_card_wrap(int printerClass, byte[] out,
			int outLength, int[] requiredSize) {
		return put(out, outLength, requiredSize, 0x1F, 0x49);
	}

	/* m: 1 cold reset, 2 warm reset, 3 deactivate */
	public int hprt_cmd_selecting_mode_of_operate_smart_card_wrap(int printerClass, byte mode,
			byte[] out, int outLength, int[] requiredSize) {
		return put(out, outLength, requiredSize, 0x1F, 0x4F, mode);
	}

	public int hprt_cmd_cancel_the_mode_of_read_smart_card_wrap(int printerClass, byte[] out,
			int outLength, int[] requiredSize) {
		return put(out, outLength, requiredSize, 0x1F, 0x69);
	}

	/* GET CHALLENGE of 8 bytes */
	public int hprt_cmd_get_random_data_from_smart_card_wrap(int printerClass, byte[] out,
			int outLength, int[] requiredSize) {
		return apdu(bytes(0x00, 0x84, 0x00, 0x00, 0x08), out, outLength, requiredSize);
	}

	/* SELECT: a 2-byte file identifier (P1 00), or else a DF name (P1 04) */
	public int hprt_cmd_smart_card_select_file_wrap(int printerClass, byte[] file,
			int fileLength, byte[] out, int outLength, int[] requiredSize) {
		// A 2-byte identifier gives 00 A4 00 00 02 and the two bytes. A 7-byte name gives 00 A4 04
		// 00 07 and the name, which apdu then wraps with nL 0C.
		return apdu(join(bytes(0x00, 0xA4, fileLength == 2 ? 0x00 : 0x04, 0x00, fileLength),
				file, fileLength), out, outLength, requiredSize);
	}

	public int hprt_cmd_smart_card_get_response_wrap(int printerClass, byte length, byte[] out,
			int outLength, int[] requiredSize) {
		// length is the Le byte, the number of response bytes asked for.
		return apdu(bytes(0x00, 0xC0, 0x00, 0x00, length), out, outLength, requiredSize);
	}

	public int hprt_cmd_smart_card_read_record_wrap(int printerClass, byte p1, byte p2,
			byte length, byte[] out, int outLength, int[] requiredSize) {
		// p1 and p2 go unchanged into P1 and P2, and length into Le.
		return apdu(bytes(0x00, 0xB2, p1, p2, length), out, outLength, requiredSize);
	}

	/********************** magnetic encryption module */

	public int hprt_cmd_eh_reset_wrap(int printerClass, byte[] out, int outLength,
			int[] requiredSize) {
		return eh(bytes(0x49), out, outLength, requiredSize);
	}

	public int hprt_cmd_eh_set_default_configuration_wrap(int printerClass, byte[] out,
			int outLength, int[] requiredSize) {
		// Each encryption builder supplies only the body; eh adds the 02, the 03, the length and
		// the LRC. A two-byte body like this one makes a 10-byte frame.
		return eh(bytes(0x53, 0x18), out, outLength, requiredSize);
	}

	/* type: 00 or 60 3DES, 01 or 61 session key */
	public int hprt_cmd_eh_set_encryption_type_wrap(int printerClass, byte type, byte[] out,
			int outLength, int[] requiredSize) {
		// Four-byte body 53 4C 01 type: the 01 counts the one value byte that follows, the same
		// shape as the enable and mode builders below.
		return eh(bytes(0x53, 0x4C, 0x01, type), out, outLength, requiredSize);
	}

	public int hprt_cmd_eh_request_attestation_data_wrap(int printerClass, byte[] out,
			int outLength, int[] requiredSize) {
		return eh(bytes(0x52, 0x22), out, outLength, requiredSize);
	}

	public int hprt_cmd_eh_send_attestation_data_wrap(int printerClass, byte[] data,
			byte dataLength, byte[] out, int outLength, int[] requiredSize) {
		// dataLength is read as unsigned and also sent as the body's own count byte after 53 23,
		// so the frame's n is that count plus 6.
		int n = dataLength & 0xFF;
		return eh(join(bytes(0x53, 0x23, n), data, n), out, outLength, requiredSize);
	}

	public int hprt_cmd_eh_enable_wrap(int printerClass, byte enabled, byte[] out,
			int outLength, int[] requiredSize) {
		return eh(bytes(0x53, 0x1A, 0x01, enabled), out, outLength, requiredSize);
	}

	public int hprt_cmd_eh_return_all_track_data_wrap(int printerClass, byte[] out,
			int outLength, int[] requiredSize) {
		// Same four-byte body shape, but with a fixed value, 30 here and 08 in the next builder,
		// instead of a caller byte.
		return eh(bytes(0x53, 0x1B, 0x01, 0x30), out, outLength, requiredSize);
	}

	public int hprt_cmd_eh_set_encryption_all_track_wrap(int printerClass, byte[] out,
			int outLength, int[] requiredSize) {
		return eh(bytes(0x53, 0x84, 0x01, 0x08), out, outLength, requiredSize);
	}

	/* mode: 1E..21 or 30..33 */
	public int hprt_cmd_eh_set_encryption_mode_wrap(int printerClass, byte mode, byte[] out,
			int outLength, int[] requiredSize) {
		// mode is not checked against those ranges; it goes out as given.
		return eh(bytes(0x53, 0x85, 0x01, mode), out, outLength, requiredSize);
	}
}
