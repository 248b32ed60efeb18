/*
 * Shows a mobile ID card screen: it gets a JSON user record from the server or from preferences,
 * stores its fields, fills the card views and redraws a PDF417 barcode every 10 seconds. onCreate
 * picks the source: createMobileID with the logged-in user id, or getMobileIDInfo with the
 * intent's MOBILEID/REGNO, which either requests again or reuses the cached USERINFO response.
 * Both paths end in getMobileIDInfoPrivate, which parses the record, writes preferences, derives
 * the shared "mid_type" flag and calls setMobileID. setMobileID starts mTimer, and onDestroy must
 * cancel it. A parse failure leaves this screen through loadUrl to MainActivity.
 */
package kr.ac.valvitix.knusmart;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.lang.reflect.Method;
import java.util.Calendar;
import java.util.Timer;
import java.util.TimerTask;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.pdf417.PDF417Writer;

import kr.ac.valvitix.knusmart.bean.MobileIDInfoBean;
import kr.ac.valvitix.knusmart.component.CustomDialogBuilder;
import kr.co.galdaren.intercode.IntercodeEnc;
import kr.co.galdaren.util.DrawUtil;
import kr.co.galdaren.util.HttpCallBack;
import kr.co.galdaren.util.HttpUtil;
import kr.co.galdaren.util.PrefUtil;
import kr.co.galdaren.util.SetTypeFaceUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class MobileIDActivity extends BaseActivity {

    /**
     * Dialog id handled by onCreateDialog; any other id, including EXIT_DIALOG, makes
     * onCreateDialog return null.
     */
    private static final int PROGRESS_DIALOG = 1;
    private static final int EXIT_DIALOG = 2;
    private Handler mHandler;
    /**
     * True when the screen layout is at least XLARGE (see getDeviceinfo); when false the activity
     * is locked to portrait in onCreate.
     */
    private boolean isTab = false;
    /**
     * Decides whether the progress dialog can be cancelled; nothing in this class reassigns it, so
     * it stays true.
     */
    private boolean mIsExit = true;
    /**
     * Filled from the intent only when a MOBILEID extra exists; otherwise both stay empty strings
     * and are passed on as such.
     */
    private String libid = "";
    private String regno = "";
    /**
     * Created in setMobileID and cancelled in onDestroy; stays null if setMobileID never ran, for
     * example when the request fails.
     */
    private Timer mTimer;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.d("---", "---");
        Log.d("//===========//", "================================================");
        Log.d("", "\n[MobileIDActivity > onCreate() 메소드 : 액티비티 시작 실시]");
        Log.d("//===========//", "================================================");
        Log.d("---", "---");
        // Decided before setContentView so the orientation lock applies to the first layout.
        isTab = getDeviceinfo();
        if(!isTab) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        try {
            Intent intent = getIntent();
            // REGNO is read only alongside MOBILEID; if it is missing, getStringExtra gives null,
            // and in getMobileIDInfo preRegno.equals(null) is false, so that path always makes a
            // fresh request.
            if(intent.hasExtra("MOBILEID")){
                libid = intent.getStringExtra("MOBILEID");
                regno = intent.getStringExtra("REGNO");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        setContentView(R.layout.activity_mobileid);

        String id = UserInfo.getUserId(this);

        // An empty user id is taken as "not logged in": the card is then built from the intent's
        // libid/regno instead of the account id.
        if(id.equals("")) {
            Log.d("---", "---");
            Log.e("//===========//", "================================================");
            Log.d("", "\n[MobileIDActivity > 로그인 안한 경우 > createMobileID() 메소드 호출]");
            Log.e("//===========//", "================================================");
            Log.d("---", "---");
            getMobileIDInfo(libid, regno);
        } else {
            Log.d("---", "---");
            Log.w("//===========//", "================================================");
            Log.d("", "\n[MobileIDActivity > 로그인 한 경우 > createMobileID() 메소드 호출]");
            Log.w("//===========//", "================================================");
            Log.d("---", "---");
            createMobileID(id);
        }

        // The typeface is applied right away, while the card text may only be filled later, once
        // the asynchronous request calls back.
        LinearLayout main = findViewById(R.id.midmain);
        SetTypeFaceUtil.getInstance(MobileIDActivity.this).setLayoutTypeFace(main);
    }

    private void getMobileIDInfo(String mLibid, String mRegno) {
        Log.d("---", "---");
        Log.d("//===========//", "================================================");
        Log.d("", "\n[MobileIDActivity > getMobileIDInfo() 메소드 : 모바일 ID 정보 확인 실시]");
        Log.d("//===========//", "================================================");
        Log.d("---", "---");
        // A network request is made unless a cached response exists and both the stored LIBID and
        // REGNO match the arguments and mRegno is non-empty. Example: stored LIBID "A", REGNO
        // "R1"; a call with ("A","R1") reuses USERINFO, while ("A","R2") or ("A","") sends a new
        // request.
        String userInfoStr = PrefUtil.get(this, "USERINFO", "");
        String preLibid = PrefUtil.get(this, "LIBID", "");
        String preRegno = PrefUtil.get(this, "REGNO", "");
        if(userInfoStr.equals("") || !preLibid.equals(mLibid)){
            createMobileID(mLibid);
        } else {
            if(!(preLibid.equals(mLibid) && preRegno.equals(mRegno))) {
                createMobileID(mLibid);
            } else {
                if(mRegno.equals("")){
                    createMobileID(mLibid);
                } else {
                    // saveFlag 1 re-parses the cached response without overwriting the stored
                    // STATE.
                    getMobileIDInfoPrivate(userInfoStr, 1);
                }
            }
        }
    }

    private void setMobileID(final MobileIDInfoBean data) {
        Log.d("---", "---");
        Log.d("//===========//", "================================================");
        Log.d("", "\n[MobileIDActivity > setMobileID() 메소드 : 모바일 ID 정보 표시 실시]");
        Log.d("//===========//", "================================================");
        Log.d("---", "---");
        final ImageView mImageBarcode;
        final ImageView mImagePhoto;
        final ImageView mImageLogo;
        final TextView mUserName;
        final TextView mUserSosok;
        final TextView mUserHak;
        final TextView mUserNo;
        final TextView mUserSosokTitle;
        final TextView mUserHakTitle;
        final TextView mUserNoTitle;
        final TextView mUserNameTitle;

        mImageBarcode = findViewById(R.id.ImageBarcode);
        mImagePhoto   = findViewById(R.id.ImagePhoto);
        mImageLogo    = findViewById(R.id.ImageLogo);

        mUserName = findViewById(R.id.text_user_name);
        mUserSosok = findViewById(R.id.text_sosok);
        mUserHak = findViewById(R.id.text_hak);
        mUserNo = findViewById(R.id.text_sno);

        mUserSosokTitle  = findViewById(R.id.text_sosok_title);
        mUserHakTitle  = findViewById(R.id.text_hak_title);
        mUserNoTitle  = findViewById(R.id.text_sno_title);
        mUserNameTitle  = findViewById(R.id.text_name_title);

        // A photo is shown only when the field is neither empty nor the literal string "null";
        // otherwise the logo view takes its place.
        if(!data.m_Photo.equals("") && !data.m_Photo.equals("null") && !data.m_Photo.isEmpty()) {
            mImagePhoto.setVisibility(View.VISIBLE);
            mImageLogo.setVisibility(View.GONE);
            createPicture(data.m_LibID, data.m_Photo, mImagePhoto);
        } else {
            mImageLogo.setVisibility(View.VISIBLE);
            mImagePhoto.setVisibility(View.GONE);
        }

        // Each text field gets the same check, so an empty value or the string "null" displays as
        // blank text.
        if(!data.m_Sosok.equals("") && !data.m_Sosok.equals("null") && !data.m_Sosok.isEmpty())
            mUserSosok.setText(data.m_Sosok);
        else
            mUserSosok.setText("");
        if(!data.m_Depart.equals("") && !data.m_Depart.equals("null") && !data.m_Depart.isEmpty()) {
            mUserHak.setText(data.m_Depart);
            // Department names longer than 10 characters drop to 14sp (TextView.setTextSize uses
            // sp) so they fit the row.
            if(data.m_Depart.length() > 10) {
                mUserHak.setTextSize(14);
            }
        } else {
            mUserHak.setText("");
        }
        if(!data.m_Sno.equals("") && !data.m_Sno.equals("null") && !data.m_Sno.isEmpty())
            mUserNo.setText(data.m_Sno);
        else
            mUserNo.setText("");
        if(!data.m_Name.equals("") && !data.m_Name.equals("null") && !data.m_Name.isEmpty())
            mUserName.setText(data.m_Name);
        else
            mUserName.setText("");

        // mid_title must hold at least four comma-separated parts: the screen title, then the
        // labels for the sosok, hak and number rows. With fewer parts, the indexing below throws
        // ArrayIndexOutOfBoundsException.
        String[] list = data.m_mid_title.split(",");

        setBaseTitle(list[0]);

        mUserSosokTitle.setText(list[1]);
        mUserHakTitle.setText(list[2]);
        mUserNoTitle.setText(list[3]);
        // The name label is fixed text and is not taken from mid_title.
        mUserNameTitle.setText("이 름");

        mUserName.bringToFront();
        mUserSosok.bringToFront();
        mUserHak.bringToFront();
        mUserNo.bringToFront();
        //화면 밝기 최대로 설정
        Display newDisplay = getWindowManager().getDefaultDisplay();
        DisplayMetrics metrics = new DisplayMetrics();
        newDisplay.getMetrics(metrics);
        int nWidth = newDisplay.getWidth();
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        // BRIGHTNESS_OVERRIDE_FULL applies only while this window is shown, so the phone's own
        // brightness setting is left as it was.
        attributes.screenBrightness = WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_FULL;
        getWindow().setAttributes(attributes);
        //바코드 발생
        mTimer = new Timer();
        final Handler mHandler = new Handler();
        mTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        createIntercode(data.m_LibID, data.m_Regno, mImageBarcode, nWidth, 50);
                    }
                });
            }
        }, 0, 10000);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops further posts to the Handler after the activity is gone.
        if (mTimer != null) {
            mTimer.cancel();
        }
    }

    private void  createPicture(String LibID, String photo, ImageView mImagePhoto) {
        Log.d("---", "---");
        Log.w("//===========//", "================================================");
        Log.d("", "\n[MobileIDActivity > createPicture() 메소드 : 모바일 ID 사용자 사진 표시 실시]");
        Log.w("//===========//", "================================================");
        Log.d("---", "---");
        try {
            // The photo arrives as Base64 image data. Bad Base64 makes decode throw, and bytes
            // that are not an image make decodeByteArray return null; both cases fall back to the
            // midlogo drawable.
            byte[] ImageByte = Base64.decode(photo, Base64.DEFAULT);
            Bitmap mBitmap = BitmapFactory.decodeByteArray(ImageByte, 0, ImageByte.length);
            if(mBitmap != null) {
                mImagePhoto.setImageBitmap(mBitmap);
                mImagePhoto.setScaleType(ImageView.ScaleType.FIT_XY);
                mImagePhoto.bringToFront();
            } else {
                mImagePhoto.setBackgroundResource(R.drawable.midlogo);
                mImagePhoto.setScaleType(ImageView.ScaleType.FIT_XY);
                mImagePhoto.bringToFront();
            }
        } catch (Exception e) {
            mImagePhoto.setBackgroundResource(R.drawable.midlogo);
            mImagePhoto.setScaleType(ImageView.ScaleType.FIT_XY);
            mImagePhoto.bringToFront();
            e.printStackTrace();
        }
    }

    private void createMobileID(final String id) {
        try {
            Log.d("---", "---");
            Log.d("//===========//", "================================================");
            Log.d("", "\n[MobileIDActivity > createMobileID() 메소드 : http 요청 실시]");
            Log.d("//===========//", "================================================");
            Log.d("---", "---");
            // Request body is a one-field JSON object carrying the student number.
            String json = String.format("{\"stnt_numb\":\"%s\"}", id);
            Log.d("---", "---");
            Log.w("//===========//", "================================================");
            Log.d("", "\n[MobileIDActivity > createMobileID() 메소드 : http 요청 실시]");
            Log.d("", "\n[요청 주소 : " + "https://m.campus.example/smart/s/s255.do" + "]");
            Log.w("//===========//", "================================================");
            Log.d("---", "---");
            HttpUtil.requestWithJson("https://m.campus.example/smart/s/s255.do", json, new HttpCallBack() {
                @Override
                public void callback(final String response) {
                    try {
                        Log.d("---", "---");
                        Log.w("//===========//", "================================================");
                        Log.d("", "\n[MobileIDActivity > createMobileID() 메소드 : http 요청 실시]");
                        Log.w("//===========//", "================================================");
                        Log.d("---", "---");
                        JSONObject responseJson = new JSONObject(response);
                        // Any result other than "success" is turned into an exception carrying
                        // result_msg, so server errors and JSON parse errors reach the same alert
                        // dialog.
                        if (responseJson.getString("result").equals("success")) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    Log.d("---", "---");
                                    Log.e("//===========//", "================================================");
                                    Log.d("", "\n[MobileIDActivity > createMobileID() 메소드 : http 요청 실시]");
                                    Log.d("", "\n[로직 : 응답 값 데이터 저장 수행 실시]");
                                    Log.d("", "\n[디버깅 : 체크 [1]]");
                                    Log.e("//===========//", "================================================");
                                    Log.d("---", "---");
                                    // The record is parsed and shown first with saveFlag 0, so
                                    // STATE is stored; the raw response is then cached as USERINFO
                                    // for getMobileIDInfo to reuse. It is cached even if parsing
                                    // fails and the screen navigates away.
                                    getMobileIDInfoPrivate(response, 0);
                                    PrefUtil.set(MobileIDActivity.this, "USERINFO", response);
                                }
                            });
                        } else {
                            throw new Exception(responseJson.getString("result_msg"));
                        }
                    } catch (final Exception e) {
                        e.printStackTrace();
                        new CustomDialogBuilder(MobileIDActivity.this)
                                .setTitle("알림")
                                .setMessage(e.getMessage())
                                .setNeutralButton("확인", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface arg0, int arg1) {
                                    }
                                })
                                .setCancelable(false)
                                .show();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void getMobileIDInfoPrivate (String response, int saveFlag) {
        Log.d("---", "---");
        Log.d("//===========//", "================================================");
        Log.d("", "\n[MobileIDActivity > getMobileIDInfoPrivate() 메소드 : 사용자 정보 저장 실시]");
        Log.d("//===========//", "================================================");
        Log.d("---", "---");
        // mid_type is cleared first, so if parsing throws before the final state check it is left
        // empty rather than holding a stale value.
        PrefUtil.set(getApplication(),"mid_type", "");
        MobileIDInfoBean data = new MobileIDInfoBean();
        try {
            JSONObject responseJson = new JSONObject(response);
            JSONObject json = responseJson.getJSONObject("data");
            data.m_LibID = json.getString("libid");
            data.m_Regno = json.getString("regno");
            data.m_Sosok = json.getString("mast_unko");
            data.m_Depart = json.getString("mast_psko");
            data.m_Sno = json.getString("mast_idno");
            data.m_Name = json.getString("name");
            data.m_Photo = json.getString("mast_fdat");
            data.m_State = json.getString("state");
            data.m_mid_type = json.getString("mid_type");
            // This server value is always overwritten by the state check below; the raw type is
            // kept separately under MID_TYPE.
            PrefUtil.set(getApplication(),"mid_type", json.getString("mid_type"));
            data.m_mid_title = json.getString("mid_title");

            // LIBID and REGNO are the keys getMobileIDInfo compares against to decide whether the
            // cache can be reused.
            PrefUtil.set(this, "LIBID", data.m_LibID);
            PrefUtil.set(this, "REGNO", data.m_Regno);
            PrefUtil.set(this, "SOSOK", data.m_Sosok);
            PrefUtil.set(this, "DEPART", data.m_Depart);
            PrefUtil.set(this, "SNO", data.m_Sno);
            PrefUtil.set(this, "NAME", data.m_Name);
            PrefUtil.set(this, "PHOTO", data.m_Photo);
            PrefUtil.set(this, "MID_TYPE", data.m_mid_type);
            // STATE is written only for a fresh server response (saveFlag 0), not when a cached
            // response is replayed.
            if(saveFlag == 0) {
                PrefUtil.set(this, "STATE", data.m_State);
            }

            //사용자 구분 체크
            int state = 0;
            // A non-numeric state leaves the value at 0.
            try {
                state = Integer.parseInt(data.m_State);
            }catch (Exception e)  {
                e.printStackTrace();
            }

            // Example: state "3" gives mid_type "R"; "0", "-1" or "abc" give "".
            if(data.m_State.equals("1") || state > 0) {
                PrefUtil.set(getApplication(),"mid_type", "R");
            } else {
                PrefUtil.set(getApplication(),"mid_type", "");
            }

            Log.d("---", "---");
            Log.e("//===========//", "================================================");
            Log.d("", "\n[MobileIDActivity > getMobileIDInfoPrivate() 메소드 : 사용자 정보 저장 실시]");
            Log.d("", "\n[MID_TYPE 사용 가능 여부 : " + PrefUtil.get(getApplication(),"mid_type", "") + "]");
            Log.d("", "\n[원본 STATE : " + data.m_State + "]");
            Log.d("", "\n[디버깅 : 체크 [2]]");
            Log.e("//===========//", "================================================");
            Log.d("---", "---");
            setMobileID(data);
        } catch (JSONException e2) {
            loadUrl("https://m.campus.example/smart/s000/s255a.jsp");
            e2.printStackTrace();
        }
    }

    @Override
    protected Dialog onCreateDialog(int id) {
        Log.d("---", "---");
        Log.d("//===========//", "================================================");
        Log.d("", "\n[MobileIDActivity > onCreateDialog() 메소드 : 실행 실시]");
        Log.d("//===========//", "================================================");
        Log.d("---", "---");
        ProgressDialog pro = null;
        switch (id) {
            // Builds an indeterminate spinner; when it is cancelable, the cancel listener does
            // nothing beyond dismissing it.
            case PROGRESS_DIALOG:
                pro = new ProgressDialog(this);
                pro.setMessage("데이터를 불러오는 중입니다.");
                pro.setIndeterminate(true);
                pro.setCancelable(mIsExit);
                if (mIsExit) {
                    pro.setOnCancelListener(new DialogInterface.OnCancelListener() {
                        public void onCancel(DialogInterface dialog) {
                        }
                    });
                }
                pro.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                return pro;
            default:
                break;
        }
        return null;
    }

    @Override
    public void loadUrl(String url) {
        Log.d("---", "---");
        Log.d("//===========//", "================================================");
        Log.d("", "\n[MobileIDActivity > loadUrl() 메소드 : 웹뷰 로드 수행 실시]");
        Log.d("", "\n[주소 : " + url + "]");
        Log.d("", "\n[로직 : MobileIDActivity > MainActivity 인텐트 이동]");
        Log.d("//===========//", "================================================");
        Log.d("---", "---");
        // Overrides BaseActivity so any URL load leaves this screen and hands the URL to
        // MainActivity as the "URL" extra.
        Intent intent = new Intent(this, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        intent.putExtra("URL", url);
        // setFlags replaces every flag set before, including NO_ANIMATION; the
        // overridePendingTransition(0, 0) calls are what suppress the transition. With
        // CLEAR_TOP|SINGLE_TOP, an existing MainActivity in the task is brought back and the
        // activities above it are cleared.
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        overridePendingTransition(0, 0);
        // finish removes this card screen, so Back does not return to it.
        finish();
        overridePendingTransition(0, 0);
    }

    private void createIntercode(String id, String regno, ImageView imageBarcode, int nWidth, int size) {
        // ANDROID_ID ties the barcode payload to this device.
        String androidId = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
        try {
            byte[] code = new IntercodeEnc().encode(getCodebyte(id, regno, androidId), 0);
            // ISO-8859-1 maps each byte 0–255 to one char, so the encoded bytes pass through the
            // String into PDF417 without change.
            BitMatrix matrix = new PDF417Writer().encode(new String(code, "ISO-8859-1"), BarcodeFormat.PDF_417, nWidth, size);
            // PDF417Writer는 원래 크기보다 작게 줄이지 않으므로 요청한 크기로 맞춘다
            imageBarcode.setImageBitmap(Bitmap.createScaledBitmap(DrawUtil.getBitmap(matrix), nWidth, size, false));
        } catch (Exception e) {
            // On any failure the previous barcode image stays on screen until the next timer tick.
            e.printStackTrace();
        }
    }

    private byte[] getCodebyte(String id, String regno, String androidId) {
        Log.d("---", "---");
        Log.d("//===========//", "================================================");
        Log.d("", "\n[MobileIDActivity > getCodebyte() 메소드 : 실행 실시]");
        Log.d("//===========//", "================================================");
        Log.d("---", "---");
        // Payload layout: id, regno and ANDROID_ID, each followed by "\n", then the time code
        // left-padded with zeros to 10 digits.
        StringBuilder mStrbuf = new StringBuilder();
        mStrbuf.append(id);
        mStrbuf.append("\n");

        mStrbuf.append(regno);
        mStrbuf.append("\n");
        mStrbuf.append(androidId);
        mStrbuf.append("\n");
        int mTimei = getTimeBarcode();

        // Example: mTimei 4 gives "000000000" + "4" = "0000000004"; since getTimeBarcode returns
        // 0–22, the code never has more than two digits.
        String result = "0000000000";
        result = result.substring(0, 10 - Integer.toString(mTimei).length())+mTimei;

        mStrbuf.append(result);
        // getBytes uses the platform default charset.
        return mStrbuf.toString().getBytes();
    }

    private int getTimeBarcode() {
        Log.d("---", "---");
        Log.d("//===========//", "================================================");
        Log.d("", "\n[MobileIDActivity > getTimeBarcode() 메소드 : 실행 실시]");
        Log.d("//===========//", "================================================");
        Log.d("---", "---");
        Calendar mCalendar = Calendar.getInstance();
        // Counts minutes from the day of month (DATE is 1–31), so the count restarts each month.
        // Example: day 3 at 14:37 gives 3*1440 + 14*60 + 37 = 5197.
        int timeCode = (mCalendar.get(Calendar.DATE) * 24 * 60) + (mCalendar.get(Calendar.HOUR_OF_DAY) * 60) + mCalendar.get(Calendar.MINUTE);

        // Dividing by 5 makes the value change only at 5-minute boundaries, and the modulo keeps
        // it in 0–22. Example: 5197/5 = 1039 and 1039 % 23 = 4. Between boundaries, the 10-second
        // refresh passes the same payload to IntercodeEnc.
        timeCode = timeCode / 5;
        timeCode = timeCode % 23;
        return timeCode;
    }

    private boolean getDeviceinfo() {
        Log.d("---", "---");
        Log.d("//===========//", "================================================");
        Log.d("", "\n[MobileIDActivity > getDeviceinfo() 메소드 : 실행 실시]");
        Log.d("//===========//", "================================================");
        Log.d("---", "---");
        Configuration config = getResources().getConfiguration();
        try {
            // isLayoutSizeAtLeast is looked up and called through reflection; if the lookup or the
            // call fails, false is returned and the device is treated as a phone.
            Method isLayoutSizeAtLeastMethod = Configuration.class.getMethod("isLayoutSizeAtLeast", int.class);
            return (boolean)isLayoutSizeAtLeastMethod.invoke(config, Configuration.SCREENLAYOUT_SIZE_XLARGE);
        }catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

}
