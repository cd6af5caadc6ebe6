package top.battery.cigarette.widget;

import com.lrmvpb.bhbnrc156516.AdListener;

class AdViewCloseListener implements AdListener {
	final AdViewActivity activity;

	AdViewCloseListener(AdViewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onAdClosed() {
		activity.finish();
	}
}
