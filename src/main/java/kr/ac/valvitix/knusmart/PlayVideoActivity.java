package kr.ac.valvitix.knusmart;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.widget.MediaController;
import android.widget.VideoView;

// 홍보 동영상 전체 화면 재생, 재생이 끝나면 닫힘
public class PlayVideoActivity extends Activity {

    private static final String VIDEO_URL = "https://m.campus.example/smart/movie/intro.mp4";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        VideoView videoView = new VideoView(this);
        setContentView(videoView);
        videoView.setMediaController(new MediaController(this));
        videoView.setOnCompletionListener(mp -> finish());
        videoView.setVideoURI(Uri.parse(VIDEO_URL));
        videoView.start();
    }
}
