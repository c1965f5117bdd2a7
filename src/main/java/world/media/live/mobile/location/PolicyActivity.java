/*
 * Shows the privacy page in a title-less WebView when a network connection is available, and
 * otherwise only shows a toast asking the user to check the connection. onCreate gets the address
 * from SplashActivity.stringWorldMediaPrivacy(), checks connectivity, configures the WebView, and
 * then calls refreshWebView to load it.
 */
package world.media.live.mobile.location;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

public class PolicyActivity extends Activity {

    /** Hold the url of our policy page. */
    public String privacyUrl;
    public WebView webView;

    @Override
    public void onBackPressed() {
	super.onBackPressed();
	finish();
    }

    /** Called when the activity is first created. */
    @Override
    public void onCreate(Bundle savedInstanceState) {
	super.onCreate(savedInstanceState);
	requestWindowFeature(Window.FEATURE_NO_TITLE);
	setContentView(R.layout.policy_activity);

	privacyUrl = SplashActivity.stringWorldMediaPrivacy();
	
	ConnectivityManager conMgr = (ConnectivityManager)getSystemService(Context.CONNECTIVITY_SERVICE);
	//  check if you connect mobile data or wifi to internet

	boolean isConnected = false;
    NetworkInfo activeNetwork = conMgr.getActiveNetworkInfo();
    // All four checks must pass; the later calls fetch the active network again instead of reusing
    // activeNetwork.
    if (activeNetwork != null && activeNetwork.isConnectedOrConnecting() && conMgr.getActiveNetworkInfo().isAvailable()
	            && conMgr.getActiveNetworkInfo().isConnected()) {
	        isConnected = true;
	    }
	if (isConnected) {
	    webView = findViewById(R.id.webView);
	    // A plain WebViewClient keeps link navigation inside this WebView instead of passing it to
	    // a browser.
	    webView.setWebViewClient(new WebViewClient());

	    WebSettings webSettings = webView.getSettings();
	    // A wide viewport combined with overview mode scales the page to fit the screen width.
	    webSettings.setUseWideViewPort(true);
	    webSettings.setLoadWithOverviewMode(true);

	    webSettings.setSupportZoom(true);
	    webSettings.setBuiltInZoomControls(true);

	    refreshWebView(webView);
	} else {
	    Toast.makeText(getApplicationContext(), "Please Check Your Internet Connection...", Toast.LENGTH_LONG).show();
	}
    }

    /**
     * Ignores its view argument and needs webView to be set, which onCreate does only when
     * connected.
     */
    public void refreshWebView(View view) {
	webView.loadUrl(privacyUrl);
    }
}
