/*
 * Feedback form. onSure sends the name, phone and message from three text fields to the complaint
 * endpoint and closes the screen once the server reports success. Only the message field is
 * required; name and phone may be sent empty.
 */
package com.briralin.freebeautybiz.activity;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.briralin.base.BaseActivity;
import com.briralin.base.http.BaseBean;
import com.briralin.base.http.CommonCallback;
import com.briralin.base.http.HttpUtils;
import com.briralin.base.http.RequestParams;
import com.briralin.base.utils.AndroidUtils;
import com.briralin.freebeautybiz.R;

public class SuggestActivity extends BaseActivity {

  @BindView(R.id.editText1)
  TextView editText1;
  @BindView(R.id.editText2)
  TextView editText2;
  @BindView(R.id.editText3)
  TextView editText3;


  @Override
  public int getLayoutRes() {
    return R.layout.activity_suggest;
  }

  @Override
  public String getActionBarText() {
    return "建议留言";
  }


  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }


  @OnClick(R.id.btn_sure)
  public void onSure() {
    // Only editText3 is checked, and length counts spaces, so a message made only of whitespace
    // passes.
    if (editText3.length() == 0) {
      AndroidUtils.toast(context, "请输入建议或者留言");
    } else {
      RequestParams params = new RequestParams("https://api.salon.example/api/app/complaint/add");
      // type is fixed to "0" for every submission from this screen.
      params.addParamter("type","0");
      params.addParamter("name",editText1.getText().toString());
      params.addParamter("phone",editText2.getText().toString());
      params.addParamter("contentText",editText3.getText().toString());
      HttpUtils.getInstance().post(params, new CommonCallback<BaseBean>() {
        @Override
        public void onSuccess(final BaseBean response, final String responseStr) {
          // Shows the server's message as it is. finish runs only in onSuccess, so after a failed
          // post the form stays filled and can be sent again.
          AndroidUtils.toast(context,response.getMessage());
          finish();
        }
      });
    }
  }
}
