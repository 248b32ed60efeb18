/*
 * Controls how the main WebView loads pages: it asks before accepting an invalid SSL certificate,
 * turns load errors into toasts while hiding the shared progress bar, and decides per URL whether
 * to hand a link to another app, clear the login session or load it in the same WebView. After
 * each page finishes it flushes cookies to storage and passes the page title to BaseActivity. The
 * activity layout must contain the progress view, and the activity must be a BaseActivity.
 */
package kr.ac.valvitix.knusmart.core;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.util.Log;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.Toast;

import kr.ac.valvitix.knusmart.BaseActivity;
import kr.ac.valvitix.knusmart.R;
import kr.co.galdaren.util.PrefUtil;

public class KNUWebViewClient extends WebViewClient {
	
	private Activity mActivity;
	private WebView mWebview;
	private ProgressBar mProgress;
	/**
	 * Assigned only when a logout URL is handled.
	 */
	private CookieManager mCookieManager;
	
	public KNUWebViewClient(Activity activity, WebView webView) {
		mActivity = activity;
		mWebview = webView;
		mProgress = activity.findViewById(R.id.progress);
	}

	// SSL 오류 시 사용자에게 진행 여부 확인
	@Override
	public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
		Log.d("---", "---");
		Log.d("//===========//", "================================================");
		Log.d("", "\n[KNUWebViewClient > onReceivedSslError() 메소드 : 실행 실시]");
		Log.d("//===========//", "================================================");
		Log.d("---", "---");
		// Every way out of the dialog answers the handler: continue proceeds, while cancel or
		// dismissing with back cancels the load.
		AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
		builder.setMessage(R.string.notification_error_ssl_cert_invalid);
		builder.setPositiveButton("continue", (dialog, which) -> handler.proceed());
		builder.setNegativeButton("cancel", (dialog, which) -> handler.cancel());
		builder.setOnCancelListener(dialog -> handler.cancel());
		final AlertDialog dialog = builder.create();
		dialog.show();
	}

	@Override
	public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {

		// Each listed code hides the progress bar, most with a toast naming the code; a 500 or any
		// unlisted code leaves the bar as it is.
		switch (errorCode) {
			case ERROR_AUTHENTICATION:
				Toast.makeText(mActivity, "ERROR_AUTHENTICATION", Toast.LENGTH_SHORT).show();
				mProgress.setVisibility(View.GONE);
				break; // 서버에서 사용자 인증 실패
			case ERROR_BAD_URL:
				mProgress.setVisibility(View.GONE);
				break; // 잘못된 URL
			case ERROR_CONNECT:
				Toast.makeText(mActivity, "ERROR_CONNECT", Toast.LENGTH_SHORT).show();
				mProgress.setVisibility(View.GONE);
				break; // 서버로 연결 실패
			case ERROR_FAILED_SSL_HANDSHAKE:
				Toast.makeText(mActivity, "ERROR_FAILED_SSL_HANDSHAKE", Toast.LENGTH_SHORT).show();
				mProgress.setVisibility(View.GONE);
				break; // SSL handshake를 수행하지 못함
			case ERROR_FILE:
				Toast.makeText(mActivity, "ERROR_FILE", Toast.LENGTH_SHORT).show();
				mProgress.setVisibility(View.GONE);
				break; // 일반 파일 오류
			case ERROR_FILE_NOT_FOUND:
				Toast.makeText(mActivity, "ERROR_FILE_NOT_FOUND", Toast.LENGTH_SHORT).show();
				mProgress.setVisibility(View.GONE);
				break; // 파일을 찾을 수 없게 됨
			case ERROR_HOST_LOOKUP:
				Toast.makeText(mActivity, "ERROR_HOST_LOOKUP", Toast.LENGTH_SHORT).show();
				mProgress.setVisibility(View.GONE);
				break; // 서버 또는 프록시 호스트 이름 조회 실패
			case ERROR_UNSUPPORTED_SCHEME:
				Toast.makeText(mActivity, "3G 또는 Wifi 상태가 좋지않습니다. 네트워크 상태를 체크해 주십시오..", Toast.LENGTH_SHORT).show();
				mProgress.setVisibility(View.GONE);
				break; // 지원되지 않는 URI 스킴
			case ERROR_PROXY_AUTHENTICATION:
				Toast.makeText(mActivity, "ERROR_PROXY_AUTHENTICATION", Toast.LENGTH_SHORT).show();
				mProgress.setVisibility(View.GONE);
				break; // 프록시에서 사용자 인증 실패
			case ERROR_REDIRECT_LOOP:
				Toast.makeText(mActivity, "ERROR_REDIRECT_LOOP", Toast.LENGTH_SHORT).show();
				mProgress.setVisibility(View.GONE);
				break; // 너무 많은 리디렉션
			// ERROR_IO falls through to the timeout case, so both show the timeout toast and
			// reload the current page.
			case ERROR_IO: // 서버와 읽기/쓰기 오류 발생
			case ERROR_TIMEOUT:
				Toast.makeText(mActivity, "연결시간 초과입니다. 새로고침을 시작합니다.", Toast.LENGTH_SHORT).show();
				mProgress.setVisibility(View.GONE);
				mWebview.reload();
				break; // 연결 시간 초과
			case ERROR_TOO_MANY_REQUESTS:
				Toast.makeText(mActivity, "ERROR_TOO_MANY_REQUESTS", Toast.LENGTH_SHORT).show();
				mProgress.setVisibility(View.GONE);
				break; // 페이지 로드중 너무 많은 요청 발생
			case ERROR_UNKNOWN:
				mProgress.setVisibility(View.GONE);
				break; // 일반 오류
			case ERROR_UNSUPPORTED_AUTH_SCHEME:
				Toast.makeText(mActivity, "ERROR_UNSUPPORTED_AUTH_SCHEME", Toast.LENGTH_SHORT).show();
				mProgress.setVisibility(View.GONE);
				break; // 지원되지 않는 인증 체계
			case 500:
				break;
			default:
				break;
		}

	}

	// 웹페이지에서 사용되는 링크들이 동작하기 위한 작업이 수행되는 코드들을 담기 위해 오버라이드 된 메소드
	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		Log.e("loadUrl", url + "<-");

		// ===== 웹 주소 필터링 =====
		if( url.startsWith("intent:") ) {
			
			try {
				Log.d("---", "---");
				Log.d("//===========//", "================================================");
				Log.d("", "\n[KNUWebViewClient > shouldOverrideUrlLoading() 메소드 : 실행 실시]");
				Log.d("//===========//", "================================================");
				Log.d("---", "---");

				// Marks the parsed intent browsable and clears any explicit component and
				// selector, so it can only reach an app through normal intent resolution. If the
				// target package has no launcher entry, the store page for that package opens
				// instead; a parse or launch failure is printed and the URL is still reported as
				// handled, so the WebView never loads it.
				Intent excuteIntent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
				excuteIntent.addCategory(Intent.CATEGORY_BROWSABLE);
				excuteIntent.setComponent(null);
				excuteIntent.setSelector(null);
				if (mActivity.getPackageManager().getLaunchIntentForPackage(excuteIntent.getPackage()) != null) {
						mActivity.startActivity(excuteIntent);
				} else {
					Intent intent = new Intent(Intent.ACTION_VIEW);
					intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
					intent.setData(Uri.parse("market://details?id="+ excuteIntent.getPackage()));
					mActivity.startActivity(intent);
				}
				return true;
				
			} catch( Exception e ) {
				e.printStackTrace();
				return true;
			}
		}

		if(url.startsWith("tel:")) {
			// Opens the dialer with the number filled in rather than placing the call.
			Intent phoneIntent = new Intent(Intent.ACTION_DIAL, Uri.parse(url));
			mActivity.startActivity(phoneIntent);
			return true;
		}

		if(url.startsWith("mailto:")) {
			Intent i = new Intent(Intent.ACTION_SEND);
			// Splits on ':' or '?' and keeps the second part, so "mailto:X?subject=Y" gives the
			// address "X" and drops the subject.
			i.putExtra(Intent.EXTRA_EMAIL, new String[]{url.split("[:?]")[1]});
			i.setType("text/plain");
			mActivity.startActivity(i);
			return true;
		}
		// ===== 세션 종료 logout 처리 =====
		if ( url.contains("logout") || url.startsWith("logout")) {
			mCookieManager = CookieManager.getInstance();
			mCookieManager.removeAllCookie();
			PrefUtil.set(mActivity, "LIBID", "");
			PrefUtil.set(mActivity, "REGNO", "");
			PrefUtil.set(mActivity, "SOSOK", "");
			PrefUtil.set(mActivity, "DEPART", "");
			PrefUtil.set(mActivity, "SNO", "");
			PrefUtil.set(mActivity, "NAME", "");
			PrefUtil.set(mActivity, "PHOTO", "");
			PrefUtil.set(mActivity, "STATE", "");
			PrefUtil.set(mActivity, "USERINFO", "");
			view.reload();
			return true;
		}

		// Once there is history, links are loaded here and reported as handled; on the first page
		// the default result lets the WebView load the URL itself.
		if(view.canGoBack()) {
			view.loadUrl(url);
			return true;
		}
		return super.shouldOverrideUrlLoading(view, url);
	}

	// 페이지 로딩 시작 시 발생하는 이벤트 처리용 메소드
	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) {
		super.onPageStarted(view, url, favicon);
		// Each page starts at 100% scale, and only URLs containing domian5.asp start at 200%.
		view.setInitialScale( 100 );
		if (url.contains("domian5.asp")) {
			view.setInitialScale( 200 );
		}
	}

	// 페이지 로딩 완료 후 혹은 로딩 중 링크 체인이나 리다이렉션이 발생했을 때 발생하는 이벤트 처리용 메소드
	@Override
	public void onPageFinished(WebView view, String url) {
		super.onPageFinished(view, url);
		// Writes the session cookies to persistent storage so a login made in this page is kept
		// for later reads.
		CookieSyncManager.getInstance().sync();
		String title = view.getTitle();
		((BaseActivity) mActivity).setBaseTitle(title);

		Log.d("download flag = ", "==" + PrefUtil.get(mActivity, "down", false));
		PrefUtil.get(mActivity, "down", false);
	}
}
