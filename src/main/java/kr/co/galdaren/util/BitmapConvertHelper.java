package kr.co.galdaren.util;

import android.graphics.Bitmap;
import android.graphics.Color;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * Writes a bitmap as a 1-bit-per-pixel BMP file: black and white palette, a pixel darker than
 * mid-grey is black. The bitmap's rows are written top to bottom as the file's stored rows, which
 * a BMP shows bottom-up, so callers flip the bitmap first (see DrawUtil.get1bitBitmap).
 */
public class BitmapConvertHelper {

	private static final int FILE_HEADER_SIZE = 14;
	private static final int INFO_HEADER_SIZE = 40;
	private static final int PALETTE_SIZE = 8;

	private Bitmap mBitmap;

	public BitmapConvertHelper(Bitmap bitmap) {
		mBitmap = bitmap;
	}

	public void convert(OutputStream out) throws IOException {
		int width = mBitmap.getWidth();
		int height = mBitmap.getHeight();
		// 한 줄은 4바이트 단위로 채움
		int rowSize = (width + 31) / 32 * 4;
		int imageSize = rowSize * height;
		int offset = FILE_HEADER_SIZE + INFO_HEADER_SIZE + PALETTE_SIZE;

		ByteBuffer bmp = ByteBuffer.allocate(offset + imageSize).order(ByteOrder.LITTLE_ENDIAN);
		bmp.put((byte) 'B').put((byte) 'M').putInt(offset + imageSize).putInt(0).putInt(offset);
		bmp.putInt(INFO_HEADER_SIZE).putInt(width).putInt(height).putShort((short) 1).putShort((short) 1)
				.putInt(0).putInt(imageSize).putInt(0).putInt(0).putInt(2).putInt(0);
		// 팔레트: 0 = 검정, 1 = 흰색 (B, G, R, 0)
		bmp.putInt(0x00000000).putInt(0x00FFFFFF);

		for (int y = 0; y < height; y++) {
			byte[] row = new byte[rowSize];
			for (int x = 0; x < width; x++) {
				int c = mBitmap.getPixel(x, y);
				if ((Color.red(c) + Color.green(c) + Color.blue(c)) / 3 >= 128) {
					row[x / 8] |= (byte) (0x80 >> (x % 8));
				}
			}
			bmp.put(row);
		}
		out.write(bmp.array());
	}
}
