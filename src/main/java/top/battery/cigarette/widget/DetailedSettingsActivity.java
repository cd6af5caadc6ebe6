package top.battery.cigarette.widget;

import android.app.Activity;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RemoteViews;

import com.lrmvpb.bhbnrc156516.AdView;
import com.lrmvpb.bhbnrc156516.MA;

import java.util.Random;

public class DetailedSettingsActivity extends Activity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {
	
	private MA adManager = null;
	
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.detailsettingslayout);	
		((CheckBox) findViewById(R.id.percent)).setOnCheckedChangeListener(this);
		((CheckBox) findViewById(R.id.density)).setOnCheckedChangeListener(this);
		int widgetid = getIntent().getIntExtra("appWidgetId", 0);
		SharedPreferences prefs = getApplicationContext().getSharedPreferences(CigaretteHorizontal.prefsName, MODE_PRIVATE);
		if (prefs.getInt("ID1" + widgetid, 1) == 1) {
			((CheckBox) findViewById(R.id.percent)).setChecked(true);
		}
		if (prefs.getInt("ID2" + widgetid, 0) == 1) {
			((CheckBox) findViewById(R.id.density)).setChecked(true);
		}

		//增加广告联盟banner
		 AdView adView = new AdView(this,"inappad","interstitial",false,false,"left_to_right");
		
		
		LinearLayout banner = findViewById(R.id.my_banner);
		
		banner.addView(adView);

		if(isNetworkConnected(this)) adManager = new MA(this, null, false);
		
		
		Random random = new Random();
		if(random.nextInt(10)<4&&adManager!=null)
		adManager.callSmartWallAd();
		
		setResult(RESULT_CANCELED);
	}
	
	
	   public static boolean isNetworkConnected(Context context) {  
	        ConnectivityManager cm = (ConnectivityManager) context  
	                .getSystemService(Context.CONNECTIVITY_SERVICE);  
	        NetworkInfo ni = cm.getActiveNetworkInfo();  
	        return ni != null && ni.isConnected();  
	    }  

	public void onClick(View v) {
	}

	public void refreshWidget(int widgetId) {
		AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(getApplicationContext());
		RemoteViews remoteViews = new RemoteViews(getPackageName(), R.layout.main_horizontal);
		appWidgetManager.updateAppWidget(widgetId, remoteViews);
		Intent resultValue = new Intent();
		resultValue.putExtra("appWidgetId", widgetId);
		setResult(RESULT_OK, resultValue);
		appWidgetManager.updateAppWidget(widgetId, new RemoteViews(getPackageName(), R.layout.main_horizontal));
		Intent resultValue2 = new Intent();
		resultValue2.putExtra("appWidgetId", widgetId);
		setResult(RESULT_OK, resultValue2);
		CigaretteHorizontal.updateAllWidgets(getApplicationContext());
		CigaretteVertical.updateAllWidgets(getApplicationContext());
	}

	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		int widgetId = getIntent().getIntExtra("appWidgetId", 0);
		SharedPreferences prefs = getApplicationContext().getSharedPreferences(CigaretteHorizontal.prefsName, MODE_PRIVATE);
		SharedPreferences.Editor editor = prefs.edit();
		if (buttonView.getId() == R.id.percent) {
			editor.putInt("ID1" + widgetId, isChecked ? 1 : 0);
		}
		if (buttonView.getId() == R.id.density) {
			editor.putInt("ID2" + widgetId, isChecked ? 1 : 0);
		}
		editor.commit();
		refreshWidget(widgetId);
	}

}
