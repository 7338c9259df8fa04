/*
 * Posts a local image file as the imgFile parameter to URL_UPLOAD_IMG and hands the returned
 * string data to the callback. An int tag travels with it, so one callback can tell several
 * uploads apart.
 */
package com.briralin.freebeautybiz.utils;

import com.briralin.base.http.BaseBean;
import com.briralin.base.http.CommonCallback;
import com.briralin.base.http.HttpUtils;
import com.briralin.base.http.RequestParams;

import java.io.File;

public class UploadImageUtils {
	/**
	 * 网络上传图片.
	 */
	public static void uploadImageTemp(String imagePath,
			final UploadImageCallBack uploadImageCallBack) {
		// Uses 0 as the tag.
		uploadImageTemp(0, imagePath, uploadImageCallBack);
	}

	public static void uploadImageTemp(final int tag, String imagePath,
			final UploadImageCallBack uploadImageCallBack) {
		RequestParams requestParams = new RequestParams(Constants.URL_UPLOAD_IMG);
		requestParams.addParamter("imgFile", new File(imagePath));
		HttpUtils.getInstance().post(requestParams,
				new CommonCallback<BaseBean<String>>() {
					@Override
					public void onSuccess(BaseBean<String> t, String result) {
						// Only success reaches the callback, and a null callback throws here.
						uploadImageCallBack.onSuccess(tag, t.getData());
					};

				});
	}
	
	public static interface UploadImageCallBack {
		public void onSuccess(int tag,String imageUrl);
	}

}
