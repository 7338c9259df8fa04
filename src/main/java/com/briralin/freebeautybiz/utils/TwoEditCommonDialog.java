/*
 * Shows a titled dialog with two text fields and reports the outcome to one EditDialogClick, set
 * through setclickListener. Confirm reports true with both texts, but only when neither field is
 * empty; otherwise it shows a toast and stays open. Cancel reports false, and any other dismissal
 * reports false through onDismiss. showDialog opens the dialog and then widens its window.
 */
package com.briralin.freebeautybiz.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.briralin.base.utils.AndroidUtils;
import com.briralin.freebeautybiz.R;

public class TwoEditCommonDialog extends Dialog implements View.OnClickListener,
		DialogInterface.OnDismissListener {
	/**
	 * May stay null. Then neither the buttons nor a dismissal report anything, and confirm closes
	 * the dialog even with empty fields.
	 */
	private EditDialogClick click;
	private View view;
	private Activity context;
	private TextView textViewTitle;
	private EditText contentEditText1;
	private EditText contentEditText2;

	public TextView getTextViewTitle() {
		return textViewTitle;
	}

	public EditText getContentEditText1() {
		return contentEditText1;
	}

	public EditText getContentEditText2() {
		return contentEditText2;
	}

	@SuppressLint("InflateParams")
	public TwoEditCommonDialog(Activity context) {
		super(context, R.style.dialog);
		this.context = context;
		view = LayoutInflater.from(context).inflate(
				R.layout.dialog_two_edit_common, null);
		textViewTitle = (TextView) view.findViewById(R.id.textView_title);
		contentEditText1 = (EditText) view
				.findViewById(R.id.edit_dialog_content1);
		contentEditText2 = (EditText) view
				.findViewById(R.id.edit_dialog_content2);
		view.findViewById(R.id.edit_dialog_sure).setOnClickListener(this);
		view.findViewById(R.id.edit_dialog_cancel).setOnClickListener(this);
		// onClick clears this listener before dismissing, and nothing sets it again. After a
		// button press, a reshown instance no longer reports other dismissals.
		this.setOnDismissListener(this);
		setContentView(view);
	}

	public TwoEditCommonDialog setclickListener(EditDialogClick click) {
		this.click = click;
		return this;
	}

	@Override
	public void onDismiss(DialogInterface dialog) {
		if (click != null)
			click.buttonClick(false, contentEditText1.getText().toString(),
					contentEditText2.getText().toString());

	}

	public void showDialog() {
		this.show();
		WindowManager windowManager = context.getWindowManager();
		Display display = windowManager.getDefaultDisplay();
		WindowManager.LayoutParams lp = this.getWindow().getAttributes();
		// Width is the display width minus 100 pixels; a display 1080 pixels wide gives 980.
		lp.width = display.getWidth() - 100;
		this.getWindow().setAttributes(lp);
	}

	public interface EditDialogClick {
		public void buttonClick(boolean isYes, String content1, String content2);
	}

	@Override
	public void onClick(View v) {
		if (click != null) {
			// Only confirm checks for empty fields. length() counts any character, so a field
			// holding only spaces passes.
			if (v.getId() == R.id.edit_dialog_sure
					&& (contentEditText1.length() == 0 || contentEditText2
							.length() == 0)) {
				AndroidUtils.toast(context, "请完善输入");
				return;
			}
			click.buttonClick(v.getId() == R.id.edit_dialog_sure,
					contentEditText1.getText().toString(), contentEditText2
							.getText().toString());
		}
		// The button has answered; dismissing must not answer again through onDismiss.
		this.setOnDismissListener(null);
		this.dismiss();
	}

}
