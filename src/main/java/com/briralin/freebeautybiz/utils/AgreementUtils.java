/*
 * Looks up an agreement by bdId with a GET to URL_FIND_AGREEMENT, then passes its title and
 * content text to the caller's listener.
 */
package com.briralin.freebeautybiz.utils;

import com.briralin.base.http.CommonCallback;
import com.briralin.base.http.HttpUtils;
import com.briralin.base.http.RequestParams;
import com.briralin.freebeautybiz.bean.Agreement;

public class AgreementUtils {
	/**
	 * Public and not final, so any code can reassign it.
	 */
	public static String  TYPE802="802";
	
    public static void getAgreement(String bdId,final OnGetAgreementSuccess onGetAgreementSuccess){
    	RequestParams requestParams=new RequestParams(Constants.URL_FIND_AGREEMENT);
    	requestParams.addParamter("bdId", bdId);
		HttpUtils.getInstance().get(requestParams, new CommonCallback<Agreement>() {
					@Override
					public void onSuccess(Agreement t, String result) {
						// A null listener or missing data ends quietly, and the listener has no
						// failure method.
						if (onGetAgreementSuccess!=null && t.getData()!=null) {
							onGetAgreementSuccess.onGetSuccess(t.getData().getTitle(),t.getData().getContentText());
						}
					}
					
				});
    }
    
	
	public interface OnGetAgreementSuccess {

		public void onGetSuccess(String title, String msg);

	}
	

}
