/*
 * Runs one page of the RecoverStepActivity flow: it shows a model and its price, lets the user
 * pick an address and a service date, then places the order with two requests in sequence. A
 * broadcast of type 1 delivers price, product name and a property map from the host, and initData
 * renders them. Choosing an address reruns the price estimate with that address's area added to
 * propMap. The submit button is enabled only when canSubmit sees an address, a date timestamp and
 * addressOk all set. Submitting first posts a temporary order, and its returned oid is then used
 * to save the final order and open OrderResultActivity.
 */
package com.solnotix.activity.home.recover;

import android.app.DatePickerDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.solnotix.R;
import com.solnotix.activity.BaseFragment;
import com.solnotix.activity.home.AddressSelectActivity;
import com.solnotix.activity.home.OrderResultActivity;
import com.solnotix.activity.person.user.LoginActivity;
import com.solnotix.common.CommonURLPart;
import com.solnotix.common.GomeGJConfig;
import com.solnotix.common.jsonbean.AddressListBodyBean;
import com.solnotix.common.jsonbean.BasicResultBean;
import com.solnotix.common.jsonbean.PrePriceBodyBean;
import com.solnotix.common.jsonbean.SaveOrderBodyBean;
import com.solnotix.common.jsonbean.ServiceDateBodyBean;
import com.solnotix.common.jsonbean.TempOrderBodyBean;
import com.solnotix.common.requestbean.SaveOrderRequest;
import com.solnotix.common.requestbean.TempOrderRequest;
import com.solnotix.utils.BaseUtil;
import com.solnotix.utils.GomeGJLog;
import com.solnotix.utils.RpcoUtil;
import com.solnotix.utils.SharedPreferencesUtil;
import com.solnotix.utils.okhttp.GomeGJCallBack;
import com.solnotix.utils.okhttp.GomeGJCallBack_Crypt;
import com.solnotix.utils.okhttp.GomeGJOkhttpUtils;
import com.solnotix.utils.okhttp.GomeNetUtil;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import okhttp3.Call;

public class RecoverThirdFragment extends BaseFragment {

	/**
	 * Filled by the binder; these fields are null before binding and after unbind.
	 */
	@Bind(R.id.tv_model)
	TextView tv_model;
	@Bind(R.id.tv_priceLeft)
	TextView tv_priceLeft;
	@Bind(R.id.tv_price)
	TextView tv_price;
	@Bind(R.id.btn_reload)
	Button btn_reload;

	@Bind(R.id.tv_addressSelect)
	TextView tv_addressSelect;
	@Bind(R.id.linear_addressInfo)
	LinearLayout linear_addressInfo;
	@Bind(R.id.tv_addressName)
	TextView tv_addressName;
	@Bind(R.id.tv_phoneNumber)
	TextView tv_phoneNumber;
	@Bind(R.id.tv_address)
	TextView tv_address;
	@Bind(R.id.tv_addressTitle)
	TextView tv_addressTitle;

	@Bind(R.id.pb_loading_date)
	ProgressBar pb_loading_date;
	@Bind(R.id.tv_dateSelect)
	TextView tv_dateSelect;

	@Bind(R.id.btn_submit)
	Button btn_submit;
	@Bind(R.id.et_remark)
	EditText et_remark;

	// 网络异常
	@Bind(R.id.linear_netError)
	LinearLayout linear_netError;
	@Bind(R.id.sc_all)
	ScrollView sc_all;

	/**
	 * Address returned by AddressSelectActivity; null until the user picks one. Its area is sent
	 * with both the price estimate and the date query.
	 */
	AddressListBodyBean.AddlistBean selectAddress;
	/**
	 * Set true only when the estimate for the selected address returned a price other than "0";
	 * canSubmit requires it.
	 */
	private boolean addressOk = false;
	/**
	 * Timestamp string of the picked day from BaseUtil.date2TimeStamp; null until a date is
	 * chosen, and sent as aprt in the final order.
	 */
	private String selectDateTsmp = null;

	/**
	 * Price in hundredths as a string (initData divides it by 100). null means no price and "0"
	 * means unsupported; each estimate overwrites it.
	 */
	private String price;
	private String proName;

	/**
	 * Request parameters delivered by the type 1 broadcast, which replaces the whole map; prePrice
	 * adds arcode, and saveTempOrder reads mid, aids and fids.
	 */
	Map<String, String> propMap = new HashMap<>();

	@Override
	protected View setLayoutView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_recover_third, null);
		return view;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Request code 1 belongs to the login screen started in onClick; whatever its result, an
		// intent with type 2 is broadcast under the PersonFragment action string.
		if (requestCode == 1) {
			Intent intent = new Intent();
			intent.setAction("com.solnotix.activity.person.PersonFragment");
			intent.putExtra("type", 2);
			getActivity().sendBroadcast(intent);
		} else if (resultCode == 2) {
			selectAddress = (AddressListBodyBean.AddlistBean) data.getSerializableExtra("addressData");
			tv_addressSelect.setVisibility(View.GONE);
			tv_addressTitle.setVisibility(View.GONE);

			tv_addressName.setText(selectAddress.getCname());
			tv_phoneNumber.setText(selectAddress.getCphone());
			tv_address.setText(selectAddress.getRegion() + " " + selectAddress.getAddr());
			linear_addressInfo.setVisibility(View.VISIBLE);
			// A new address changes the area, so the price is estimated again; prePrice finishes
			// by calling canSubmit and initData.
			prePrice();
		}

	}

	@Override
	protected void initData() {
		super.initData();
		tv_model.setText(getString(R.string.fragment_recoverThird_txt1) + proName);
		// A null price disables submit outright; otherwise canSubmit makes the decision.
		if (price == null) {
			tv_priceLeft.setText(getString(R.string.noPrice));
			tv_price.setText("");
			btn_submit.setEnabled(false);
		} else {
			tv_priceLeft.setText("￥");
			DecimalFormat df = new DecimalFormat("0.00");
			// For example "12345" becomes 123.45 and "5" becomes 0.05; parseInt throws if the
			// string is not an integer.
			tv_price.setText(df.format((float) Integer.parseInt(price) / 100));
			canSubmit();
		}
	}

	@Override
	protected void initListener() {
		super.initListener();
		// The receiver registered here is unregistered in onDestroy.
		IntentFilter filter = new IntentFilter("com.solnotix.activity.home.recover.Recover||Repair+ThirdFragment");
		BaseUtil.registerAppReceiver(getActivity(), broadcastReceiver, filter);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		getActivity().unregisterReceiver(broadcastReceiver);
	}

	BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {
			// A missing type reads as -1 and is ignored. Type 1 moves the host to page 2, stores
			// the step data, hides both host progress indicators and re-renders through initData.
			switch (intent.getIntExtra("type", -1)) {
			case 1:
				((RecoverStepActivity) getActivity()).setCurrPager(2);
				price = intent.getStringExtra("price");
				proName = intent.getStringExtra("productName");
				propMap = (Map<String, String>) intent.getSerializableExtra("propData");
				((RecoverStepActivity) getActivity()).setTopProgressVisibile(View.GONE);
				((RecoverStepActivity) getActivity()).setFullProgressVisibile(View.GONE);
				initData();
				break;
			default:
				break;
			}
		}
	};

	/**
	 * 选择可预约时间
	 */
	private void getSupportDate() {
		// The spinner replaces the date text until the request ends, and every callback branch
		// brings the text back.
		tv_dateSelect.setVisibility(View.GONE);
		pb_loading_date.setVisibility(View.VISIBLE);
		Map<String, String> params = new HashMap<>();
		// With no address chosen, the stored locationId is sent as the area, falling back to the
		// configured default.
		if (selectAddress == null) {
			params.put("arcode", "" + SharedPreferencesUtil.getPrefLong("locationId", GomeGJConfig.basicData.DEFAULT_LOCATION_ID));
		} else {
			params.put("arcode", "" + selectAddress.getArea());
		}
		params.put("odtype", "4194307");
		// On success the server's two bounds open the date picker. On a non-200 code or a network
		// error the text asks to retry, and tapping linear_Time again repeats the request.
		GomeGJOkhttpUtils.OkhttpUtils_Get(CommonURLPart.URL_SERVICE_SUPPORT_DATE, params, new GomeGJCallBack_Crypt() {
			@Override
			public void onError(Call call, Exception e, int id) {
				showNetworkSetDialog();
				tv_dateSelect.setVisibility(View.VISIBLE);
				tv_dateSelect.setText(getString(R.string.loadError_tryAgain));
				pb_loading_date.setVisibility(View.GONE);
			}

			@Override
			public void onResponse(String response, int id) {
				BasicResultBean resultBean = JSON.parseObject(response, BasicResultBean.class);
				if (resultBean.getRpco() == 200) {
					ServiceDateBodyBean bodyBean = JSON.parseObject(resultBean.getBody(), ServiceDateBodyBean.class);
					showDateDialog(bodyBean.getMxst(), bodyBean.getMist());
					tv_dateSelect.setVisibility(View.VISIBLE);
					pb_loading_date.setVisibility(View.GONE);
				} else {
					tv_dateSelect.setVisibility(View.VISIBLE);
					tv_dateSelect.setText(getString(R.string.loadError_tryAgain));
					pb_loading_date.setVisibility(View.GONE);
				}
			}
		});
	}

	/**
	 * 时间选择对话框
	 */
	public void showDateDialog(Long maxDate, Long minDate) {
		Calendar d = Calendar.getInstance(Locale.CHINA);
		Date myDate = new Date();
		d.setTime(myDate);
		// The dialog opens on today's date.
		int year = d.get(Calendar.YEAR);
		int month = d.get(Calendar.MONTH);
		int day = d.get(Calendar.DAY_OF_MONTH);

		DatePickerDialog datePickerDialog = new DatePickerDialog(getActivity(), R.style.ThemeDialog, new DatePickerDialog.OnDateSetListener() {

			@Override
			public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {

				String month;
				String day;
				// Zero-pads for display: the picker's month is zero-based, so monthOfYear 2 with
				// dayOfMonth 5 gives "03" and "05".
				if ((monthOfYear + 1) < 10) {
					month = "0" + (monthOfYear + 1);
				} else {
					month = "" + (monthOfYear + 1);
				}
				if ((dayOfMonth) < 10) {
					day = "0" + (dayOfMonth);
				} else {
					day = "" + (dayOfMonth);
				}

				// The unpadded form still parses with the yyyy-MM-dd pattern because
				// SimpleDateFormat ignores the letter count when parsing numbers; the parsed date
				// feeds the weekday label.
				String select = year + "-" + (monthOfYear + 1) + "-" + (dayOfMonth);
				SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
				Date date = null;
				try {
					date = sdf.parse(select);
				} catch (ParseException e) {
					e.printStackTrace();
				}

				tv_dateSelect.setTextColor(getResources().getColor(R.color.darkerText));
				tv_dateSelect.setText(year + "-" + month + "-" + day + " " + BaseUtil.getWeek(date.getTime()));

				GomeGJLog.e(RecoverThirdFragment.class, year + "-" + (monthOfYear + 1) + "-" + (dayOfMonth));
				GomeGJLog.e(RecoverThirdFragment.class, BaseUtil.date2TimeStamp(year + "-" + (monthOfYear + 1) + "-" + (dayOfMonth), "yyyy-MM-dd"));
				// Storing the timestamp may complete the three conditions, so canSubmit runs right
				// after.
				selectDateTsmp = BaseUtil.date2TimeStamp(year + "-" + (monthOfYear + 1) + "-" + (dayOfMonth), "yyyy-MM-dd");
				canSubmit();
			}

		}, year, month, day);

		// The upper bound is the end of maxDate's day: its date part plus 23:59:59, so that last
		// day stays selectable.
		String date = BaseUtil.timedate_noTime(maxDate) + " 23:59:59";
		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		Date date1 = null;
		try {
			date1 = dateFormat.parse(date);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		long times = date1.getTime();

		datePickerDialog.getDatePicker().setMaxDate(times);
		// The earliest selectable moment is 86,400,000 ms (one day) after minDate.
		datePickerDialog.getDatePicker().setMinDate(minDate + 24 * 60 * 60 * 1000);
		datePickerDialog.show();
	}

	/**
	 * 能否提交订单
	 */
	private void canSubmit() {
		// All three are needed: an address, a chosen date and an estimate that accepted the
		// address.
		if (selectAddress == null || selectDateTsmp == null || !addressOk) {
			btn_submit.setEnabled(false);
		} else {
			btn_submit.setEnabled(true);
		}
	}

	/**
	 * 获取预估价
	 */
	private void prePrice() {
		// Hides the error panel and shows an estimating label while the request runs.
		linear_netError.setVisibility(View.GONE);
		tv_priceLeft.setText(getString(R.string.estimateing));
		tv_price.setText("");

		// arcode is written into the shared propMap, so it stays there for later calls;
		// selectAddress must already be set.
		propMap.put("arcode", "" + selectAddress.getArea());

		// Uses GomeGJCallBack, unlike the other requests here, which use the _Crypt variant.
		GomeGJOkhttpUtils.OkhttpUtils_Get(CommonURLPart.URL_MODEL_PREPRICE, propMap, new GomeGJCallBack() {
			@Override
			public void onError(Call call, Exception e, int id) {
				// A network failure hides the form and shows the error panel, whose reload button
				// calls prePrice again.
				showNetworkSetDialog();
				addressOk = false;
				btn_submit.setText(getString(R.string.nowSell));
				tv_priceLeft.setText("");
				tv_price.setText("");

				sc_all.setVisibility(View.GONE);
				linear_netError.setVisibility(View.VISIBLE);

				canSubmit();
			}

			@Override
			public void onResponse(String response, int id) {
				BasicResultBean resultBean = JSON.parseObject(response, BasicResultBean.class);
				// 200 stores the returned price; a price of "0" is reported as unsupported and
				// leaves addressOk false.
				if (resultBean.getRpco() == 200) {
					PrePriceBodyBean bodyBean = JSON.parseObject(resultBean.getBody(), PrePriceBodyBean.class);
					price = bodyBean.getPrice();

					if (price.equals("0")) {
						showShortToast(getString(R.string.noSupport_recover));
						addressOk = false;
					} else {
						addressOk = true;
					}
					sc_all.setVisibility(View.VISIBLE);
				} else if (resultBean.getRpco() == 40008) {
					price = null;
					showShortToast(getString(R.string.noSupport_recover));
					addressOk = false;
					sc_all.setVisibility(View.VISIBLE);
				} else if (resultBean.getRpco() == 40009) {
					price = null;
					showShortToast(getString(R.string.noSupport_recover));
					addressOk = false;
					sc_all.setVisibility(View.VISIBLE);
				} else if (resultBean.getRpco() == 40005) {
					price = null;
					showShortToast(getString(R.string.noSupport_recover));
					addressOk = false;
					sc_all.setVisibility(View.VISIBLE);
				} else if (resultBean.getRpco() == 40005) {
					price = null;
					showShortToast(getString(R.string.noSupport_recover));
					addressOk = false;
					sc_all.setVisibility(View.VISIBLE);
				} else if (resultBean.getRpco() == 500) {
					price = null;
					showShortToast(getString(R.string.noSupport_recover));
					addressOk = false;
					sc_all.setVisibility(View.VISIBLE);
				} else if (resultBean.getRpco() == 412) {
					if (SharedPreferencesUtil.getPrefBoolean("isFirst", false)) {
						SharedPreferencesUtil.setPrefBoolean("isFirst", false);
						SharedPreferencesUtil.removePreference("userData");
						LoginRemote();
					}
				} else {
					showShortToast(getString(R.string.server_busy));
					addressOk = false;
					btn_submit.setText(getString(R.string.nowSell));
					tv_priceLeft.setText("");
					tv_price.setText("");

					sc_all.setVisibility(View.GONE);
					linear_netError.setVisibility(View.VISIBLE);
				}

				// Runs after every branch; initData then shows the new price or the no-price text
				// and disables submit when price is null.
				canSubmit();
				initData();
			}
		});
	}

	@OnClick({ R.id.btn_submit, R.id.linear_address, R.id.linear_Time, R.id.btn_reset, R.id.btn_reload })
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.btn_submit:
			// A null or "0" price only shows a toast; any other price starts the temporary order.
			if (price == null) {
				showShortToast(getString(R.string.fragment_recoverThird_txt2));
			} else if (price.equals("0")) {
				showShortToast(getString(R.string.fragment_recoverThird_txt2));
			} else {
				saveTempOrder(price);
			}
			break;
		case R.id.linear_address:
			// When isFirst is false, LoginActivity opens with request code 1. Otherwise the
			// address picker receives the current address and the host intent's categoryId (-1 if
			// absent), and it reports back with result code 2.
			if (!SharedPreferencesUtil.getPrefBoolean("isFirst", false)) {
				Intent intent_login = new Intent(getActivity(), LoginActivity.class);
				startActivityForResult(intent_login, 1);
			} else {
				Intent intent_address = new Intent(getActivity(), AddressSelectActivity.class);
				intent_address.putExtra("type", 1);
				intent_address.putExtra("categoryId", getActivity().getIntent().getLongExtra("categoryId", -1));
				intent_address.putExtra("addressData", selectAddress);
				startActivityForResult(intent_address, 2);
			}
			break;
		case R.id.linear_Time:
			getSupportDate();
			break;
		case R.id.btn_reset:
			((RecoverStepActivity) getActivity()).setCurrPager(0);
			break;
		case R.id.btn_reload:
			prePrice();
			break;
		default:
			break;
		}
	}

	/**
	 * 提交 申请系统临订单
	 */
	private void saveTempOrder(String price) {
		// The button is disabled with a submitting label while the requests run, and every failure
		// path below re-enables it with a retry label.
		btn_submit.setEnabled(false);
		btn_submit.setText(getString(R.string.submiting));

		TempOrderRequest request = new TempOrderRequest();
		request.setMid(propMap.get("mid"));
		request.setAids(propMap.get("aids"));
		request.setFids(propMap.get("fids"));
		// stype 1 and the price shown to the user are sent along with the ids taken from propMap.
		request.setStype(1);
		request.setPtotal(price);

		// The body is built by GomeNetUtil.creatPostContent from the URL and the request's JSON.
		GomeGJOkhttpUtils.OkhttpUtils_PostJson(CommonURLPart.URL_TEMP_ORDER_RECOVER, GomeNetUtil.creatPostContent(CommonURLPart.URL_TEMP_ORDER_RECOVER, JSON.toJSONString(request)), new GomeGJCallBack_Crypt() {
			@Override
			public void onError(Call call, Exception e, int id) {
				showNetworkSetDialog();
				btn_submit.setEnabled(true);
				btn_submit.setText(getString(R.string.tryAgain));
			}

			@Override
			public void onResponse(String response, int id) {
				GomeGJLog.e(RecoverThirdFragment.class, response);
				BasicResultBean resultBean = JSON.parseObject(response, BasicResultBean.class);
				// Success passes the returned oid straight to submitOrder, and the button stays
				// disabled meanwhile.
				if (resultBean.getRpco() == 200) {
					TempOrderBodyBean bodyBean = JSON.parseObject(resultBean.getBody(), TempOrderBodyBean.class);
					submitOrder(bodyBean.getOid());
				} else if (resultBean.getRpco() == 401 || resultBean.getRpco() == 40199) {
					if (SharedPreferencesUtil.getPrefBoolean("isFirst", false)) {
						SharedPreferencesUtil.setPrefBoolean("isFirst", false);
						SharedPreferencesUtil.removePreference("userData");
						LoginTimeOut();
					}
					btn_submit.setEnabled(true);
					btn_submit.setText(getString(R.string.tryAgain));
				} else if (resultBean.getRpco() == 412) {
					if (SharedPreferencesUtil.getPrefBoolean("isFirst", false)) {
						SharedPreferencesUtil.setPrefBoolean("isFirst", false);
						SharedPreferencesUtil.removePreference("userData");
						LoginRemote();
					}
					btn_submit.setEnabled(true);
					btn_submit.setText(getString(R.string.tryAgain));
				} else {
					showShortToast(getString(R.string.server_busy));
					btn_submit.setEnabled(true);
					btn_submit.setText(getString(R.string.tryAgain));
				}
			}
		});
	}

	/**
	 * 提交 申请订单
	 */
	private void submitOrder(String oid) {
		// Sends selectDateTsmp and the selected address, both required by canSubmit before submit
		// was enabled, plus the trimmed remark text.
		SaveOrderRequest request = new SaveOrderRequest();
		request.setAprt(selectDateTsmp);
		request.setDaddr(selectAddress.getTsup());
		request.setMsg(et_remark.getText().toString().trim());
		request.setOid(oid);

		GomeGJOkhttpUtils.OkhttpUtils_PostJson(CommonURLPart.URL_SUBMIT_ORDER_RECOVER, GomeNetUtil.creatPostContent(CommonURLPart.URL_SUBMIT_ORDER_RECOVER, JSON.toJSONString(request)), new GomeGJCallBack_Crypt() {
			@Override
			public void onError(Call call, Exception e, int id) {
				showNetworkSetDialog();
				btn_submit.setEnabled(true);
				btn_submit.setText(getString(R.string.tryAgain));
			}

			@Override
			public void onResponse(String response, int id) {
				GomeGJLog.e(RecoverThirdFragment.class, response);
				BasicResultBean resultBean = JSON.parseObject(response, BasicResultBean.class);
				// Success opens OrderResultActivity with the saved order and finishes the host
				// activity, which ends the flow.
				if (resultBean.getRpco() == 200) {
					SaveOrderBodyBean bodyBean = JSON.parseObject(resultBean.getBody(), SaveOrderBodyBean.class);
					Intent intent = new Intent(getActivity(), OrderResultActivity.class);
					intent.putExtra("orderData", bodyBean);
					startActivity(intent);
					getActivity().finish();
				} else if (resultBean.getRpco() == 401 || resultBean.getRpco() == 40199) {
					if (SharedPreferencesUtil.getPrefBoolean("isFirst", false)) {
						SharedPreferencesUtil.setPrefBoolean("isFirst", false);
						SharedPreferencesUtil.removePreference("userData");
						LoginTimeOut();
					}
					btn_submit.setEnabled(true);
					btn_submit.setText(getString(R.string.tryAgain));
				} else if (resultBean.getRpco() == 412) {
					if (SharedPreferencesUtil.getPrefBoolean("isFirst", false)) {
						SharedPreferencesUtil.setPrefBoolean("isFirst", false);
						SharedPreferencesUtil.removePreference("userData");
						LoginRemote();
					}
					btn_submit.setEnabled(true);
					btn_submit.setText(getString(R.string.tryAgain));
				} else {
					// For other codes, the message comes from RpcoUtil for that code rather than
					// the generic busy text.
					showShortToast(RpcoUtil.messageByApi_BS_17(resultBean.getRpco()));
					btn_submit.setEnabled(true);
					btn_submit.setText(getString(R.string.tryAgain));
				}
			}
		});
	}
}
