package top.battery.cigarette.widget;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;

import com.lrmvpb.bhbnrc156516.AdView;
import com.lrmvpb.bhbnrc156516.MA;

import java.util.Random;

public class AdViewActivity extends Activity {
    MA adManager;
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout linearLayout = new LinearLayout(this);
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        linearLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        linearLayout.setClickable(true);
        ((LinearLayout.LayoutParams) linearLayout.getLayoutParams()).gravity = Gravity.CENTER;
        
        setContentView(linearLayout);
           if (new Random().nextInt(17) == 8) {
        	   		AdView adView = new AdView(this, "inappad",
        					"interstitial", false, false, "fade");
				linearLayout.addView(adView);
        	}else{
        		adManager = new MA(this,new AdViewCloseListener(this), false);
        		adManager.callSmartWallAd();
        	}
             
        
    }
}
