/*
 * Checks the shared utility classes one by one: query strings parsed into maps, case-blind prefix
 * search, server response parsing and the app's exception types, preference round trips, file and
 * database checks, size strings turned into pixels, and the monochrome BMP writers. Each test runs
 * against Robolectric's application context, so preferences and files live in the test sandbox.
 */
package kr.co.galdaren.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Environment;

import org.json.JSONException;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Map;

import kr.co.galdaren.net.ResponseData;

@RunWith(RobolectricTestRunner.class)
public class LibraryTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void urlQueryBecomesMap() {
        // A later key overwrites an earlier one (x is 3), a key without '=' maps to an empty
        // string, and in k=a=b the second '=' is dropped, giving "ab"; four distinct keys remain.
        Map<String, String> map = GetUrlStringToMap.getUrlMap("https://m.campus.example/smart/a.do?x=1&y=2&flag&k=a=b&x=3");
        assertEquals("3", map.get("x"));
        assertEquals("2", map.get("y"));
        assertEquals("", map.get("flag"));
        assertEquals("ab", map.get("k"));
        assertEquals(4, map.size());
    }

    @Test
    public void prefixSearchIgnoresCase() {
        ArrayList<String> names = new ArrayList<>(Arrays.asList("Apple", "apricot", "Banana"));
        AutoSearchManager<String> search = new AutoSearchManager<>(names);
        // Matching is a prefix test that ignores case and keeps the list's order; an empty query
        // returns every entry.
        assertEquals(Arrays.asList("Apple", "apricot"), search.getSearchedList("AP"));
        assertEquals(names, search.getSearchedList(""));
        // The original list is handed back as the same instance, not a copy.
        assertSame(names, search.getOriginalList());
    }

    @Test
    public void serverResponsesAndErrorTypes() throws Exception {
        ResponseData data = new ResponseData("s255", "{\"result\":\"1000\",\"resultMessage\":\"ok\",\"n\":1}");
        assertEquals(ResponseData.RESULT_OK, data.result_code);
        assertEquals("ok", data.result_message);
        assertEquals(1, data.responseObject.getInt("n"));
        // A response without resultMessage fails to parse, so that field is required.
        assertThrows(JSONException.class, () -> new ResponseData("s255", "{\"result\":\"1000\"}"));
        // A response made from an error code and message carries no JSON object.
        assertNull(ResponseData.create("s255", ResponseData.RESULT_SERVER_ERROR, "down").responseObject);

        ToFinishException finish = new ToFinishException("closing");
        assertEquals("s", finish.getTitle());
        assertEquals("closing", finish.getMessage());
        assertEquals("late", new ToToastException("late").getMessage());
    }

    @Test
    public void preferencesRoundTripEachType() {
        PrefUtil.set(context, "s", "text");
        PrefUtil.set(context, "b", true);
        PrefUtil.set(context, "i", 7);
        // The long value, 1099511627776, lies beyond int range, so this shows longs are stored
        // without truncation.
        PrefUtil.set(context, "l", 1L << 40);
        assertEquals("text", PrefUtil.get(context, "s", ""));
        assertTrue(PrefUtil.get(context, "b", false));
        assertEquals(7, PrefUtil.get(context, "i", 0));
        assertEquals(1L << 40, PrefUtil.get(context, "l", 0L));
        assertEquals("none", PrefUtil.get(context, "missing", "none"));
    }

    @Test
    public void filesAndDatabases() throws Exception {
        File file = new File(context.getCacheDir(), "a.bin");
        FileUtil.writeFile(file, new byte[] {1, 2, 3});
        assertArrayEquals(new byte[] {1, 2, 3}, FileUtil.getBytes(file.getPath()));

        File databases = new File(Environment.getDataDirectory(), "data/" + context.getPackageName() + "/databases");
        File db = new File(databases, "campus.db");
        // Both are deleted first so a file or directory left by an earlier run cannot affect the
        // checks.
        db.delete();
        databases.delete();
        assertFalse(FileUtil.isDbExists(context, "campus.db"));
        databases.mkdirs();
        assertFalse(FileUtil.isDbExists(context, "campus.db"));
        FileUtil.writeFile(db, new byte[1]);
        // The check needs both the databases directory and the file; a one-byte file is enough, so
        // only existence is tested.
        assertTrue(FileUtil.isDbExists(context, "campus.db"));
    }

    @Test
    public void sizesToPixels() {
        // dp and dip are treated alike and scaled, so 10 gives 15.
        assertEquals(15, DrawUtil.getPixel("10dp"));
        assertEquals(15, DrawUtil.getPixel("10dip"));
        // A px value is truncated, not rounded: 10.7 gives 10, and a bare number is taken as
        // pixels.
        assertEquals(10, DrawUtil.getPixel("10.7px"));
        assertEquals(12, DrawUtil.getPixel("12"));
        // A fraction without a unit is parsed as an integer and so fails.
        assertThrows(NumberFormatException.class, () -> DrawUtil.getPixel("10.5"));
    }

    @Test
    public void oneBitBmpHeaderAndRows() throws Exception {
        ByteBuffer header = ByteBuffer.wrap(DrawUtil.get1bitBitmap(Bitmap.createBitmap(10, 3, Bitmap.Config.ARGB_8888), 2f))
                .order(ByteOrder.LITTLE_ENDIAN);
        assertEquals('B', header.get(0));
        assertEquals('M', header.get(1));
        // The 10 by 3 bitmap is scaled by 2 to 20 by 6 pixels at one bit per pixel.
        assertEquals(20, header.getInt(18));
        assertEquals(6, header.getInt(22));
        assertEquals(1, header.getShort(28));
        // A 62-byte header (14 file bytes, 40 info bytes, two 4-byte palette entries) is followed
        // by six rows; 20 bits need 3 bytes, padded to 4, giving 86 bytes, which is also the
        // array's full length.
        assertEquals(62 + 4 * 6, header.getInt(2));
        assertEquals(62 + 4 * 6, header.capacity());

        Bitmap bitmap = Bitmap.createBitmap(9, 2, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.WHITE);
        bitmap.setPixel(0, 0, Color.BLACK);
        bitmap.setPixel(1, 0, 0xFF7F7F7F);
        // These two greys sit on either side of the threshold: 0x7F becomes black and 0x80 white.
        bitmap.setPixel(2, 0, 0xFF808080);
        for (int x = 0; x < 8; x++) {
            bitmap.setPixel(x, 1, Color.BLACK);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        new BitmapConvertHelper(bitmap).convert(out);
        byte[] bmp = out.toByteArray();
        // Palette entry 0 is black and entry 1 white, stored as blue, green, red and a zero byte.
        assertArrayEquals(new byte[] {0, 0, 0, 0, -1, -1, -1, 0}, Arrays.copyOfRange(bmp, 54, 62));
        // Each 9-pixel row takes 2 bytes padded to 4, with a set bit meaning white and the top row
        // stored first: row 0 gives 0011 1111 then 1000 0000 (0x3F, 0x80), and row 1, eight black
        // pixels and one white, gives 0x00, 0x80.
        assertArrayEquals(new byte[] {0x3F, (byte) 0x80, 0, 0, 0, (byte) 0x80, 0, 0}, Arrays.copyOfRange(bmp, 62, 70));
    }
}
