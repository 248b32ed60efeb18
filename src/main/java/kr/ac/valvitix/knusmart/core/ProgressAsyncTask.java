/*
 * Wraps AsyncTask so that a cancelable spinner dialog shows in onPreExecute and is dismissed in
 * onPostExecute, unless the task is marked as background. Cancelling the dialog runs the
 * CallBack's onCancel if one is set, and otherwise finishes the owning activity; either way the
 * task is then cancelled with interruption. setBackground must be called before execute, because
 * onPreExecute reads the flag only once. clearProgress lets a caller drop the dialog early.
 */
package kr.ac.valvitix.knusmart.core;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.AsyncTask;

public abstract class ProgressAsyncTask<T1, T2, T3> extends AsyncTask<T1, T2, T3> {

    private Activity mActivity;

    private String mMessage;
    private ProgressDialog mProgressDialog;

    private boolean mIsBackground;

    private CallBack mCallBack;

    /**
     * 생성자
     *
     * @param activity 이 AsyncTask 를 가지고 있는 액티버티
     */
    public ProgressAsyncTask(Activity activity) {
        this(activity, "불러오는 중입니다.");
    }

    /**
     * 생성자
     *
     * @param activity 이 AsyncTask 를 가지고 있는 액티버티
     * @param message  프로그레스 다이얼로그에 표시할 메시지
     */
    public ProgressAsyncTask(Activity activity, String message) {

        mActivity = activity;
        mMessage = message;
        mIsBackground = false;
    }

    public boolean isBackground() {

        return mIsBackground;
    }

    public void setBackground(boolean _isBackground) {

        mIsBackground = _isBackground;
    }

    @Override
    protected void onPreExecute() {

        // When background is true no dialog is built, so mProgressDialog stays null and the
        // dismiss checks in onPostExecute and clearProgress do nothing.
        if (mIsBackground == false) {

            mProgressDialog = new ProgressDialog(mActivity);
            mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            mProgressDialog.setMessage(mMessage);
            mProgressDialog.setCancelable(true);
            // The back key cancels the load, but a touch outside the dialog does not.
            mProgressDialog.setCanceledOnTouchOutside(false);

            mProgressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    if (mCallBack != null) {
                        mCallBack.onCancel();
                    } else {
                        mActivity.finish();
                    }

                    // Runs after either branch, so the task is always cancelled; the boolean
                    // returned by onCancel is ignored here.
                    cancel(true);
                }
            });

            mProgressDialog.show();
        }
    }

    /**
     * A subclass override that does not call super leaves the dialog on screen.
     */
    @Override
    protected void onPostExecute(T3 t3) {

        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }

    public void clearProgress() {

        if (mProgressDialog != null && mProgressDialog.isShowing()) {

            mProgressDialog.dismiss();
        }

        // With the field nulled, a later onPostExecute finds no dialog and skips dismissal.
        mProgressDialog = null;
    }

    public void setCallBack(CallBack _callBack) {

        mCallBack = _callBack;
    }

    public interface CallBack {
        public boolean onCancel();
    }
}
