/*
 * Converts size strings to pixels, renders a zxing BitMatrix as a black-and-white bitmap, and
 * turns a scaled, flipped bitmap into bytes through BitmapConvertHelper.
 */
package kr.co.galdaren.util;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;

import com.google.zxing.common.BitMatrix;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

public class DrawUtil {

	/**
	 * dip, dp, px 를 포함한 사이즈 문자 정보를 픽셀 사이즈로 리턴.
	 * 
	 * @param size
	 *            dip, dp, px 가 포함된 문자 정보 (단위없음은 px로 취급)
	 * @return px 형태의 값
	 */
	public static int getPixel(String size) {
		// dp and dip always scale by a fixed 1.5, so "10dp" gives 15. A value with no unit goes
		// through Integer.parseInt, so "12.5" throws NumberFormatException, while "12.5px" becomes
		// 12.
		if (size.endsWith("dp")) {
			float f = Float.parseFloat(size.substring(0, size.length() - 2));
			return (int) (f * 1.5D);
		} else if (size.endsWith("dip")) {
			float f = Float.parseFloat(size.substring(0, size.length() - 3));
			return (int) (f * 1.5D);
		} else if (size.endsWith("px")) {
			float f = Float.parseFloat(size.substring(0, size.length() - 2));
			return (int) f;
		} else {

			return Integer.parseInt(size);
		}
	}
	
	public static byte[] get1bitBitmap( Bitmap bitmap , float scaleX ) {
        Matrix matrix = new Matrix();
        matrix.reset();
        matrix.setRotate(-180);
        // setScale replaces the whole matrix, so the final transform scales by scaleX and flips
        // the image vertically through the negative Y scale.
        matrix.setScale(scaleX, -scaleX);
        
        Bitmap bitmapSrc = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix,true);
        
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        byte[] imgbyte = null;
        
        try {
            BitmapConvertHelper convert = new BitmapConvertHelper(bitmapSrc);
            convert.convert( stream );
            
            imgbyte = stream.toByteArray();
            stream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        
        // Recycles the transformed copy once its bytes have been taken.
        bitmapSrc.recycle();
        return imgbyte;
	}

	/**
	 * 바코드 행렬을 흑백 비트맵으로 그린다.
	 */
	public static Bitmap getBitmap( BitMatrix matrix ) {
		int width = matrix.getWidth();
		int height = matrix.getHeight();
		int[] pixels = new int[width * height];
		for (int y = 0; y < height; y++) {
			for (int x = 0; x < width; x++) {
				// Pixels are stored row by row, so (x, y) lands at y*width+x; set modules are
				// black.
				pixels[y * width + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
			}
		}
		return Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
	}
}
