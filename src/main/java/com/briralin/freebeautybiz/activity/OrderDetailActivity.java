/*
 * Shows one order, fetched by the id passed in the launching Intent's "id" extra, and lets the
 * merchant act on it. orderDetail loads the order, fills the image and eleven text views, and sets
 * up two buttons whose label and visibility come from btnText for the order's status. A button
 * click goes through btn1Click or btn2Click to a confirmation dialog, then to cancel or receipt.
 * Each of those posts to the server and, on success, toasts the reply, tells OrderListFragment to
 * refresh and reloads this screen through orderDetail. The loaded order is kept in data, which the
 * click handlers read.
 */
package com.briralin.freebeautybiz.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.BindViews;

import com.briralin.base.BaseActivity;
import com.briralin.base.event.EventReceiver;
import com.briralin.base.event.EventUtils;
import com.briralin.base.http.BaseBean;
import com.briralin.base.http.CommonCallback;
import com.briralin.base.http.HttpUtils;
import com.briralin.base.http.RequestParams;
import com.briralin.base.image.ImageLoader;
import com.briralin.base.utils.AndroidUtils;
import com.briralin.freebeautybiz.R;
import com.briralin.freebeautybiz.bean.Goods;
import com.briralin.freebeautybiz.bean.Order;
import com.briralin.freebeautybiz.bean.User;
import com.briralin.freebeautybiz.fragment.OrderListFragment;
import com.briralin.widget.dialog.MsgDialog;

import java.util.List;

/**
 * 订单详情
 */
public class OrderDetailActivity extends BaseActivity {

    @BindView(R.id.imageView1) ImageView imageView1;
    /**
     * The order of ids fixes the indexes orderDetail uses: 0 goods name, 1 price, 2 and 3 customer
     * name and phone, 4 status text, 5 order number, 6 total amount, 7 and 8 item count and used,
     * 9 and 10 order time and pay time.
     */
    @BindViews({R.id.textView1, R.id.textView2, R.id.textView3, R.id.textView4, R.id.textView5, R.id.textView6,
            R.id.textView7, R.id.textView8, R.id.textView9, R.id.textView10, R.id.textView11})
    TextView[] textViews;
    /**
     * Index 0 is btn1 and index 1 is btn2, matching the rows of btnText and the ids checked in the
     * shared click listener.
     */
    @BindViews({R.id.btn1, R.id.btn2}) TextView[] buttons;

    private Order data;

    /**
     * Rows map to buttons (row 0 to btn1, row 1 to btn2) and columns to the order status, with 11
     * columns for statuses 0 to 10; a null entry hides that button. Only status 1 gives btn1 a
     * label and only status 2 gives btn2 one.
     */
    private String[][] btnText = { //按钮的文字，按订单状态取值：1是取消，2是确认服务
            {null, "取消订单", null, null, null, null, null, null, null, null, null},
            {null, null, "确认服务", null, null, null, null, null, null, null, null}
    };

    @Override
    public int getLayoutRes() {
        return R.layout.activity_order_detail;
    }

    @Override
    public String getActionBarText() {
        return "订单详情";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Only starts the request; the views are filled later, when the callback runs.
        orderDetail();//订单详情
        // Registers for events posted through EventUtils; onReceiveEvent here adds nothing beyond
        // the superclass handling.
        registerEventBus(this);
    }

    @Override
    public void onReceiveEvent(EventReceiver eventReceiver) {
        super.onReceiveEvent(eventReceiver);

    }

    /**
     * Picks the action by status: 1 asks to cancel and, if confirmed, calls cancel with the
     * order's soId; 10 asks to delete and calls remove with its id. Any other status does nothing.
     */
    private void btn1Click(final Order order) {
        switch (order.getSoStatus()) {
            case 1: //取消
                new MsgDialog(context, "取消订单？").setclickListener(new MsgDialog.MsgDialogClick() {
                    @Override
                    public void buttonClick(boolean bt) {
                        // bt is the dialog's choice; only true goes on to the request.
                        if (bt) cancel(order.getSoId());
                    }
                }).showDialog();
                break;
            case 10: //删除
                new MsgDialog(context, "删除订单？").setclickListener(new MsgDialog.MsgDialogClick() {
                    @Override
                    public void buttonClick(boolean bt) {
                        if (bt) remove(order.getId());
                    }
                }).showDialog();
                break;
        }
    }

    /**
     * Only status 2 has an action here: a confirm-service dialog whose positive choice calls
     * receipt with the order's soId.
     */
    private void btn2Click(final Order order) {
        switch (order.getSoStatus()) {
            case 2: //确认服务
                new MsgDialog(context, "确认服务？").setclickListener(new MsgDialog.MsgDialogClick() {
                    @Override
                    public void buttonClick(boolean bt) {
                        if (bt) receipt(order.getSoId());
                    }
                }).showDialog();
                break;
        }
    }

    /**
     * Posts the soId as orderId. On success it toasts the server message, asks the order list to
     * refresh, then re-fetches this order so the status text and buttons show the new state.
     */
    private void cancel(String id){ //取消订单
        RequestParams params = new RequestParams("https://api.shop.example/api/app/order/close");
        params.addParamter("orderId", id);
        HttpUtils.getInstance().post(params, new CommonCallback<BaseBean>() {

            @Override
            public void onSuccess(BaseBean response, String responseStr) {
                AndroidUtils.toast(context,response.getMessage());
                // The event is addressed by the fragment's simple class name, so the list is
                // reached only if it listens under that key.
                EventUtils.postEvent(OrderListFragment.class.getSimpleName(), BaseActivity.ACTION_REFRESH);//刷新列表
                orderDetail();//订单详情
            }
        });
    }

    private void remove(String id){ //删除订单

    }

   /**
    * Fetches the order by the Intent's id extra and renders it in the callback. Only the first
    * entry of orderInfos is shown; a null or empty list leaves the image, goods name, price, count
    * and used fields as they were.
    */
   private void orderDetail(){//订单详情
       RequestParams params = new RequestParams("https://api.shop.example/api/app/order/findById");
       params.addParamter("id",getIntent().getStringExtra("id"));
       HttpUtils.getInstance().get(params, new CommonCallback<Order>() {

           @Override
           public void onSuccess(Order response, String responseStr) {

               // Stored in the field so the button listeners act on the latest loaded order,
               // including after a reload.
               data = response.getData();
               List<Order> infoLst = data.getOrderInfos();//订单商品
               if(infoLst!=null && infoLst.size()!=0){
                   Order info = infoLst.get(0);
                   Goods goods = info.getCommodityInfo();
                   ImageLoader.getInstance().loadImage(goods.getCdPicUrl(), imageView1, false);
                   textViews[0].setText(goods.getCdName());
                   textViews[1].setText("￥"+ AndroidUtils.getMoneyStr(goods.getCdPracticalPrice()));
                   textViews[7].setText(info.getSoiNum());
                   textViews[8].setText(info.getUsed());
               }
               //客户信息
               User user = data.getUser();
               if(user!=null){
                   textViews[2].setText(user.getUsUsername());
                   textViews[3].setText(user.getUsPhone());
               }
               String[] strStatus = context.getResources().getStringArray(R.array.status_order);
               // The status indexes the status_order string array; a status at or past its length
               // leaves the status text unchanged.
               if(data.getSoStatus()<strStatus.length){
                   textViews[4].setText(strStatus[data.getSoStatus()]);//订单状态
               }
               textViews[5].setText(data.getSoNum());
               textViews[6].setText(AndroidUtils.getMoneyStr(data.getSoTotalAmt()));

               // Each button takes the btnText column for this status. Example: status 2 gives
               // btnText[0][2] null, so btn1 is hidden, and btnText[1][2] the confirm label, so
               // btn2 is shown.
               for (int i = 0; i<btnText.length; i++) {
                   String text = btnText[i][data.getSoStatus()];
                   if (text != null) {
                       buttons[i].setVisibility(View.VISIBLE);
                       buttons[i].setText(text);
                   } else {
                       buttons[i].setVisibility(View.GONE);
                   }
                   // Both buttons get the same listener, which dispatches by view id and reads the
                   // data field at click time.
                   buttons[i].setOnClickListener(new View.OnClickListener() {
                       @Override
                       public void onClick(View v) {
                           switch (v.getId()) {
                               case R.id.btn1:
                                   btn1Click(data);
                                   break;
                               case R.id.btn2:
                                   btn2Click(data);
                                   break;
                           }
                       }
                   });
               }
               textViews[9].setText(data.getSoTime());
               textViews[10].setText(data.getSoPayTime());
           }
       });
   }

    /**
     * Posts the soId as orderId and, on success, does the same toast, list refresh and reload as
     * cancel.
     */
    private void receipt(String id){//确认服务
        RequestParams params = new RequestParams("https://api.shop.example/api/app/order/receipt");
        params.addParamter("orderId",id);
        HttpUtils.getInstance().post(params, new CommonCallback<BaseBean>() {

            @Override
            public void onSuccess(BaseBean response, String responseStr) {
                AndroidUtils.toast(context, response.getMessage());
                EventUtils.postEvent(OrderListFragment.class.getSimpleName(), BaseActivity.ACTION_REFRESH);//刷新列表
                orderDetail();//订单详情
            }
        });
    }

}
