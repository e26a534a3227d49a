/*
 * Gives the command builders one byte-copy routine that grows its target, so a header and its data
 * can be joined without sizing the result first.
 */
package NorneZo;

import java.util.Arrays;

/**
 * This holds the helpers that the command methods share.
 */
public class PublicFunction {

	/**
	 * Copies length bytes of src, from srcPos, into dest at destPos. dest grows to fit, or is made
	 * when it is null, so several commands can be joined into one write.
	 */
	public byte[] ArrayCopy(byte[] dest, int destPos, byte[] src, int srcPos, int length) {
		// Callers must use the returned array. It is a new one whenever dest was null or too
		// short, and dest itself otherwise.
		int iSize = destPos + length;
		if (dest == null) {
			dest = new byte[iSize];
		} else if (dest.length < iSize) {
			dest = Arrays.copyOf(dest, iSize);
		}
		System.arraycopy(src, srcPos, dest, destPos, length);
		return dest;
	}
}
