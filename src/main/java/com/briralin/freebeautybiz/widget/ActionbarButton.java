/*
 * A two-segment toggle for an action bar. The constructor inflates its layout into this view and
 * binds both text views. A tap on either segment highlights that segment, clears the other, and
 * passes the tapped index to the listener if one is set. setText sets both captions together.
 */
package com.briralin.freebeautybiz.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.briralin.freebeautybiz.R;

public class ActionbarButton extends RelativeLayout {

    @BindView(R.id.tv1)
    TextView tv1;
    @BindView(R.id.tv2)
    TextView tv2;

    public ActionbarButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.actionbar_button,this);
        ButterKnife.bind(this,this);
    }

    @OnClick({R.id.tv1, R.id.tv2})
    public void click(View view){
        // Maps the tapped view to an index: tv1 gives 0, and any other bound id (tv2) gives 1.
        int bt = view.getId() == R.id.tv1?0:1;
        if (bt == 0){
            // The tapped segment gets its bordered drawable and the other gets a fully transparent
            // ARGB colour, so only one segment looks selected at a time.
            tv1.setBackgroundResource(R.drawable.border_actionbar_bt_l);
            tv2.setBackgroundColor(Color.parseColor("#00000000"));
        }else{
            tv2.setBackgroundResource(R.drawable.border_actionbar_bt_r);
            tv1.setBackgroundColor(Color.parseColor("#00000000"));
        }
        if (onButtonClickListener != null) onButtonClickListener.onButtonClickListener(bt);
    }

    public void setOnButtonClickListener(OnButtonClickListener onButtonClickListener){
        this.onButtonClickListener = onButtonClickListener;
    }

    private OnButtonClickListener onButtonClickListener;
    public interface OnButtonClickListener{
        void onButtonClickListener(int index);
    }

    public void setText(String text1,String text2){
        tv1.setText(text1);
        tv2.setText(text2);
    }
}
