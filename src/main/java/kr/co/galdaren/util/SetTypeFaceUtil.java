/*
 * Creates one shared instance on first request, holding a font loaded from assets, and applies
 * that font to TextViews, recursing through a layout.
 */
package kr.co.galdaren.util;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class SetTypeFaceUtil {

    private static SetTypeFaceUtil mInstance = null;

    private Context mContext;
    private Typeface mTypeface;


    private SetTypeFaceUtil(Context context) {

        mContext = context;
        mTypeface = Typeface.createFromAsset(mContext.getAssets(), "fonts/Roboto-Black.ttf");
    }

    /**
     * Keeps the application context, so the singleton does not hold an activity; contexts passed
     * after the first call are ignored.
     */
    public static SetTypeFaceUtil getInstance(Context _context) {

        if (mInstance == null) {

            synchronized (SetTypeFaceUtil.class) {

                if (mInstance == null) {

                    mInstance = new SetTypeFaceUtil(_context.getApplicationContext());
                }
            }
        }

        return mInstance;
    }

    public void setLayoutTypeFace(ViewGroup layout) {

        for (int i = 0; i < layout.getChildCount(); i++) {

            View v = layout.getChildAt(i);

            // Subclasses of TextView such as Button and EditText get the font as well, and their
            // children are not searched.
            if (v instanceof TextView) {

                ((TextView) v).setTypeface(mTypeface);
            } else if (v instanceof ViewGroup) {

                // Recursion reaches nested layouts at any depth.
                setLayoutTypeFace((ViewGroup) v);
            }
        }

    }

    public void setSideBarTypeFace(TextView tv) {

        tv.setTypeface(mTypeface);
    }
}
