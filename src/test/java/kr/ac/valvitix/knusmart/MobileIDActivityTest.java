package kr.ac.valvitix.knusmart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.util.Base64;
import android.view.View;
import android.webkit.CookieManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.sun.net.httpserver.HttpsServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

import java.util.Set;
import java.util.function.BooleanSupplier;

import campus.CampusServer;
import kr.co.galdaren.util.PrefUtil;

@RunWith(RobolectricTestRunner.class)
public class MobileIDActivityTest {

    private static final String CARD = "{\"result\":\"success\",\"data\":{\"libid\":\"L2020654321\",\"regno\":\"2\","
            + "\"mast_unko\":\"인문대학\",\"mast_psko\":\"국어국문학과\",\"mast_idno\":\"2020654321\",\"name\":\"이바다\","
            + "\"mast_fdat\":\"\",\"state\":\"0\",\"mid_type\":\"S\",\"mid_title\":\"모바일 학생증,소 속,학 과,학 번\"}}";

    private HttpsServer server;
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        server = CampusServer.start();
        for (String key : new String[] {"USERINFO", "LIBID", "REGNO"}) {
            PrefUtil.set(context, key, "");
        }
    }

    @After
    public void tearDown() {
        server.stop(0);
        CookieManager.getInstance().removeAllCookies(null);
    }

    private static void signIn(String number) {
        String cookie = Base64.encodeToString(number.getBytes(), Base64.NO_WRAP);
        CookieManager.getInstance().setCookie("https://m.campus.example/smart/", "mast_idno=" + cookie);
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(condition.getAsBoolean());
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void signedInUserGetsCardFromServerWithBarcodeAndCardIsStored() throws Exception {
        signIn("2019123456");
        Set<Thread> before = Thread.getAllStackTraces().keySet();
        ActivityController<MobileIDActivity> controller = Robolectric.buildActivity(MobileIDActivity.class).setup();
        MobileIDActivity activity = controller.get();
        waitFor(() -> !text(activity, R.id.text_user_name).isEmpty());
        assertEquals("김하늘", text(activity, R.id.text_user_name));
        assertEquals("2019123456", text(activity, R.id.text_sno));
        assertEquals("컴퓨터학부", text(activity, R.id.text_hak));
        assertEquals("공과대학", text(activity, R.id.text_sosok));
        assertEquals("소 속", text(activity, R.id.text_sosok_title));
        assertEquals("학 번", text(activity, R.id.text_sno_title));
        assertEquals("모바일 학생증", activity.getTitle().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ImagePhoto).getVisibility());
        ImageView barcode = activity.findViewById(R.id.ImageBarcode);
        waitFor(() -> barcode.getDrawable() != null);
        assertEquals(50, ((BitmapDrawable) barcode.getDrawable()).getBitmap().getHeight());

        assertEquals("L2019123456", PrefUtil.get(activity, "LIBID", ""));
        assertEquals("1", PrefUtil.get(activity, "REGNO", ""));
        assertTrue(PrefUtil.get(activity, "USERINFO", "").contains("\"name\":\"김하늘\""));
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            assertFalse(item.msg, item.msg.contains("김하늘") || item.msg.contains("2019123456"));
        }

        Thread timer = Thread.getAllStackTraces().keySet().stream()
                .filter(thread -> !before.contains(thread) && thread.getName().startsWith("Timer")).findFirst().get();
        controller.destroy();
        timer.join(2000);
        assertFalse(timer.isAlive());
    }

    @Test
    public void storedCardIsShownWithoutAskingTheServer() {
        server.stop(0);
        PrefUtil.set(context, "USERINFO", CARD);
        PrefUtil.set(context, "LIBID", "L2020654321");
        PrefUtil.set(context, "REGNO", "2");
        Intent intent = new Intent(context, MobileIDActivity.class).putExtra("MOBILEID", "L2020654321").putExtra("REGNO", "2");
        MobileIDActivity activity = Robolectric.buildActivity(MobileIDActivity.class, intent).setup().get();
        assertEquals("이바다", text(activity, R.id.text_user_name));
        assertEquals("국어국문학과", text(activity, R.id.text_hak));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ImageLogo).getVisibility());
    }

    @Test
    public void unknownNumberShowsTheServersMessage() throws Exception {
        signIn("1999000000");
        Robolectric.setupActivity(MobileIDActivity.class);
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("등록되지 않은 번호입니다. (1999000000)", shadowOf(dialog).getMessage().toString());
    }

    @Test
    public void unreadableStoredCardOpensTheIssuePage() {
        PrefUtil.set(context, "USERINFO", "{\"result\":\"success\"}");
        PrefUtil.set(context, "LIBID", "L2020654321");
        PrefUtil.set(context, "REGNO", "2");
        Intent intent = new Intent(context, MobileIDActivity.class).putExtra("MOBILEID", "L2020654321").putExtra("REGNO", "2");
        MobileIDActivity activity = Robolectric.buildActivity(MobileIDActivity.class, intent).setup().get();
        Intent main = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertEquals("https://m.campus.example/smart/s000/s255a.jsp", main.getStringExtra("URL"));
    }
}
