package com.briralin.base;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.briralin.base.event.EventReceiver;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Base page: inflates getLayoutRes(), binds ButterKnife, keeps the host activity in context, sizes
 * its own action bar like BaseActivity, and routes EventBus events by class name. Views stay bound
 * after the view is destroyed, so an answer that arrives late still finds them.
 */
public abstract class BaseFragment extends Fragment {
    public Activity context;
    private String receiverName;

    public abstract int getLayoutRes();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutRes(), container, false);
        ButterKnife.bind(this, view);
        View actionbar = view.findViewById(R.id.actionbar);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && actionbar != null) {
            ViewGroup.LayoutParams params = actionbar.getLayoutParams();
            params.height = (int) getResources().getDimension(R.dimen.actionbar) +
                    getResources().getDimensionPixelSize(getResources().getIdentifier("status_bar_height", "dimen", "android"));
            actionbar.setLayoutParams(params);
        }
        return view;
    }

    public void setTitle(String title) {
        ((TextView) getView().findViewById(R.id.tv_title)).setText(title);
    }

    /**
     * Events match the simple class name of the given fragment. Registered until the view is destroyed.
     */
    public void registerEventBus(Fragment fragment) {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        receiverName = fragment.getClass().getSimpleName();
    }

    @Subscribe
    public void onEventMainThread(EventReceiver eventReceiver) {
        if (receiverName != null && receiverName.equals(eventReceiver.getReceiverName())) {
            onReceiveEvent(eventReceiver);
        }
    }

    public void onReceiveEvent(EventReceiver eventReceiver) {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }
}
