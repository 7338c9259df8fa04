/*
 * Sets itself up in the constructor as a numeric password field capped at six characters and
 * registers itself as its own TextWatcher, so only afterTextChanged does any work. The listener
 * receives the full text each time the length reaches six. getPassword returns whatever is
 * currently entered, which may be shorter.
 */
package com.briralin.pay.widget;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * A masked 6-digit pay password field; tells its listener when the sixth digit is entered.
 */
public class SecurityPasswordEditText extends EditText implements TextWatcher {
    private static final int LENGTH = 6;
    private SecurityEditCompleListener listener;

    public SecurityPasswordEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        // The length filter keeps the text at no more than LENGTH characters, so afterTextChanged
        // never sees more than six.
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(LENGTH)});
        addTextChangedListener(this);
    }

    public void setSecurityEditCompleListener(SecurityEditCompleListener listener) {
        this.listener = listener;
    }

    public String getPassword() {
        return getText().toString();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Deleting a digit and typing one again brings the length back to six, so the listener can
        // be called more than once for the same field.
        if (s.length() == LENGTH && listener != null) {
            listener.onNumCompleted(s.toString());
        }
    }

    public interface SecurityEditCompleListener {
        void onNumCompleted(String num);
    }
}
