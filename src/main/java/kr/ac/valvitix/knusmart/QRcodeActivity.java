package kr.ac.valvitix.knusmart;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.qrcode.QRCodeWriter;

import kr.ac.valvitix.knusmart.component.CustomDialogBuilder;
import kr.co.galdaren.util.DrawUtil;
import kr.co.galdaren.util.PrefUtil;

// 모바일 학생증 QR 코드 화면
public class QRcodeActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        String libid = PrefUtil.get(this, "LIBID", "");
        if (libid.equals("")) {
            new CustomDialogBuilder(this)
                    .setTitle("알림")
                    .setMessage("모바일 학생증을 먼저 발급받아 주십시오.")
                    .setNeutralButton("확인", (dialog, which) -> finish())
                    .setCancelable(false)
                    .show();
            return;
        }

        setContentView(R.layout.activity_qrcode);
        try {
            ImageView imageQRcode = findViewById(R.id.image_qrcode);
            imageQRcode.setImageBitmap(DrawUtil.getBitmap(new QRCodeWriter().encode(libid, BarcodeFormat.QR_CODE, 400, 400)));
        } catch (WriterException e) {
            e.printStackTrace();
        }
        ((TextView) findViewById(R.id.text_user_name)).setText(PrefUtil.get(this, "NAME", ""));
        ((TextView) findViewById(R.id.text_sno)).setText(PrefUtil.get(this, "SNO", ""));
    }
}
