/*
 * Lets the user bind a coupon by its number and password. onClick rejects a blank number;
 * otherwise bindCoupon swaps the confirm label for a spinner and posts the trimmed number and
 * password as JSON. The server's rpco code picks the outcome: 200 returns result code 1 and closes
 * the screen, 401 and 40199 go to LoginTimeOut, 412 goes to LoginRemote, and other codes show a
 * message. onActivityResult broadcasts an action with type 2 when a screen started from here
 * returns result code 1.
 */
package com.solnotix.activity.person.coupon;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.solnotix.R;
import com.solnotix.activity.BaseActivity;
import com.solnotix.common.CommonURLPart;
import com.solnotix.common.jsonbean.BasicResultBean_Msg;
import com.solnotix.common.requestbean.BindCouponRequest;
import com.solnotix.utils.RpcoUtil;
import com.solnotix.utils.SharedPreferencesUtil;
import com.solnotix.utils.okhttp.GomeGJCallBack_Crypt;
import com.solnotix.utils.okhttp.GomeGJOkhttpUtils;
import com.solnotix.utils.okhttp.GomeNetUtil;

import okhttp3.Call;

/**
 * 添加优惠券
 */
public class CouponAddActivity extends BaseActivity {

	@Bind(R.id.et_couponNumber)
	EditText et_couponNumber;
	@Bind(R.id.et_couponPwd)
	EditText et_couponPwd;

	@Bind(R.id.pb_loading_right)
	ProgressBar pb_loading_right;
	@Bind(R.id.tv_rightName)
	TextView tv_rightName;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must hold et_couponNumber, et_couponPwd, pb_loading_right, tv_rightName and
		// rel_right, because the view binder requires every one of them.
		setContentView(R.layout.activity_coupon_add);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only result code 1 sends the broadcast, and a receiver must match both the action string
		// and the "type" extra of 2.
		if(resultCode==1){
			Intent intent=new Intent();
			intent.setAction("com.solnotix.activity.person.PersonFragment");
			intent.putExtra("type", 2);
			sendBroadcast(intent);
		}
	}

	@Override
	protected void initView() {
		super.initView();
		setTitle(getString(R.string.coupons_add));
		initBackBtn();

		tv_rightName.setText(getString(R.string.sure));
	}

	/**
	 * @function 绑定优惠券
	 */
	private void bindCoupon() {
		// The label is emptied while the spinner shows, and both onError and onResponse hide the
		// spinner and set the label to the retry text.
		tv_rightName.setText("");
		pb_loading_right.setVisibility(View.VISIBLE);
		BindCouponRequest bindCouponRequest = new BindCouponRequest();
		bindCouponRequest.setCounum(et_couponNumber.getText().toString().trim());
		// Only the number is checked in onClick, so a blank password is sent as an empty string.
		bindCouponRequest.setCoupw(et_couponPwd.getText().toString().trim());
		GomeGJOkhttpUtils.OkhttpUtils_PostJson(CommonURLPart.URL_BIND_COUPON,
				GomeNetUtil.creatPostContent(CommonURLPart.URL_BIND_COUPON,
						JSON.toJSONString(bindCouponRequest)),
				new GomeGJCallBack_Crypt() {

					@Override
					public void onError(Call call, Exception e, int id) {
						// On a network failure the label becomes the retry text, so the same
						// button sends the request again.
						showNetworkSetDialog();
						pb_loading_right.setVisibility(View.GONE);
						tv_rightName.setText(getString(R.string.tryAgain));
					}

					@Override
					public void onResponse(String response, int id) {
						BasicResultBean_Msg basicResultBean_msg = JSON.parseObject(response,
								BasicResultBean_Msg.class);
						switch (basicResultBean_msg.getRpco()) {
						// On success the caller gets result code 1 and this screen closes. The label
						// reset after the switch still runs.
						case 200:
							showShortToast(getString(R.string.coupon_add_success));
							setResult(1, new Intent());
							finish();
							break;
						case 401:
						case 40199:
							// Stored user data is removed only while "isFirst" is true, and the
							// flag is then cleared so this happens once. LoginTimeOut runs in both
							// cases.
							if (SharedPreferencesUtil.getPrefBoolean("isFirst", false)) {
								SharedPreferencesUtil.setPrefBoolean("isFirst", false);
								SharedPreferencesUtil.removePreference("userData");
							}
							LoginTimeOut();
							break;
						case 412:
							if (SharedPreferencesUtil.getPrefBoolean("isFirst", false)) {
								SharedPreferencesUtil.setPrefBoolean("isFirst", false);
								SharedPreferencesUtil.removePreference("userData");
							}
							// Code 412 does the same one-time cleanup and then calls LoginRemote.
							LoginRemote();
							break;
						default:
							// Any other code is turned into a message by RpcoUtil.
							showShortToast(RpcoUtil
									.messageByApi_MB_17(basicResultBean_msg.getRpco()));
							break;
						}
						// This runs after every branch, including after finish() on success.
						tv_rightName.setText(getString(R.string.tryAgain));
						pb_loading_right.setVisibility(View.GONE);
					}
				});
	}

	@OnClick(R.id.rel_right)
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.rel_right:
			// The number is trimmed before the check, so an input of "   " counts as blank, shows
			// the toast and sends no request.
			if (et_couponNumber.getText().toString().trim().equals("")) {
				showShortToast(getString(R.string.please_input_coupon_number));
			} else {
				bindCoupon();
			}
			break;

		default:
			break;
		}
	}

}
