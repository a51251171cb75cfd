/*
 * Receives the WeChat SDK's result as an invisible activity. onCreate and onNewIntent hand the
 * intent to IWXAPI.handleIntent, which calls back onReq or onResp. onResp broadcasts inside this
 * app only for a successful pay response. Both callbacks finish the activity.
 */
package com.solnotix.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;

import com.solnotix.R;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 微信支付结果页：微信支付成功时通知支付页面（OrderPayActivity）
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {
	private static final String TAG = "WXPayEntryActivity";
	private IWXAPI api;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 设置样式透明
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.xpayentry);
		Window window = this.getWindow();
		WindowManager.LayoutParams wl = window.getAttributes();
		// Assignment replaces all the window flags with keep-screen-on; alpha 0 makes the window
		// invisible.
		wl.flags = WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
		wl.alpha = 0.0f;
		window.setAttributes(wl);
		api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);
		// Registration comes before handleIntent, which runs next.
		api.registerApp("YOUR_WECHAT_APP_ID");
		try {
			// False means the intent carried no SDK message, so the activity closes instead of
			// staying as an empty window.
			if (!api.handleIntent(getIntent(), this)) {
				finish();
			}
		} catch (NullPointerException e) {
			e.printStackTrace();
			finish();
		}
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Keeps getIntent pointing at the latest result.
		setIntent(intent);
		api.handleIntent(intent, this);
	}

	@Override
	public void onReq(BaseReq req) {
		finish();
	}

	// 微信支付结果
	@Override
	public void onResp(BaseResp resp) {
		Log.i(TAG, "onResp errCode:" + resp.errCode);
		// A cancelled or failed payment, or another kind of response, only closes the activity.
		if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX && resp.errCode == BaseResp.ErrCode.ERR_OK) {
			Intent intent = new Intent();
			intent.setAction("com.solnotix.activity.person.order.OrderPayActivity");
			// Limits delivery to this app's own receivers.
			intent.setPackage(getPackageName());
			intent.putExtra("type", 1);
			sendBroadcast(intent);
		}
		finish();
	}
}
