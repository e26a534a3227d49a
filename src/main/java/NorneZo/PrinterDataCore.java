/*
 * Resamples the bitmap to the printer's density by nearest pixel and converts each dot to
 * luminance. It then sets bits either by a fixed threshold or with error diffusion carried forward
 * through the gray array, and finally fills in the header when one is wanted. The three public
 * fields are settings read on each call, so they must be set before PrintDataFormat runs.
 */
package NorneZo;

import android.graphics.Bitmap;

/**
 * Turns a bitmap into the printer's raster data: one bit a dot, 1 = print, rows of whole bytes
 * from the top, the leftmost pixel in the highest bit. With CompressMode 0 the rows follow a
 * GS v 0 header and are ready to print; with CompressMode 1 they are bare, as the NV graphics
 * define header of DefineNVImage expects them.
 */
public class PrinterDataCore {

	// 0: a pixel darker than the middle is a dot; any other value dithers (Floyd–Steinberg)
	public int HalftoneMode = 0;
	// m of GS v 0: 0 normal, 1 double width, 2 double height, 3 both
	public int ScaleMode = 0;
	// 0: GS v 0 header and rows; 1: the rows alone
	public int CompressMode = 0;

	/**
	 * @param bmp
	 *            the image as laid out for 200 dpi; null gives an empty array
	 * @param printdpi
	 *            the printer's density: the image is scaled by printdpi / 200
	 * @return the raster data
	 */
	public byte[] PrintDataFormat(Bitmap bmp, int printdpi) {
		if (bmp == null)
			return new byte[0];

		int srcWidth = bmp.getWidth();
		int srcHeight = bmp.getHeight();
		// A 384-pixel-wide image at 300 dpi becomes 384 * 300 / 200 = 576 dots; at 200 dpi the
		// size is kept. Multiplying first keeps integer division from losing the ratio.
		int width = srcWidth * printdpi / 200;
		int height = srcHeight * printdpi / 200;
		int[] pixels = new int[srcWidth * srcHeight];
		bmp.getPixels(pixels, 0, srcWidth, 0, 0, srcWidth, srcHeight);

		// The luminance of every dot, taken from the nearest pixel of the image; alpha is left aside.
		int[] gray = new int[width * height];
		for (int y = 0; y < height; y++) {
			int srcRow = y * srcHeight / height * srcWidth;
			for (int x = 0; x < width; x++) {
				int color = pixels[srcRow + x * srcWidth / width];
				gray[y * width + x] = (((color >> 16) & 0xFF) * 299
						+ ((color >> 8) & 0xFF) * 587 + (color & 0xFF) * 114) / 1000;
			}
		}

		// Rows are padded to whole bytes. 100 dots take 13 bytes, and the 4 unused low bits of the
		// last byte stay 0, so they print nothing.
		int bytesPerRow = (width + 7) / 8;
		int headerSize = CompressMode == 0 ? 8 : 0;
		byte[] data = new byte[headerSize + bytesPerRow * height];
		for (int y = 0; y < height; y++) {
			for (int x = 0; x < width; x++) {
				int i = y * width + x;
				boolean dot = gray[i] < 128;
				if (dot)
					data[headerSize + y * bytesPerRow + x / 8] |= (byte) (0x80 >> (x % 8));
				if (HalftoneMode != 0) {
					// The error goes 7/16 to the right and 3/16, 5/16, 1/16 to the row below.
					int error = gray[i] - (dot ? 0 : 255);
					// The error is measured against the level actually printed. Gray 100 becomes a
					// dot with error 100, and the right neighbour gains 100 * 7 / 16 = 43. Integer
					// division truncates, so part of each error is lost.
					if (x + 1 < width)
						gray[i + 1] += error * 7 / 16;
					if (y + 1 < height) {
						if (x > 0)
							gray[i + width - 1] += error * 3 / 16;
						gray[i + width] += error * 5 / 16;
						if (x + 1 < width)
							gray[i + width + 1] += error / 16;
					}
				}
			}
		}

		if (CompressMode == 0) {
			// GS v 0 m xL xH yL yH: x bytes per row, y rows
			data[0] = 0x1D;
			data[1] = 0x76;
			data[2] = 0x30;
			data[3] = (byte) ScaleMode;
			data[4] = (byte) bytesPerRow;
			// For example, 576 dots give 72 bytes per row, sent as 48 00, and 300 rows are sent as
			// 2C 01.
			data[5] = (byte) (bytesPerRow >> 8);
			data[6] = (byte) height;
			data[7] = (byte) (height >> 8);
		}
		return data;
	}
}
