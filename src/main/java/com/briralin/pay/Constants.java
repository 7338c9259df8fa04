/*
 * Relative endpoint paths that callers append to a server address before sending a request.
 */
package com.briralin.pay;

public class Constants {
	public final static String URL_PAY_ORDER = "api/open/data/pay/";
	public final static String URL_IS_SET_PSD = "api/app/wallet/psdSeted";
	public final static String URL_SET_PSD = "api/app/userWallet/modifyPwd";
}
