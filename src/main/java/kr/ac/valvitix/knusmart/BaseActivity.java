package kr.ac.valvitix.knusmart;

import android.app.Activity;

public abstract class BaseActivity extends Activity {

    // 화면 제목(액션바) 설정
    public void setBaseTitle(String title) {
        setTitle(title);
    }

    public abstract void loadUrl(String url);
}
