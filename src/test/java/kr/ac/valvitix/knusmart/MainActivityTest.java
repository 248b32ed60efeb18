package kr.ac.valvitix.knusmart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.webkit.WebView;
import android.widget.ExpandableListView;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private static final String HOME = "https://m.campus.example/smart/";

    private static String lastUrl(Activity activity) {
        return shadowOf((WebView) activity.findViewById(R.id.webview)).getLastLoadedUrl();
    }

    @Test
    public void launcherShowsHomePageAndPageTitleAndUrlExtras() {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("kr.ac.valvitix.knusmart");
        assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, launch).setup();
        MainActivity activity = controller.get();
        WebView webView = activity.findViewById(R.id.webview);
        assertEquals(HOME, lastUrl(activity));

        shadowOf(webView).getWebChromeClient().onReceivedTitle(webView, "학사 안내");
        assertEquals("학사 안내", activity.getTitle().toString());

        controller.newIntent(new Intent().putExtra("URL", HOME + "s000/s255a.jsp"));
        assertEquals(HOME + "s000/s255a.jsp", lastUrl(activity));

        Intent withUrl = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("URL", HOME + "notice.jsp");
        assertEquals(HOME + "notice.jsp", lastUrl(Robolectric.buildActivity(MainActivity.class, withUrl).setup().get()));
    }

    @Test
    public void sideMenuOpensFromActionBarAndSubMenuTapLoadsItsAddress() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        ExpandableListView menu = activity.findViewById(R.id.menu_list);
        shadowOf(activity).clickMenuItem(1);
        assertEquals(View.VISIBLE, menu.getVisibility());

        menu.expandGroup(1);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, menu.getChildAt(0).findViewById(R.id.image_state).getVisibility());
        ImageView state = menu.getChildAt(1).findViewById(R.id.image_state);
        assertEquals(R.drawable.menu_close, shadowOf(state.getBackground()).getCreatedFromResId());
        int child = menu.getFlatListPosition(ExpandableListView.getPackedPositionForChild(1, 0));
        menu.performItemClick(null, child, 0);
        assertEquals(HOME + "s000/s255a.jsp", lastUrl(activity));
        assertEquals(View.GONE, menu.getVisibility());

        shadowOf(activity).clickMenuItem(1);
        menu.performItemClick(null, 0, 0);
        assertEquals(HOME, lastUrl(activity));
    }

    @Test
    public void albumAndCameraPicturesReachThePage() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        ShadowActivity shadow = shadowOf(activity);

        activity.takeAlbumAction("setPhoto");
        Intent pick = shadow.getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        assertEquals("image/*", pick.getType());
        shadow.receiveResult(pick, Activity.RESULT_CANCELED, null);
        assertEquals(HOME, lastUrl(activity));

        ByteArrayOutputStream png = new ByteArrayOutputStream();
        Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        Uri picture = Uri.parse("content://media/external/images/media/7");
        shadowOf(activity.getContentResolver()).registerInputStream(picture, new ByteArrayInputStream(png.toByteArray()));
        shadow.receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picture));
        assertTrue(lastUrl(activity), lastUrl(activity).matches("javascript:setPhoto\\('[A-Za-z0-9+/=]+'\\)"));

        activity.takePhotoAction("setCamera");
        Intent camera = shadow.getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        shadow.receiveResult(camera, Activity.RESULT_OK, new Intent().putExtra("data", Bitmap.createBitmap(2, 2, Bitmap.Config.ARGB_8888)));
        assertTrue(lastUrl(activity).matches("javascript:setCamera\\('[A-Za-z0-9+/=]+'\\)"));
    }
}
