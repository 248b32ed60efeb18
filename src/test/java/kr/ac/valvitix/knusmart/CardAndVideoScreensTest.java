package kr.ac.valvitix.knusmart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowVideoView;

import kr.co.galdaren.util.PrefUtil;

@RunWith(RobolectricTestRunner.class)
public class CardAndVideoScreensTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void qrScreenShowsStoredCard() {
        PrefUtil.set(context, "LIBID", "L2019123456");
        PrefUtil.set(context, "NAME", "김하늘");
        PrefUtil.set(context, "SNO", "2019123456");
        QRcodeActivity activity = Robolectric.setupActivity(QRcodeActivity.class);
        assertNotNull(((ImageView) activity.findViewById(R.id.image_qrcode)).getDrawable());
        assertEquals("김하늘", ((TextView) activity.findViewById(R.id.text_user_name)).getText().toString());
        assertEquals("2019123456", ((TextView) activity.findViewById(R.id.text_sno)).getText().toString());
    }

    @Test
    public void qrScreenWithoutCardAsksToIssueItAndCloses() {
        PrefUtil.set(context, "LIBID", "");
        QRcodeActivity activity = Robolectric.setupActivity(QRcodeActivity.class);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(shadowOf(dialog).getMessage().toString().contains("모바일 학생증"));
        assertFalse(activity.isFinishing());
        dialog.getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void videoScreenPlaysCampusVideoAndClosesWhenDone() {
        PlayVideoActivity activity = Robolectric.setupActivity(PlayVideoActivity.class);
        ViewGroup content = activity.findViewById(android.R.id.content);
        ShadowVideoView shadow = shadowOf((VideoView) content.getChildAt(0));
        assertTrue(shadow.getVideoURIString().startsWith("https://m.campus.example/smart/"));
        assertEquals(ShadowVideoView.START, shadow.getCurrentVideoState());
        shadow.getOnCompletionListener().onCompletion(null);
        assertTrue(activity.isFinishing());
    }
}
