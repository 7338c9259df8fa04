/*
 * A placeholder that starts hidden. When shown, it displays one of three fixed messages: loading,
 * no data, or tap to reload.
 */
package com.briralin.location;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.kang.location.R;

public class EmptyView extends RelativeLayout {

    private TextView textView;

    public EmptyView(Context context, AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater.from(context).inflate(R.layout.emptyview, this);

        textView = (TextView) findViewById(R.id.tv);
        setVisibility(GONE);
    }

    /**
     * Showing sets the loading text. Hiding only changes visibility and leaves the text as it was.
     */
    public void setIsLoading(boolean isLoading) {
        if (isLoading) {
            if (getVisibility() == GONE)
                setVisibility(VISIBLE);
            textView.setText("加载中...");
        } else {
            if (getVisibility() == VISIBLE)
                setVisibility(GONE);
        }
    }

    /**
     * Both states share this one view, so setIsEmpty(false) also hides a loading message.
     */
    public void setIsEmpty(boolean isEmpty) {
        if (isEmpty) {
            if (getVisibility() == GONE)
                setVisibility(VISIBLE);
            textView.setText("暂无数据");
        } else {
            if (getVisibility() == VISIBLE)
                setVisibility(GONE);
        }
    }

    /**
     * Always makes the view visible. Only setIsLoading(false) or setIsEmpty(false) hides it again.
     */
    public void reloadView() {
        if (getVisibility() == GONE)
            setVisibility(VISIBLE);
        textView.setText("点击重新加载");
    }

}
