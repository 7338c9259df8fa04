/*
 * Carries a server reply to a payment request together with the payment fields it holds. The outer
 * object carries code and message, and data nests another PayParameter whose fields are handed to
 * a payment client. Only code and receiverName have setters here; every other field has a getter
 * alone. toAliPayString joins the Alipay order fields into a quoted key=value string, signs it and
 * appends the signature, while PayUtils passes getMap() to the Alipay SDK instead.
 */
package com.briralin.pay;

import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class PayParameter implements Serializable{
	public String[] getReceiverName() {
		return receiverName;
	}


	/**
	 * Static key passed to SignUtils.sign in toAliPayString, shared by every instance.
	 */
	public static String private_key = "YOUR_RSA_PRIVATE_KEY";

	/**
	 * code : 1001
	 * message : 成功！
	 */

	private String code;


	private String message;


	/**
	 * Inner payload. PayWayWindow passes response.getData() to PayWayView.pay, so the wallet,
	 * Alipay and WeChat fields are read from this nested object, not from the outer reply.
	 */
	private PayParameter data;
	private String appid;
	private String mch_id;
	private String nonce_str;
	private String prepay_id;
	private String sign;
	private String timestamp;
	private String partner;
	private String seller_id;
	private String out_trade_no;
	private String subject;
	private String body;
	private String total_fee;
	private String notify_url;
	private String service;
	private String payment_type;
	private String _input_charset;
	private String it_b_pay;
	private String sign_type;
	private String phoneCode;
	private String map;

	private String mp_orderid;
	private String order_id;
	private String verifystring;
	private String version_id;
	private String merchant_id;
	private String order_date;

	private String errorMessage;

	/**
	 * Event receiver names to notify when a payment finishes. PayUtils.wechatPay copies them into
	 * WXPayEntryActivity.RECEIVER_LIST.
	 */
	private String[] receiverName;

	public void setReceiverName(String[] receiverName) {
		this.receiverName = receiverName;
	}

	public PayParameter(){}

	public String getMx_userid() {
		return mx_userid;
	}

	private String mx_userid;

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getErrorMessage() {
		return errorMessage;
	}

	public String getDec() {
		return dec;
	}

	private String dec;

	/**
	 * Wraps each value in double quotes and joins the pairs with &, with return_url fixed. A null
	 * field appears as the text null. The unencoded text is signed, and the signature is
	 * URL-encoded as UTF-8 before it is appended along with sign_type. On
	 * UnsupportedEncodingException the stack trace is printed and an empty string is returned.
	 */
	public String toAliPayString(){
		String result = "";
		try {
			String parameter = "partner=" + "\"" + partner + "\"" + "&seller_id=" + "\"" + seller_id + "\"" + "&out_trade_no=" + "\"" + out_trade_no + "\""
					+
					"&subject=" + "\"" + subject + "\"" + "&body=" + "\"" + body + "\"" + "&total_fee=" + "\"" + total_fee + "\"" + "&notify_url=" + "\"" + notify_url + "\""
					+
					"&service=" + "\"" + service + "\"" + "&payment_type=" + "\"" + payment_type + "\"" + "&_input_charset=" + "\"" + _input_charset + "\"" + "&it_b_pay=" + "\"" + it_b_pay + "\""+"&return_url=" + "\""+"m.alipay.com"+"\"";
			String sign = SignUtils.sign(parameter, private_key);
			result = parameter + "&sign=" + "\"" + URLEncoder.encode(sign, "UTF-8")+ "\"" + "&sign_type=" +"\""+ sign_type+ "\"";
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		return result;

	}

	public String getMessage() {
		return message;
	}

	public PayParameter getData() {
		return data;
	}

	public String getNonce_str() {
		return nonce_str;
	}

	public String getAppid() {
		return appid;
	}

	public String getSign() {
		return sign;
	}

	public String getPrepay_id() {
		return prepay_id;
	}

	public String getTimestamp() {
		return timestamp;
	}

	public String getMch_id() {
		return mch_id;
	}

	public String getMap() {
		return map;
	}

	public String getPhoneCode() {
		return phoneCode;
	}

	public String getMp_orderid() {
		return mp_orderid;
	}

	public String getOrder_id() {
		return order_id;
	}

	public String getVerifystring() {
		return verifystring;
	}

	public String getVersion_id() {
		return version_id;
	}

	public String getMerchant_id() {
		return merchant_id;
	}

	public String getOrder_date() {
		return order_date;
	}

}
