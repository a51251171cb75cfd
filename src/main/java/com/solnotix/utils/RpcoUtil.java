/*
 * Turns integer result codes from various server calls into user-facing Chinese messages, and
 * turns order-state codes into short labels or longer descriptions. Every method is static and
 * keeps no state. Each one starts from a fallback string, replaces it in a switch when the code
 * matches a case, and returns it, so an unmatched code gives the fallback instead of an error. The
 * same number means different things in different methods, so a caller must use the method that
 * belongs to the call that produced the code.
 */
package com.solnotix.utils;

import java.util.List;

/**
 * Has no fields, so every result depends only on the arguments passed in.
 */
public class RpcoUtil {
	
	/**
	 * Any code that is not listed, success codes included, returns the generic login-error text;
	 * for example, passing 0 gives that fallback.
	 */
	public static String messageByRpco_Login(int rpco){
		String msg = "登录异常";
		switch (rpco) {
		case 40001:
			msg = "账号名超过长度";
			break;
		case 40002:
			msg = "账号名为空";
			break;
		case 40003:
			msg = "手机号格式错误";
			break;
		case 40004:
			msg = "账号名包含非法字符";
			break;
		case 40011:
			msg = "密码过短";
			break;
		case 40012:
			msg = "密码为空";
			break;
		// Codes 40013 and 40101 are separate cases that give the same account-not-found text.
		case 40013:
			msg = "账号名不存在";
			break;
		case 40101:
			msg = "账号名不存在";
			break;
		case 40102:
			msg = "账号或密码不正确";
			break;
		case 40103:
			msg = "账号名或密码错误";
			break;

		default:
			break;
		}
		return msg;
	}
	
	/**
	 * Code 40002 here means too many verification-code requests, while the login lookup reads
	 * 40002 as an empty account name.
	 */
	public static String messageByRpco_SendSmsCode(int rpco){
		String msg = "获取短信验证码失败";
		switch (rpco) {
		case 500:
			msg = "服务器内部异常";
			break;
		case 3007:
			msg = "您输入的短信验证码、手机号不正确";
			break;
		case 5003:
			msg = "用户已存在，注册失败";
			break;
		case 40002:
			msg = "获取验证码次数太多";
			break;

		default:
			break;
		}
		return msg;
	}
	

	
	/**
	 * Returns a short status label. The fallback is the empty string, so an unknown state and
	 * state 353 return the same value. Several codes share one label: 1 and 33 both mean awaiting
	 * payment, and 2 and 4 both mean insured.
	 */
	public static String getOrderState(int orderState){

		String dingdanzhuangtai = "";
		switch(orderState){
		case 1:
			dingdanzhuangtai = "待付款";
			break;
		case 2:
			dingdanzhuangtai = "投保成功";
			break;
		case 4:
			dingdanzhuangtai = "投保成功";
			break;
		case 5:
			dingdanzhuangtai = "已取消";
			break;
		case 7:
			dingdanzhuangtai = "投保失败";
			break;
		case 33:
			dingdanzhuangtai = "待付款";
			break;
		case 34:
			dingdanzhuangtai = "支付成功";
			break;
		case 35:
			dingdanzhuangtai = "待预约";
			break;
		case 36:
			dingdanzhuangtai = "预约成功";
			break;
		case 37:
			dingdanzhuangtai = "交易失败";
			break;
		case 65:
			dingdanzhuangtai = "审核通过";
			break;
		case 66:
			dingdanzhuangtai = "下单成功";
			break;
		case 97:
			dingdanzhuangtai = "待评论";
			break;
		case 98:
			dingdanzhuangtai = "ALREADY_COMMENT";
			break;
		case 353:
			dingdanzhuangtai = "";
			break;
		case 354:
			dingdanzhuangtai = "已派工";
			break;
		case 355:
			dingdanzhuangtai = "已完成";
			break;
		case 356:
			dingdanzhuangtai = "无法完成";
			break;
		case 385:
			dingdanzhuangtai = "已出库";
			break;
		case 386:
			dingdanzhuangtai = "预约无法执行";
			break;
		case 387:
			dingdanzhuangtai = "预约无法执行";
			break;
		case 388:
			dingdanzhuangtai = "已妥投";
			break;
		case 389:
			dingdanzhuangtai = "已拒收";
			break;
		default:
			break;
		}
		return dingdanzhuangtai;
	}
	
	/**
	 * Returns a sentence that describes the state. The list sdct is read only for states 33, 354
	 * and 385. State 33 needs at least three entries, and 354 and 385 need at least four, or
	 * List.get throws IndexOutOfBoundsException. For any other state the list is never touched.
	 */
	public static String getOrderStateIntro(int orderState, List<String> sdct){
		String dingdanzhuangtai = "";
		switch(orderState){
		case 1:
			dingdanzhuangtai = "请支付费用";
			break;
		case 2:
			dingdanzhuangtai = "投保成功";
			break;
		case 4:
			dingdanzhuangtai = "投保成功";
			break;
		case 5:
			dingdanzhuangtai = "已取消";
			break;
		case 7:
			dingdanzhuangtai = "投保失败";
			break;
		case 33:
			// Builds the text from entries 0, 1 and 2 in that order. For example, the list [A, B,
			// C] produces "A完成，B支付C费用。".
			dingdanzhuangtai = sdct.get(0)+"完成，"+sdct.get(1)+"支付"+sdct.get(2)+"费用。";
			break;
		case 34:
			dingdanzhuangtai = "已支付成功，希望能够再次为您服务。";
			break;
		case 35:
			dingdanzhuangtai = "您还未预约配送时间及地点，未开始配送。";
			break;
		case 36:
			dingdanzhuangtai = "已分配配送时间及地点，待确认。";
			break;
		case 37:
			dingdanzhuangtai = "交易失败，不能完成服务！";
			break;
		case 65:
			dingdanzhuangtai = "您的订单已经审核通过，我们将尽快安排工程师上门。";
			break;
		case 66:
			dingdanzhuangtai = "我们会尽快与您取得联系确认上门时间，请保持电话通畅。";
			break;
		case 97:
			dingdanzhuangtai = "待评论";
			break;
		case 98:
			dingdanzhuangtai = "ALREADY_COMMENT";
			break;
		case 353:
			dingdanzhuangtai = "";
			break;
		case 354:
			// Reads only indices 1 and 3, as the engineer's name and phone number. For a list [x,
			// Li, y, 123], the text names Li and 123, and x and y are ignored.
			dingdanzhuangtai = "指派了工程师【"+sdct.get(1)+"】上门，工程师电话"+sdct.get(3);
			break;
		case 355:
			dingdanzhuangtai = "已支付成功，希望能够再次为您服务。";
			break;
		case 356:
			dingdanzhuangtai = "该服务暂时无法完成！";
			break;
		case 385:
			// Uses the same indices as state 354, 1 and 3, here as the courier's name and phone
			// number.
			dingdanzhuangtai = "您的订单已出库，配送员"+sdct.get(1)+",电话"+sdct.get(3)+"为您配送，请保持电话畅通。";
			break;
		case 386:
			dingdanzhuangtai = "您的预约由于当前服务能力受限，无法为您完成配送，非常抱歉。";
			break;
		case 387:
			dingdanzhuangtai = "您的预约由于当前服务能力受限，无法为您完成配送，非常抱歉。";
			break;
		case 388:
			dingdanzhuangtai = "您的订单已配送完成，感谢您对示例家居的支持，欢迎再次光临";
			break;
		case 389:
			dingdanzhuangtai = "订单配送失败，用户已拒收。";
			break;
		default:
			break;
		}
		return dingdanzhuangtai;
	}
	
	/**
	 * Codes 500, 40005, 40008 and 40009 fall through to one shared message that the region has no
	 * cleaning service. So a server error code 500 shows that message, not the busy-server
	 * fallback.
	 */
	public static String messageByApi_BS_17(int rpco){
		String msg = "服务器繁忙，请稍后再试";
		switch (rpco) {
		case 500:
		case 40005:
		case 40008:
		case 40009:
			msg = "亲爱的用户，该地区暂不支持清洗业务，您可以选择其他地区体验清洗服务";
			break;
		case 40012:
			msg = "请选择服务地址";
			break;
		case 40013:
			msg = "请选择上门时间";
			break;
		default:
			break;
		}
		return msg;
	}
	
	/**
	 * Covers coupon entry: a wrong number, a wrong password, a coupon already added, or an expired
	 * coupon.
	 */
	public static String messageByApi_MB_17(int rpco){
		String msg = "服务器繁忙，请稍后再试";
		switch (rpco) {
		case 40001:
			msg = "优惠券号码不正确";
			break;
		case 40002:
			msg = "优惠券密码不正确，请重新输入";
			break;
		case 40003:
			msg = "该优惠券已经被添加，请输入未被添加的优惠券号";
			break;
		case 40004:
			msg = "该优惠券已过期";
			break;
		default:
			break;
		}
		return msg;
	}
	
	
	/**
	 * Uses the same three-way fall-through as messageByApi_BS_17, but here it covers 40008, 40009
	 * and 40011 for repair service. In this method 40004 and 40005 mean a missing time and a
	 * missing address.
	 */
	public static String messageByApi_36(int rpco){
		String msg = "服务器繁忙，请稍后再试";
		switch (rpco) {
		case 40004:
			msg = "请选择上门时间";
			break;
		case 40005:
			msg = "请选择服务地址";
			break;
		case 40006:
			msg = "留言至多100个字";
			break;
		case 40008:
		case 40009:
		case 40011:
			msg = "亲爱的用户，该地区暂不支持维修业务，您可以选择其他地区体验维修服务";
			break;
		default:
			break;
		}
		return msg;
	}
	
	/**
	 * Cases are listed out of numeric order. A switch matches exact values, so their order does
	 * not change any result.
	 */
	public static String messageByApi_BS_11(int rpco){
		String msg = "服务器繁忙，请稍后再试";
		switch (rpco) {
		case 40007:
			msg = "请选择型号";
			break;
		case 40009:
			msg = "很抱歉，该地区暂未开通此项服务";
			break;
		case 40013:
			msg = "请选择上门时间";
			break;
		case 40012:
			msg = "请选择服务地址";
			break;
		case 40015:
			msg = "留言至多100个字";
			break;
		default:
			break;
		}
		return msg;
	}
	
	/**
	 * Codes 40001 and 40002 are separate cases that give the same select-a-model text.
	 */
	public static String messageByApi_38(int rpco){
		String msg = "服务器繁忙，请稍后再试";
		switch (rpco) {
		case 40001:
			msg = "请选择型号";
			break;
		case 40002:
			msg = "请选择型号";
			break;
		case 40004:
			msg = "请选择上门时间";
			break;
		case 40005:
			msg = "请选择服务地址";
			break;
		case 40006:
			msg = "留言至多100个字";
			break;
		case 40007:
			msg = "请选择设备";
			break;
		case 40011:
			msg = "很抱歉，该地区暂未开通此项服务";
			break;
		default:
			break;
		}
		return msg;
	}
	
	/**
	 * Only 40005 has its own text, and every other code gives the busy-server fallback.
	 */
	public static String messageByApi_4(int rpco){
		String msg = "服务器繁忙，请稍后再试";
		switch (rpco) {
		case 40005:
			msg = "资产名格式不正确";
			break;
		default:
			break;
		}
		return msg;
	}
	
	/**
	 * Code 40001 means the name is taken, and 40010 means a malformed ID format.
	 */
	public static String messageByApi_13(int rpco){
		String msg = "服务器繁忙，请稍后再试";
		switch (rpco) {
		case 40001:
			msg = "该名称已被占用，请重新输入";
			break;
		case 40010:
			msg = "美服号格式不正确";
			break;
		default:
			break;
		}
		return msg;
	}
	
	/**
	 * Covers membership-card binding: a wrong captcha, an unknown card, a card that does not match
	 * its type, or a card already bound.
	 */
	public static String messageByApi_MB_11(int rpco){
		String msg = "服务器繁忙，请稍后再试";
		switch (rpco) {
		case 40001:
			msg = "验证码输入有误";
			break;
		case 40002:
			msg = "该会员卡不存在";
			break;
		case 40003:
			msg = "该会员卡号和类型不相符";
			break;
		case 40004:
			msg = "该会员卡已经被绑定";
			break;
		default:
			break;
		}
		return msg;
	}
	
	/**
	 * Mixes HTTP-style 404 with service codes. Codes 40005 and 20002 fall through to one
	 * too-frequent-requests message.
	 */
	public static String messageByApi_MB_10(int rpco){
		String msg = "服务器繁忙，请稍后再试";
		switch (rpco) {
		case 40001:
			msg = "该会员未绑定手机号";
			break;
		case 40002:
			msg = "该会员卡不存在";
			break;
		case 40003:
			msg = "该会员卡号和类型不相符";
			break;
		case 40004:
			msg = "您今天获取验证码次数过多，请联系客服中心申诉";
			break;
		case 404:
			msg = "会员卡号错误，请重新输入";
			break;
		case 40005:
		case 20002:
			msg = "您当前的请求过于频繁，休息一下再试吧";
			break;
		default:
			break;
		}
		return msg;
	}
	
	/**
	 * Code 500 and 20001 share the send-failed text, and 400 means the phone number is invalid.
	 */
	public static String messageByApi_CM_1(int rpco){
		String msg = "服务器繁忙，请稍后再试";
		switch (rpco) {
		case 400:
			msg = "请输入正确的手机号";
			break;
		case 500:
		case 20001:
			msg = "验证码发送失败，请稍后重试";
			break;
		case 40002:
			msg = "您当前的请求过于频繁，休息一下再试吧";
			break;
		default:
			break;
		}
		return msg;
	}
	
	
	/**
	 * Codes 40001 and 40003 give identical wrong-captcha text.
	 */
	public static String messageByApi_MB_9(int rpco){
		String msg = "服务器繁忙，请稍后再试";
		switch (rpco) {
		case 40001:
			msg = "验证码输入有误";
			break;
		case 40003:
			msg = "验证码输入有误";
			break;
		default:
			break;
		}
		return msg;
	}
	
	/**
	 * Codes 40003 and 40010 both mean the phone is already bound, but 40010 also tells the user to
	 * go back a page.
	 */
	public static String messageByApi_MB_3(int rpco){
		String msg = "服务器繁忙，请稍后再试";
		switch (rpco) {
		case 40001:
			msg = "验证码输入有误";
			break;
		case 40003:
			msg = "该手机号已经被绑定";
			break;
		case 40010:
			msg = "该手机号已经被绑定，请返回上一页重新验证";
			break;
		case 40012:
			msg = "验证已过期，请返回上一页重新验证";
			break;
		default:
			break;
		}
		return msg;
	}
	
	public static String messageByApi_MB_21(int rpco){
		String msg = "服务器繁忙，请稍后再试";
		switch (rpco) {
		case 40001:
			msg = "密码不正确，请重新输入";
			break;
		default:
			break;
		}
		return msg;
	}
	
	/**
	 * The 40001 text states the rules for a community address (6 to 28 characters, no emoji or
	 * spaces) and 40006 states a cap of 60 addresses. Only the message carries these limits, and
	 * this method checks nothing.
	 */
	public static String messageByApi_MB_5(int rpco){
		String msg = "服务器繁忙，请稍后再试";
		switch (rpco) {
		case 40001:
			msg = "社区地址仅支持输入6~28个字符，格式支持汉字、字母、数字或符号，不可使用emoji表情或空格";
			break;
		case 40004:
			msg = "请输入正确的手机号";
			break;
		case 40005:
			msg = "门牌号格式有误";
			break;
		case 40006:
			msg = "地址至多60个，请先删除已有地址再添加";
			break;
		default:
			break;
		}
		return msg;
	}
	
	
	/**
	 * Code 202 is handled here as an error meaning the same ID type cannot be bound twice.
	 */
	public static String messageByApi_MB_4(int rpco){
		String msg = "服务器繁忙，请稍后再试";
		switch (rpco) {
		case 202:
			msg = "不可重复绑定同一类型证件";
			break;
		case 40003:
			msg = "证件号码格式不正确";
			break;
		case 40004:
			msg = "姓名格式不正确";
			break;
		default:
			break;
		}
		return msg;
	}
	
	public static String messageByApi_MB_19(int rpco){
		String msg = "服务器繁忙，请稍后再试";
		switch (rpco) {
		case 40011:
			msg = "您当前的请求过于频繁，休息一下再试吧";
			break;
		default:
			break;
		}
		return msg;
	}
	
	
	/**
	 * Only 400 has its own text, read here as a wrong captcha.
	 */
	public static String messageByApi_CM_3(int rpco){
		String msg = "服务器繁忙，请稍后再试";
		switch (rpco) {
		case 400:
			msg = "验证码输入有误";
			break;
		default:
			break;
		}
		return msg;
	}
	
	
	/**
	 * Code 40001 means the old password is wrong, and 40007 means the new password format is
	 * invalid.
	 */
	public static String messageByApi_MB_12(int rpco){
		String msg = "服务器繁忙，请稍后再试";
		switch (rpco) {
		case 40001:
			msg = "原密码错误，请重新输入";
			break;
		case 40007:
			msg = "密码格式不正确";
			break;
		default:
			break;
		}
		return msg;
	}
	
	/**
	 * Covers the same codes as messageByRpco_SendSmsCode except 500, with different wording and
	 * the busy-server text as the fallback.
	 */
	public static String messageByApi_RegisterSendCode(int rpco){
		String msg = "服务器繁忙，请稍后再试";
		switch (rpco) {
		case 3007:
			msg = "手机号码错误";
			break;
		case 5003:
			msg = "用户已存在，注册失败";
			break;
		case 40002:
			msg = "获取验证码次数超限";
			break;
		default:
			break;
		}
		return msg;
	}
	
	/**
	 * Codes 3004 and 4005 are separate cases that both give the password-empty text. Code 4006
	 * states a password length of 6 to 18.
	 */
	public static String messageByApi_Register(int rpco){
		String msg = "服务器繁忙，请稍后再试";
		switch (rpco) {
		case 3001:
			msg = "账号为空";
			break;
		case 3002:
			msg = "验证码为空";
			break;
		case 3003:
			msg = "手机验证码为空";
			break;
		case 3004:
			msg = "密码为空";
			break;
		case 3007:
			msg = "手机号格式不正确";
			break;
		case 3008:
			msg = "验证码错误";
			break;
		case 3009:
			msg = "短信验证码或手机号不正确";
			break;
		case 4005:
			msg = "密码为空";
			break;
		case 4006:
			msg = "密码长度应为6-18";
			break;
		case 4007:
			msg = "密码不能为同一字符";
			break;
		case 4008:
			msg = "密码不能全为数字";
			break;
		case 4009:
			msg = "密码含有非法字符";
			break;
		case 4010:
			msg = "密码比较简单有被盗风险";
			break;
		case 5001:
			msg = "手机号错误";
			break;
		case 5002:
			msg = "注册失败";
			break;
		case 5003:
			msg = "手机号已注册";
			break;
		case 5004:
			msg = "注册名额已用完";
			break;
		case 5005:
			msg = "注册次数超限";
			break;
		default:
			break;
		}
		return msg;
	}
	
	/**
	 * Codes 40002, 6002, 6006 and 6013 all mean the phone is not registered, and 307 and 3007 both
	 * mean a wrong phone number.
	 */
	public static String messageByApi_FindPwdSendCode(int rpco){
		String msg = "服务器繁忙，请稍后再试";
		switch (rpco) {
		case 307:
			msg = "手机号码错误";
			break;
		case 40002:
			msg = "手机号未注册";
			break;
		case 3007:
			msg = "手机号码错误";
			break;
		case 6002:
			msg = "手机号未注册";
			break;
		case 6006:
			msg = "手机号未注册";
			break;
		case 6013:
			msg = "手机号未注册";
			break;
		default:
			break;
		}
		return msg;
	}
	
	/**
	 * Two code families cover the same checks: 403 and 3004 mean the new password is empty, and
	 * 404 and 3005 mean the confirmation is empty.
	 */
	public static String messageByApi_FindPwd(int rpco){
		String msg = "服务器繁忙，请稍后再试";
		switch (rpco) {
		case 403:
			msg = "新密码为空";
			break;
		case 404:
			msg = "确认密码为空";
			break;
		case 405:
			msg = "密码格式不正确";
			break;
		case 406:
			msg = "密码不能为同一字符";
			break;
		case 408:
			msg = "密码格式不正确";
			break;
		case 410:
			msg = "密码不安全容易被盗";
			break;
		case 411:
			msg = "新密码与之前密码相同";
			break;
		case 413:
			msg = "当前账户不支持找回密码";
			break;
		case 3004:
			msg = "新密码为空";
			break;
		case 3005:
			msg = "确认密码为空";
			break;
		case 3006:
			msg = "两次密码不一致";
			break;
		default:
			break;
		}
		return msg;
	}
	
	
	
	

}
