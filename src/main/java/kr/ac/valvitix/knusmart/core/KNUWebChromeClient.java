/*
 * Connects the main WebView's page-side UI to the hosting activity: load progress drives the
 * activity's progress bar, page titles go to BaseActivity.setBaseTitle, and JavaScript alert and
 * confirm calls appear as app dialogs. Alert messages also act as commands from the page, opening
 * the mobile ID, QR code or video screen or a photo chooser depending on keywords in the text.
 * Script-opened windows get a child WebView added inside the main one and removed when the page
 * closes them. The activity is cast to BaseActivity, and to MainActivity for file picking, without
 * checks.
 */
package kr.ac.valvitix.knusmart.core;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ArrayAdapter;
import android.widget.ProgressBar;
import android.widget.Toast;

import java.util.ArrayList;

import kr.ac.valvitix.knusmart.BaseActivity;
import kr.ac.valvitix.knusmart.MainActivity;
import kr.ac.valvitix.knusmart.MobileIDActivity;
import kr.ac.valvitix.knusmart.PlayVideoActivity;
import kr.ac.valvitix.knusmart.QRcodeActivity;
import kr.ac.valvitix.knusmart.R;
import kr.ac.valvitix.knusmart.component.CustomDialogBuilder;

public class KNUWebChromeClient extends WebChromeClient {

    private Activity mActivity;
    private WebView mWebview;
    private ProgressBar mProgress;

    public KNUWebChromeClient(Activity activity, WebView webView) {
        // The activity layout must already contain a view with id progress when this client is
        // built, or the progress callbacks fail on a null bar.
        mProgress = activity.findViewById(R.id.progress);
        mActivity = activity;
        mWebview = webView;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {

        Log.d("---", "---");
        Log.d("//===========//", "================================================");
        Log.d("", "\n[KNUWebChromeClient > onProgressChanged() 메소드 : 실행 실시]");
        Log.d("//===========//", "================================================");
        Log.d("---", "---");

        // Re-shows the bar when a new load starts after an earlier one hid it at 100.
        if (mProgress.getVisibility() == View.GONE) {
            mProgress.setVisibility(View.VISIBLE);
        }
        mProgress.setProgress(newProgress);

        if (newProgress == 100) {
            mProgress.setVisibility(View.GONE);
        }
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        ((BaseActivity) mActivity).setBaseTitle( title );
        super.onReceivedTitle(view, title);
    }

    @Override
    public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {

        Log.d("---", "---");
        Log.d("//===========//", "================================================");
        Log.d("", "\n[KNUWebChromeClient > onJsAlert() 메소드 : 실행 실시]");
        Log.d("//===========//", "================================================");
        Log.d("---", "---");

        // Branches are tested in order and the first three match anywhere in the text, so a
        // message containing both MOBILECARD and mobilescript: opens the QR screen. Each branch
        // confirms the JsResult, which releases the waiting script, and returning true keeps the
        // WebView from showing its own dialog.
        if (message.contains("MOBILE_CREATE") || message.contains("TEMP_CREATE")) {

            // The message needs at least three comma-separated fields, e.g. "MOBILE_CREATE,A1,B2"
            // gives mobile id "A1" and regno "B2"; fewer fields throw an index exception.
            String mobileId = message.split( "," )[1];
            String regno = message.split( "," )[2];

            Intent intent = new Intent (mActivity, MobileIDActivity.class);
            intent.putExtra("MOBILEID", mobileId);
            intent.putExtra("REGNO", regno);
            mActivity.startActivityForResult(intent, 0);

            Toast.makeText(mActivity, "success",Toast.LENGTH_SHORT).show();

            result.confirm();

            return true;
        } else if (message.contains("MOBILECARD")) {

            Intent intent = new Intent (mActivity, QRcodeActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
            mActivity.startActivityForResult(intent, 0);

            result.confirm();
            return true;
        } else if( message.contains("MOVIE_START") ) {

            Intent intent = new Intent(mActivity, PlayVideoActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
            mActivity.startActivityForResult(intent, 0);

            result.confirm();
            return true;

        } else if (message.startsWith("mobilescript:")) {

            // Expects "mobilescript:action,value"; for "mobilescript:fileadd,p1" the action is
            // "fileadd" and "p1" is passed to the chosen album or camera method. Other actions are
            // just confirmed.
            String msg = message.split( "mobilescript:" )[1];
            final String action = msg.split( "," )[0];
            final String value = msg.split( "," )[1];

            if (action.equals("fileadd")) {

                String[] list_data = new String[2];
                list_data[0] = "앨범에서 가져오기";
                list_data[1] = "사진촬영";

                ArrayList<String> arrList = new ArrayList<String>();
                arrList.add(list_data[0]);
                arrList.add(list_data[1]);
                ArrayAdapter<String> adapter = new ArrayAdapter<String>(mActivity, android.R.layout.simple_list_item_1, arrList);

                AlertDialog.Builder builder = new CustomDialogBuilder(mActivity)
                        .setTitle("작업을 선택해주세요.")
                        .setAdapter(adapter, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                switch (which) {
                                    case 0:
                                        ((MainActivity) mActivity).takeAlbumAction(value);
                                        break;
                                    case 1:
                                        ((MainActivity) mActivity).takePhotoAction(value);
                                        break;
                                    default:
                                        break;
                                }
                            }
                        })
                        .setNeutralButton("닫기", null);

                builder.show();
            }

            // Confirmed right after showing the chooser, so the script continues without waiting
            // for the user's choice.
            result.confirm();

            return true;

        } else if (message.startsWith("login")) {

            // Login messages are confirmed with no dialog.
            result.confirm();

        } else {

            // The script stays blocked until the user presses the button or cancels the dialog;
            // both paths confirm the result.
            new CustomDialogBuilder(mActivity).setTitle("한빛학원")
                    .setMessage(message)
                    .setNeutralButton("확인", (dialog, which) -> result.confirm())
                    .setOnCancelListener(dialog -> result.confirm())
                    .show();
        }
        return true;

    }

    @Override
    public boolean onJsConfirm(WebView view, String url, String message, final JsResult result) {

        Log.d("---", "---");
        Log.d("//===========//", "================================================");
        Log.d("", "\n[KNUWebChromeClient > onJsConfirm() 메소드 : 실행 실시]");
        Log.d("//===========//", "================================================");
        Log.d("---", "---");

        // OK maps to confirm, while Cancel or dismissing with back maps to cancel, so the page's
        // confirm() call returns false unless OK is pressed.
        new CustomDialogBuilder(mActivity).setTitle( "한빛학원" )
                .setMessage( message )
                .setPositiveButton( "확인", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        result.confirm();
                    }
                })
                .setNegativeButton( "취소", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        result.cancel();
                    }
                })
                .setOnCancelListener(dialog -> result.cancel()).show();

        return true;
    }

    /** onCreateWindow()
     * 목적 : 새 창 요청 시 Sub window(WebView)를 만들어 연결하는 역할
     */
    @Override
    public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {

        // The child WebView reuses this chrome client, so its alerts, progress and nested popups
        // are handled the same way.
        WebView newWebView = new WebView(view.getContext());
        newWebView.getSettings().setJavaScriptEnabled(true);
        newWebView.setWebChromeClient(this);
        newWebView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);

        mWebview.addView(newWebView);
        // Handing the new view back through the transport and sending the message completes the
        // window request; returning true reports that a window was created.
        WebView.WebViewTransport transport = (WebView.WebViewTransport) resultMsg.obj;
        transport.setWebView(newWebView);
        resultMsg.sendToTarget();

        return true;
    }

    @Override
    public void onCloseWindow(WebView window) {
        super.onCloseWindow(window);
        // Removes the child WebView that onCreateWindow added to the main WebView.
        mWebview.removeView(window);
    }

}
