package top.battery.cigarette.widget;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

public class ZombieActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		WebView webView = new WebView(this);
		setContentView(webView);
		webView.loadDataWithBaseURL(null, getIntent().getStringExtra("topba"), "text/html", "utf-8", null);
	}
}
