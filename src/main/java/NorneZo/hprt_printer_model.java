/*
 * Answers questions about printer models from the static MODELS table. The method finds the row
 * whose name matches exactly, maps the property key to a column through PROPERTIES, and encodes
 * that cell as bytes. It returns the type and the byte size through one-element arrays. A caller
 * can first pass a short buffer to learn requiredSize, then call again with enough room.
 */
package NorneZo;

/**
 * This is the model table: what each printer model offers, looked up by the model's name.
 */
public class hprt_printer_model {

	/**
	 * Results below zero are failures; 0 means success.
	 */
	private static final int HPRT_MODEL_ERROR_UNKNOWN_MODEL = -1;
	private static final int HPRT_MODEL_ERROR_UNKNOWN_PROPERTY = -2;
	private static final int HPRT_MODEL_ERROR_BUFFER_TOO_SHORT = -3;

	/* id, name, printer class, print width in dots, dpi, cutter, drawer, remaining power */
	private static final Object[][] MODELS = {
			{ HPRTPrinterHelper.HPRT_MODEL_TP801, "TP801", 1, 576, 200, true, true, false },
			{ HPRTPrinterHelper.HPRT_MODEL_TP805, "TP805", 1, 576, 200, true, true, false },
			{ HPRTPrinterHelper.HPRT_MODEL_TP806, "TP806", 1, 576, 200, true, true, false },
			{ HPRTPrinterHelper.HPRT_MODEL_DT210, "DT210", 1, 576, 200, true, true, false },
			{ HPRTPrinterHelper.HPRT_MODEL_PT541, "PT541", 1, 576, 200, true, true, false },
			{ HPRTPrinterHelper.HPRT_MODEL_PT562, "PT562", 1, 576, 200, true, true, false },
			{ HPRTPrinterHelper.HPRT_MODEL_PT721, "PT721", 1, 576, 200, true, true, false },
			{ HPRTPrinterHelper.HPRT_MODEL_PPT2_A, "PPT2-A", 2, 384, 200, true, false, false },
			{ HPRTPrinterHelper.HPRT_MODEL_PPT2_UR, "PPT2-UR", 2, 384, 200, true, false, false },
			{ HPRTPrinterHelper.HPRT_MODEL_PPTD3, "PPTD3", 2, 576, 200, true, false, false },
			{ HPRTPrinterHelper.HPRT_MODEL_MPT2, "MPT-II", 3, 384, 200, false, false, true },
			{ HPRTPrinterHelper.HPRT_MODEL_MPT3, "MPT-III", 3, 576, 200, false, false, true },
			{ HPRTPrinterHelper.HPRT_MODEL_MPS3, "MPS3", 3, 576, 200, false, false, true },
			{ HPRTPrinterHelper.HPRT_MODEL_MPD2, "MPD2", 3, 384, 200, false, false, true },
			{ HPRTPrinterHelper.HPRT_MODEL_MPT_E2, "MPT-E2", 3, 384, 200, false, false, true },
			{ HPRTPrinterHelper.HPRT_MODEL_MPT8, "MPT8", 3, 576, 200, false, false, true },
			{ HPRTPrinterHelper.HPRT_MODEL_MLP2, "MLP2", 4, 384, 200, false, false, true },
			{ HPRTPrinterHelper.HPRT_MODEL_LP106B, "LP106B", 4, 832, 200, false, false, false },
			{ HPRTPrinterHelper.HPRT_MODEL_LPQ58, "LPQ58", 4, 384, 200, false, false, false },
			{ HPRTPrinterHelper.HPRT_MODEL_LPQ80, "LPQ80", 4, 576, 200, false, false, false } };

	/* the properties the table holds, in the order of its columns */
	private static final int[] PROPERTIES = { HPRTPrinterHelper.HPRT_MODEL_PROPERTY_KEY_ID,
			HPRTPrinterHelper.HPRT_MODEL_PROPERTY_KEY_NAME,
			HPRTPrinterHelper.HPRT_MODEL_PROPERTY_PRINTER_CLASS,
			HPRTPrinterHelper.HPRT_MODEL_PROPERTY_KEY_WIDTH,
			HPRTPrinterHelper.HPRT_MODEL_PROPERTY_KEY_DPI,
			HPRTPrinterHelper.HPRT_MODEL_PROPERTY_KEY_CUT,
			HPRTPrinterHelper.HPRT_MODEL_PROPERTY_KEY_DRAWER,
			HPRTPrinterHelper.HPRT_MODEL_PROPERTY_KEY_GET_REMAINING_POWER };

	/**
	 * Writes the value of one property of the named model into value: an INT as 4 bytes, low
	 * byte first, a BOOL as 1 byte, a STRING as its bytes.
	 *
	 * @retval 0 : Success \n <0 : unknown model, unknown property, or value too short (requiredSize
	 *         is then set)
	 */
	public int hprt_printer_model_name_get_property_wrap(String name, int property,
			int[] propertyType, byte[] value, int valueLength, int[] requiredSize) {
		// The scan does not stop at a match, so with repeated names the last matching row wins; a
		// null name matches no row.
		Object[] model = null;
		for (Object[] row : MODELS) {
			if (row[1].equals(name)) {
				model = row;
			}
		}
		if (model == null) {
			return HPRT_MODEL_ERROR_UNKNOWN_MODEL;
		}
		// An index into PROPERTIES is also a column index into every MODELS row, so a new column
		// needs its key at the same position here.
		int iColumn = -1;
		for (int i = 0; i < PROPERTIES.length; i++) {
			if (PROPERTIES[i] == property) {
				iColumn = i;
			}
		}
		if (iColumn < 0) {
			return HPRT_MODEL_ERROR_UNKNOWN_PROPERTY;
		}

		Object data = model[iColumn];
		byte[] bValue;
		// The encoding follows the cell's runtime class rather than the property key.
		if (data instanceof Integer) {
			int iValue = (Integer) data;
			// Low byte first: a width of 576 (0x240) becomes the bytes 0x40, 0x02, 0x00, 0x00.
			bValue = new byte[] { (byte) iValue, (byte) (iValue >> 8), (byte) (iValue >> 16),
					(byte) (iValue >> 24) };
			propertyType[0] = HPRTPrinterHelper.HPRT_MODEL_PROPERTY_TYPE_INT;
		} else if (data instanceof Boolean) {
			bValue = new byte[] { (byte) ((Boolean) data ? 1 : 0) };
			propertyType[0] = HPRTPrinterHelper.HPRT_MODEL_PROPERTY_TYPE_BOOL;
		} else {
			// Uses the platform default charset with no terminating zero, so "PPT2-A" yields 6
			// bytes.
			bValue = ((String) data).getBytes();
			propertyType[0] = HPRTPrinterHelper.HPRT_MODEL_PROPERTY_TYPE_STRING;
		}

		// propertyType and requiredSize are set before the size check, so a too-short call still
		// reports both.
		requiredSize[0] = bValue.length;
		if (valueLength < bValue.length) {
			return HPRT_MODEL_ERROR_BUFFER_TOO_SHORT;
		}
		// Only valueLength is checked, so value must really hold that many bytes or arraycopy
		// throws IndexOutOfBoundsException.
		System.arraycopy(bValue, 0, value, 0, bValue.length);
		return 0;
	}
}
