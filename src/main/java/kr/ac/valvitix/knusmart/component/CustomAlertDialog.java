/*
 * AlertDialog subclass that, once its views are created, applies the app font to the dialog's
 * content view.
 */
package kr.ac.valvitix.knusmart.component;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import kr.co.galdaren.util.SetTypeFaceUtil;

public class CustomAlertDialog extends AlertDialog {

    private Context mContext;

    public CustomAlertDialog(Context context) {
        super(context);

        mContext = context;

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 폰트 적용
        SetTypeFaceUtil typeFaceUtil = SetTypeFaceUtil.getInstance(mContext);
        // Runs after super.onCreate so the dialog's views exist; a ViewGroup root gets the layout
        // typeface, a lone TextView the side-bar typeface, and any other view is left as it is.
        View v = findViewById(android.R.id.content);
        if (v instanceof ViewGroup) {
            typeFaceUtil.setLayoutTypeFace((ViewGroup)v);
        } else if (v instanceof TextView) {
            typeFaceUtil.setSideBarTypeFace((TextView)v);
        }

    }


}
