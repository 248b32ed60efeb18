/*
 * Drives the WebViewClient and WebChromeClient that MainActivity installs on its web view by
 * calling their callbacks directly with links, load errors, page alerts, confirms and pop-up
 * windows. Each test checks what the clients did: the intents they started, the dialogs they
 * showed, cookies and preferences they cleared, reloads and the progress bar. setUp builds a fresh
 * activity for every test and takes both clients from the view's shadow. The helpers read the next
 * started intent and press or cancel the newest dialog, idling the main looper so the dialog's
 * handlers run before the assertions.
 */
package kr.ac.valvitix.knusmart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import kr.co.galdaren.util.PrefUtil;

@RunWith(RobolectricTestRunner.class)
public class WebClientsTest {

    private MainActivity activity;
    private ShadowActivity shadow;
    private WebView webView;
    private WebViewClient client;
    private WebChromeClient chrome;
    private final List<Boolean> answers = new ArrayList<>();
    /**
     * One result is shared by every prompt in a test, and its receiver appends each confirmed
     * value to answers; the counts asserted later show that a cancelled result adds nothing there
     * and is checked through its shadow instead.
     */
    private final JsResult result = new JsResult(r -> answers.add(r.getResult()));

    @Before
    public void setUp() {
        activity = Robolectric.setupActivity(MainActivity.class);
        shadow = shadowOf(activity);
        webView = activity.findViewById(R.id.webview);
        client = shadowOf(webView).getWebViewClient();
        chrome = shadowOf(webView).getWebChromeClient();
    }

    /**
     * Reads the plain started-activity queue first and the for-result queue only when that is
     * empty, so a check need not know which way the client launched the screen.
     */
    private Intent started() {
        Intent intent = shadow.getNextStartedActivity();
        return intent != null ? intent : shadow.getNextStartedActivityForResult().intent;
    }

    private static void click(int button) {
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
        // Dialog button clicks are delivered through a handler message, so the looper must run
        // before the listener's effects can be asserted.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void dismiss() {
        ShadowAlertDialog.getLatestAlertDialog().cancel();
        // Cancelling also reaches the dialog's cancel listener through the looper, hence the idle.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void intentTelAndMailtoLinksStartTheirScreens() throws Exception {
        String link = "intent://open#Intent;scheme=campus;package=com.example.library;end";
        assertTrue(client.shouldOverrideUrlLoading(webView, link));
        // With nothing installed under that package yet, the client sends the user to the
        // package's store page instead.
        assertEquals("market://details?id=com.example.library", started().getDataString());

        ComponentName app = new ComponentName("com.example.library", "com.example.library.Main");
        shadowOf(activity.getPackageManager()).addActivityIfNotPresent(app);
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        // A MAIN/LAUNCHER filter makes the package resolvable, so the same link now opens the app
        // with the rebuilt data.
        shadowOf(activity.getPackageManager()).addIntentFilterForActivity(app, launcher);
        assertTrue(client.shouldOverrideUrlLoading(webView, link));
        Intent opened = started();
        assertEquals("com.example.library", opened.getPackage());
        assertEquals("campus://open", opened.getDataString());

        assertTrue(client.shouldOverrideUrlLoading(webView, "tel:0531234567"));
        Intent dial = started();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:0531234567", dial.getDataString());

        assertTrue(client.shouldOverrideUrlLoading(webView, "mailto:office@campus.example"));
        Intent mail = started();
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        assertEquals("office@campus.example", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);

        // With no page to go back to, the client returns false and lets the view load the address
        // itself.
        assertFalse(client.shouldOverrideUrlLoading(webView, "https://m.campus.example/smart/a.jsp"));
        shadowOf(webView).setCanGoBack(true);
        // Once the view can go back, the client loads the address itself and returns true, as the
        // recorded last URL shows.
        assertTrue(client.shouldOverrideUrlLoading(webView, "https://m.campus.example/smart/b.jsp"));
        assertEquals("https://m.campus.example/smart/b.jsp", shadowOf(webView).getLastLoadedUrl());
        client.onPageFinished(webView, "https://m.campus.example/smart/b.jsp");
        // Finishing a page copies the view's title onto the activity.
        assertEquals(webView.getTitle(), activity.getTitle().toString());
    }

    @Test
    public void logoutClearsCookiesAndStoredCardAndReloads() {
        CookieManager.getInstance().setCookie("https://m.campus.example/smart/", "mast_idno=MjAxOTEyMzQ1Ng==");
        PrefUtil.set(activity, "LIBID", "L2019123456");
        assertTrue(client.shouldOverrideUrlLoading(webView, "https://m.campus.example/smart/logout.do"));
        // The logout address is intercepted: the session cookie is gone, LIBID is stored as an
        // empty string rather than removed (the default "x" is not returned), and the page reloads
        // once.
        assertNull(CookieManager.getInstance().getCookie("https://m.campus.example/smart/"));
        assertEquals("", PrefUtil.get(activity, "LIBID", "x"));
        assertEquals(1, shadowOf(webView).getReloadInvocations());
    }

    @Test
    public void loadErrorsToastAndTimeOutReloadsAndSslDialogProceedsOrCancels() {
        client.onReceivedError(webView, WebViewClient.ERROR_CONNECT, "refused", "https://m.campus.example/smart/");
        // The toast text is the name of the error constant; a refused connection does not reload.
        assertEquals("ERROR_CONNECT", ShadowToast.getTextOfLatestToast());
        assertEquals(0, shadowOf(webView).getReloadInvocations());
        client.onReceivedError(webView, WebViewClient.ERROR_TIMEOUT, "timeout", "https://m.campus.example/smart/");
        // Only the timeout reloads, and the progress bar is hidden afterwards.
        assertEquals(1, shadowOf(webView).getReloadInvocations());
        assertEquals(View.GONE, activity.findViewById(R.id.progress).getVisibility());

        SslErrorHandler handler = new SslErrorHandler();
        // A null SslError is passed, so the dialog does not read the error's details; its positive
        // button proceeds and cancelling it cancels the handler.
        client.onReceivedSslError(webView, handler, null);
        click(AlertDialog.BUTTON_POSITIVE);
        assertTrue(shadowOf(handler).wasProceedCalled());
        client.onReceivedSslError(webView, handler = new SslErrorHandler(), null);
        dismiss();
        assertTrue(shadowOf(handler).wasCancelCalled());
    }

    @Test
    public void pageAlertsOpenTheirScreens() {
        // The comma-separated alert text is split: the second field becomes MOBILEID and the third
        // REGNO for MobileIDActivity.
        assertTrue(chrome.onJsAlert(webView, "", "MOBILE_CREATE,L2019123456,1", result));
        Intent card = started();
        assertEquals(MobileIDActivity.class.getName(), card.getComponent().getClassName());
        assertEquals("L2019123456", card.getStringExtra("MOBILEID"));
        assertEquals("1", card.getStringExtra("REGNO"));

        chrome.onJsAlert(webView, "", "MOBILECARD", result);
        assertEquals(QRcodeActivity.class.getName(), started().getComponent().getClassName());
        chrome.onJsAlert(webView, "", "MOVIE_START", result);
        assertEquals(PlayVideoActivity.class.getName(), started().getComponent().getClassName());
        chrome.onJsAlert(webView, "", "login", result);
        // Each of the four command alerts confirms the result at once, giving four true answers
        // before any dialog is touched.
        assertEquals(List.of(true, true, true, true), answers);

        // This command instead shows a choice list; its first item starts a picker intent.
        chrome.onJsAlert(webView, "", "mobilescript:fileadd,setPhoto", result);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        assertEquals(Intent.ACTION_PICK, started().getAction());
    }

    @Test
    public void plainAlertsAndConfirmsAnswerThePage() {
        chrome.onJsAlert(webView, "", "저장되었습니다.", result);
        assertEquals("저장되었습니다.", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        // A plain alert shows its message and confirms when its only button is pressed.
        click(AlertDialog.BUTTON_NEUTRAL);

        chrome.onJsConfirm(webView, "", "삭제할까요?", result);
        click(AlertDialog.BUTTON_NEGATIVE);
        // The negative button cancels the confirm, and the answers list is unchanged by it.
        assertTrue(shadowOf(result).wasCancelled());
        chrome.onJsConfirm(webView, "", "삭제할까요?", result);
        click(AlertDialog.BUTTON_POSITIVE);
        chrome.onJsAlert(webView, "", "저장되었습니다.", result);
        dismiss();
        // Dismissing an alert confirms it, so three confirmations are counted: the alert's button,
        // the confirm's positive button and the dismissed alert.
        assertEquals(List.of(true, true, true), answers);
        JsResult dismissed = new JsResult(r -> { });
        chrome.onJsConfirm(webView, "", "삭제할까요?", dismissed);
        dismiss();
        // Dismissing a confirm, unlike an alert, cancels it.
        assertTrue(shadowOf(dismissed).wasCancelled());
    }

    @Test
    public void popUpWindowsOpenAndCloseInTheView() {
        WebView.WebViewTransport transport = webView.new WebViewTransport();
        Message message = Message.obtain(new Handler(Looper.getMainLooper()), 0, transport);
        // The client makes a new view, hands it back through the transport and adds it as the main
        // view's first child.
        assertTrue(chrome.onCreateWindow(webView, false, true, message));
        WebView popUp = transport.getWebView();
        assertSame(popUp, webView.getChildAt(0));
        chrome.onCloseWindow(popUp);
        // Closing the pop-up removes it from the main view again.
        assertEquals(0, webView.getChildCount());

        chrome.onProgressChanged(webView, 40);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.progress).getVisibility());
        // Any progress below 100 shows the bar, and 100 hides it.
        chrome.onProgressChanged(webView, 100);
        assertEquals(View.GONE, activity.findViewById(R.id.progress).getVisibility());
    }
}
