package kr.ac.valvitix.knusmart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import kr.ac.valvitix.knusmart.component.CustomAlertDialog;
import kr.ac.valvitix.knusmart.component.CustomDialogBuilder;
import kr.ac.valvitix.knusmart.core.ProgressAsyncTask;
import kr.co.galdaren.util.AnimUtil;
import kr.co.galdaren.util.SetTypeFaceUtil;

@RunWith(RobolectricTestRunner.class)
public class ScreenHelpersTest {

    private final Activity activity = Robolectric.setupActivity(Activity.class);

    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Like wrapping text: 2,000 px of content in rows as wide as it may be, one line when unbounded. */
    private static class Wrapping extends View {
        Wrapping(Context context) {
            super(context);
        }

        @Override
        protected void onMeasure(int widthSpec, int heightSpec) {
            int width = MeasureSpec.getMode(widthSpec) == MeasureSpec.UNSPECIFIED ? 2000 : MeasureSpec.getSize(widthSpec);
            setMeasuredDimension(width, 2000 / width * 10);
        }
    }

    @Test
    public void expandOpensToWrappedHeightPlus60AndCollapseHides() {
        FrameLayout parent = new FrameLayout(activity);
        View content = new Wrapping(activity);
        parent.addView(content, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        activity.setContentView(parent, new ViewGroup.LayoutParams(200, 800));
        idle(10);

        int[] ended = {0};
        AnimUtil.startExpand(content, true, () -> ended[0]++);
        idle(1000);
        assertEquals(100 + 60, content.getLayoutParams().height);
        assertEquals(View.VISIBLE, content.getVisibility());

        AnimUtil.startExpand(content, false, () -> ended[0]++);
        idle(1000);
        assertEquals(View.GONE, content.getVisibility());
        assertEquals(2, ended[0]);
    }

    @Test
    public void userInfoReadsBase64Cookies() {
        assertEquals("", UserInfo.getUserId(activity));
        CookieManager cookies = CookieManager.getInstance();
        cookies.setCookie("https://m.campus.example/smart/", "mast_idno=MjAxOTEyMzQ1Ng==");
        cookies.setCookie("https://m.campus.example/smart/", "user_gubn=U1Q=");
        cookies.setCookie("https://m.campus.example/smart/", "user_auto=WQ==");
        assertEquals("2019123456", UserInfo.getUserId(activity));
        assertEquals("ST", UserInfo.getUserGubun(activity));
        assertEquals("Y", UserInfo.getAutoLogin(activity));
    }

    private static class Work extends ProgressAsyncTask<Void, Void, String> {
        final CountDownLatch release = new CountDownLatch(1);

        Work(Activity activity) {
            super(activity);
        }

        @Override
        protected String doInBackground(Void... voids) {
            try {
                release.await(5, TimeUnit.SECONDS);
            } catch (InterruptedException e) {
                return null;
            }
            return "done";
        }
    }

    @Test
    public void progressDialogShowsDuringWorkAndBackingOutCallsCallbackOrFinishes() throws Exception {
        Work work = new Work(activity);
        work.execute();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        work.release.countDown();
        assertEquals("done", work.get());
        idle(10);
        assertFalse(dialog.isShowing());

        ShadowDialog.reset();
        Work background = new Work(activity);
        background.setBackground(true);
        background.release.countDown();
        background.execute().get();
        assertNull(ShadowDialog.getLatestDialog());

        boolean[] called = {false};
        Work withCallback = new Work(activity);
        withCallback.setCallBack(() -> called[0] = true);
        withCallback.execute();
        ShadowDialog.getLatestDialog().cancel();
        idle(10);
        assertTrue(called[0]);
        assertTrue(withCallback.isCancelled());
        assertFalse(activity.isFinishing());

        new Work(activity).execute();
        ShadowDialog.getLatestDialog().cancel();
        idle(10);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void dialogsAndLayoutsUseTheAppFont() {
        TextView sample = new TextView(activity);
        SetTypeFaceUtil.getInstance(activity).setSideBarTypeFace(sample);
        Typeface font = sample.getTypeface();
        assertTrue(font != Typeface.DEFAULT);

        LinearLayout outer = new LinearLayout(activity);
        LinearLayout inner = new LinearLayout(activity);
        Button button = new Button(activity);
        inner.addView(button);
        outer.addView(inner);
        SetTypeFaceUtil.getInstance(activity).setLayoutTypeFace(outer);
        assertSame(font, button.getTypeface());

        AlertDialog built = new CustomDialogBuilder(activity).setMessage("안내").show();
        assertSame(font, ((TextView) built.findViewById(android.R.id.message)).getTypeface());

        CustomAlertDialog custom = new CustomAlertDialog(activity);
        custom.setMessage("안내");
        custom.show();
        assertSame(font, ((TextView) custom.findViewById(android.R.id.message)).getTypeface());
    }
}
