/*
 * Checks CapturePrinterFunction, which looks up a property of the model named when the helper was
 * last constructed. It fills the type, value and length arrays and returns 0, or a negative result
 * for an unknown model or property. The model is static state in the helper, so each new
 * HPRTPrinterHelper switches what later calls see. The out-arrays are shared across calls and read
 * only up to length[0].
 */
package NorneZo;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ModelTest {

	private final Context context = RuntimeEnvironment.getApplication();
	private final int[] type = new int[1];
	private final byte[] value = new byte[8];
	private final int[] length = new int[1];

	@Test
	public void capturesPropertiesOfTheModel() throws Exception {
		new HPRTPrinterHelper(context, "TP805");
		assertEquals(0, HPRTPrinterHelper.CapturePrinterFunction(
				HPRTPrinterHelper.HPRT_MODEL_PROPERTY_KEY_WIDTH, type, value, length));
		assertEquals(HPRTPrinterHelper.HPRT_MODEL_PROPERTY_TYPE_INT, type[0]);
		assertEquals(4, length[0]);
		// An int property comes as four little-endian bytes: 40 02 00 00 is 0x240 = 576.
		assertArrayEquals(new byte[] { 0x40, 0x02, 0, 0 }, Arrays.copyOf(value, 4));

		new HPRTPrinterHelper(context, "MPT-II");
		assertEquals(0, HPRTPrinterHelper.CapturePrinterFunction(
				HPRTPrinterHelper.HPRT_MODEL_PROPERTY_KEY_CUT, type, value, length));
		assertEquals(HPRTPrinterHelper.HPRT_MODEL_PROPERTY_TYPE_BOOL, type[0]);
		assertEquals(1, length[0]);
		// A bool property is one byte, 0 here.
		assertEquals(0, value[0]);

		new HPRTPrinterHelper(context, "HM-E300");
		assertEquals(0, HPRTPrinterHelper.CapturePrinterFunction(
				HPRTPrinterHelper.HPRT_MODEL_PROPERTY_KEY_NAME, type, value, length));
		assertEquals(HPRTPrinterHelper.HPRT_MODEL_PROPERTY_TYPE_STRING, type[0]);
		// A string comes without a terminator; length[0] gives how many bytes of value it fills.
		assertEquals("MPT-II", new String(value, 0, length[0]));

		// only a name equal to an alias is replaced: "MPT8" is its own model
		new HPRTPrinterHelper(context, "MPT8");
		assertEquals(0, HPRTPrinterHelper.CapturePrinterFunction(
				HPRTPrinterHelper.HPRT_MODEL_PROPERTY_KEY_ID, type, value, length));
		// Four little-endian bytes again, 0x1191.
		assertArrayEquals(new byte[] { (byte) 0x91, 0x11, 0, 0 }, Arrays.copyOf(value, 4));
	}

	@Test
	public void unknownModelOrPropertyIsAnError() throws Exception {
		new HPRTPrinterHelper(context, "XP-58");
		// "XP-58" is not a known model, so even a property other models have fails.
		assertTrue(HPRTPrinterHelper.CapturePrinterFunction(
				HPRTPrinterHelper.HPRT_MODEL_PROPERTY_KEY_WIDTH, type, value, length) < 0);
		new HPRTPrinterHelper(context, "TP805");
		// A known model without this property also gives a negative result.
		assertTrue(HPRTPrinterHelper.CapturePrinterFunction(
				HPRTPrinterHelper.HPRT_MODEL_PROPERTY_KEY_VID, type, value, length) < 0);
	}
}
