/*
 * Acts as an invisible screen that receives the results WeChat sends back to the app. When a login
 * authorization succeeds, it posts the returned code to the login endpoint and caches the token if
 * the server accepts it. It then broadcasts the outcome to the login screen, using type 1 for
 * success and type 2 for any failure. `onCreate` and `onNewIntent` pass each incoming intent to
 * the SDK, which calls `onReq` or `onResp`.
 */
package com.solnotix.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;

import com.alibaba.fastjson.JSON;
import com.solnotix.R;
import com.solnotix.common.CommonURLPart;
import com.solnotix.common.jsonbean.BasicResultBean;
import com.solnotix.utils.BaseUtil;
import com.solnotix.utils.okhttp.GomeGJCallBack_Crypt;
import com.solnotix.utils.okhttp.GomeGJOkhttpUtils;
import com.solnotix.utils.okhttp.GomeNetUtil;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import okhttp3.Call;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {
	private static final String TAG = "WXEntryActivity";
	private IWXAPI api;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 设置样式透明
		requestWindowFeature(Window.FEATURE_NO_TITLE);// android系统默认带有标题栏
		setContentView(R.layout.xpayentry);
		Window window = this.getWindow();
		WindowManager.LayoutParams wl = window.getAttributes();
		// Assigning `flags` replaces any existing window flags instead of adding to them. An alpha
		// of 0 makes the window fully transparent, so the user never sees this screen.
		wl.flags = WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
		wl.alpha = 0.0f;
		window.setAttributes(wl);
		// The same app id must be used for creating and registering the API object, or WeChat will
		// not route results here.
		api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);
		api.registerApp("YOUR_WECHAT_APP_ID");
		try {
			// A false result means the SDK could not handle the intent, so no callback will come
			// and the screen is closed right away.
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
		Log.i(TAG, "onNewIntent");
		// Storing the new intent means later `getIntent` calls return it rather than the one that
		// first started the activity.
		setIntent(intent);
		api.handleIntent(intent, this);
	}

	// 微信发送请求到第三方应用时，会回调到该方法
	@Override
	public void onReq(BaseReq req) {
		Log.i(TAG, "onReq");
		Log.i(TAG, "============================================>onReq");
		finish();
	}

	// 第三方应用发送到微信的请求处理后的响应结果，会回调到该方法
	@Override
	public void onResp(BaseResp resp) {

		Log.i(TAG, "============================================>onResp" + resp.toString());
		if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
			// The cast requires a successful response to be a login authorization response; the
			// code is single-use and is exchanged by the server.
			String code = ((SendAuth.Resp) resp).code;
			Log.i(TAG, "============================================>onResp  sendAuthResp.errCode:" + resp.errCode);
			// `finish` is left to the network callbacks, so the activity stays open until the
			// request completes or fails.
			GomeGJOkhttpUtils.OkhttpUtils_PostJson(CommonURLPart.URL_WX_LOGIN,
					GomeNetUtil.createWXLoginParams(code),
					new GomeGJCallBack_Crypt() {

						@Override
						public void onError(Call call, Exception e, int id) {
							// Type 2 tells the login screen the attempt failed. Setting the
							// package keeps the broadcast inside this app.
							Intent intent = new Intent();
							intent.setAction("com.solnotix.activity.person.user.LoginActivity");
							intent.setPackage(WXEntryActivity.this.getPackageName());
							intent.putExtra("type", 2);
							sendBroadcast(intent);
							BaseUtil.showToast(WXEntryActivity.this, "网络连接失败");
							finish();
						}

						@Override
						public void onResponse(String response, int id) {
							BasicResultBean resultBean = JSON.parseObject(
									response, BasicResultBean.class);
							// An `rpco` of 200 means the server accepted the login, and the whole
							// response string is handed to `cacheToken`.
							if (resultBean.getRpco() == 200) {
								GomeNetUtil.cacheToken(response);
								Intent intent = new Intent();
								intent.setAction("com.solnotix.activity.person.user.LoginActivity");
								intent.setPackage(WXEntryActivity.this.getPackageName());
								intent.putExtra("type", 1);
								sendBroadcast(intent);
							} else {
								BaseUtil.showToast(WXEntryActivity.this, "微信登陆失败");
								Intent intent = new Intent();
								intent.setAction("com.solnotix.activity.person.user.LoginActivity");
								intent.setPackage(WXEntryActivity.this.getPackageName());
								intent.putExtra("type", 2);
								sendBroadcast(intent);
							}
							finish();
						}
					});
		}else if (resp.errCode == BaseResp.ErrCode.ERR_AUTH_DENIED){
			BaseUtil.showToast(this, "用户未授权");
			Intent intent = new Intent();
			intent.setAction("com.solnotix.activity.person.user.LoginActivity");
			intent.setPackage(getPackageName());
			intent.putExtra("type", 2);
			sendBroadcast(intent);
			finish();
		}else if (resp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL){
			Log.i(TAG, "============================================>onResp  BaseResp.ErrCode.ERR_USER_CANCEL");
			BaseUtil.showToast(this, "用户取消");
			Intent intent = new Intent();
			intent.setAction("com.solnotix.activity.person.user.LoginActivity");
			intent.setPackage(getPackageName());
			intent.putExtra("type", 2);
			sendBroadcast(intent);
			finish();
		}else{
			// Any other error code is reported as a failure without a toast.
			Log.i(TAG, "============================================>onResp  else");
			Intent intent = new Intent();
			intent.setAction("com.solnotix.activity.person.user.LoginActivity");
			intent.setPackage(getPackageName());
			intent.putExtra("type", 2);
			sendBroadcast(intent);
			finish();
		}
	}
}
