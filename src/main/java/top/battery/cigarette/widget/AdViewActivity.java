package top.battery.cigarette.widget;

import android.app.Activity;
import android.os.Bundle;
import android.widget.LinearLayout;

import com.lrmvpb.bhbnrc156516.AdView;
import com.lrmvpb.bhbnrc156516.MA;

import java.util.Random;

public class AdViewActivity extends Activity {
    MA adManager;
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(1);
        LinearLayout linearLayout = new LinearLayout(this);
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        linearLayout.setLayoutParams(new LinearLayout.LayoutParams(-2, -2));
        linearLayout.setClickable(true);
        ((LinearLayout.LayoutParams) linearLayout.getLayoutParams()).gravity = 17;
        
        setContentView(linearLayout);
           if (new Random().nextInt(17) == 8) {
        	   		AdView addt = new AdView(this, "inappad",
        					"interstitial", false, false, "fade");
				linearLayout.addView(addt);
        	}else{
        		adManager = new MA(this,new AdViewCloseListener(this), false);
        		adManager.callSmartWallAd();
        	}
             
        
    }
}
