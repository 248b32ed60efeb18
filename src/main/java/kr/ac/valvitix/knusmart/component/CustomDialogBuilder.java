/*
 * AlertDialog.Builder whose show() builds and shows the dialog through the standard builder, then
 * applies the app font to the shown dialog's content view.
 */
package kr.ac.valvitix.knusmart.component;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import kr.co.galdaren.util.SetTypeFaceUtil;

public class CustomDialogBuilder extends AlertDialog.Builder {

    private Context mContext;

    public CustomDialogBuilder(Context context) {
        super(context);
        mContext = context;
    }

    @Override
    public AlertDialog show() {

        AlertDialog alert = null;
        // The font can only be applied after super.show(), once the content view exists. Any
        // exception while showing or styling makes this return null, so callers must handle a null
        // dialog.
        try {
            alert = super.show();

            // 폰트 적용
            SetTypeFaceUtil typeFaceUtil = SetTypeFaceUtil.getInstance(mContext);
            View v = alert.findViewById(android.R.id.content);
            if (v instanceof ViewGroup) {
                typeFaceUtil.setLayoutTypeFace((ViewGroup)v);
            } else if (v instanceof TextView) {
                typeFaceUtil.setSideBarTypeFace((TextView)v);
            }

        } catch(Exception e) {
            return null;
        }

        return alert;
    }
}
