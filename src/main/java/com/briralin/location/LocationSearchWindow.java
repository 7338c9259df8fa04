/*
 * A drop-down popup that lists place search results below an anchor view and pages through them.
 * MapActivity runs the search. Results arrive through setData, which appends to the shared list
 * and updates the empty view; the paged form also advances pageNum and isLastPage. When the list
 * reaches its bottom, the window asks the activity for the next page unless the last one has
 * arrived. Tapping a row hands its coordinates to the listener and pushes its name, address and
 * position back to the activity.
 */
package com.briralin.location;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.poi.PoiResult;
import com.kang.location.R;

import java.util.ArrayList;
import java.util.List;

public class LocationSearchWindow extends PopupWindow implements MyRecyclerView.OnRecyclerViewToButtomListener, View.OnClickListener {

    private View parent;
    private MyRecyclerView recyclerView;
    private EditText editText;
    private EmptyView emptyView;
    private MapActivity context;

    public LocationSearchWindow(MapActivity context, View parent) {
        super(context);
        this.context = context;
        this.parent = parent;

        int[] location = new int[2];
        parent.getLocationOnScreen(location);
        // Fills the space from the anchor's bottom edge to the bottom of the display. Example:
        // display height 1920, anchor top at y 200 and anchor height 100 give a popup height of
        // 1620.
        setHeight(context.getWindowManager().getDefaultDisplay().getHeight() - location[1] - parent.getHeight());
        setWidth(LinearLayout.LayoutParams.MATCH_PARENT);

        View view = LayoutInflater.from(context).inflate(R.layout.location_search, null);
        // The close control dismisses the popup through onClick below.
        view.findViewById(R.id.iv_ccccc).setOnClickListener(this);
        recyclerView = (MyRecyclerView) view.findViewById(R.id.recyclerView);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setOnRecyclerViewToButtomListener(this);
        adapter = new ItemAdapter();
        recyclerView.setAdapter(adapter);

        emptyView = (EmptyView) view.findViewById(R.id.empty);

        setBackgroundDrawable(new BitmapDrawable());
        //创建PopupWindow时，若点击Outside区域，便会响应dismiss事件。因此，设置一个非null的背景资源，便OK啦。
        setInputMethodMode(INPUT_METHOD_NEEDED);
        setContentView(view);
    }

    public void setEditText(EditText editText) {
        this.editText = editText;
    }

    @Override
    public void onClick(View view) {
        dismiss();
        InputMethodManager imm =
                (InputMethodManager) getContentView().getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // setEditText must have run before this, since the keyboard is hidden from that field's
        // window token.
        imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }

    /**
     * pageNum counts the pages received and is also the index of the next page to request.
     * isLastPage becomes true once pageNum equals the total page count. Example: with 3 pages in
     * total, after the third result pageNum is 3 and no more requests are made. An empty page
     * still advances the count and shows the empty view if nothing is listed.
     */
    public void setData(PoiResult poiResult) {
        if (poiResult.getAllPoi() != null && poiResult.getAllPoi().size() != 0) {
            list.addAll(poiResult.getAllPoi());
            adapter.notifyDataSetChanged();
        }
        emptyView.setIsEmpty(list.size() == 0);
        pageNum++;
        isLastPage = pageNum == poiResult.getTotalPageNum();
    }

    /**
     * Appends without touching pageNum or isLastPage, so the paging state stays as the last paged
     * result left it.
     */
    public void setData(List<PoiInfo> data) {
        if (data != null && data.size() != 0) {
            list.addAll(data);
            adapter.notifyDataSetChanged();
        }
        emptyView.setIsEmpty(list.size() == 0);
    }


    private boolean isLastPage;
    private List<PoiInfo> list = new ArrayList<>();
    private ItemAdapter adapter;

    @Override
    public void onRecyclerViewToButtom() {
        // MyRecyclerView calls this when the list reaches its bottom; pageNum is passed as the
        // next page to fetch.
        if (!isLastPage)
            context.search(pageNum);
    }

    private int pageNum = 0;

    public void show() {
        // Anchors the popup below parent and shifts it left by the parent's own width.
        showAsDropDown(parent, -parent.getWidth(), 0);
    }

    /**
     * Empties the list, and the rows shown, and restarts the page count for a new search;
     * isLastPage is left unchanged until the next setData.
     */
    public void clear() {
        list.clear();
        pageNum = 0;
        adapter.notifyDataSetChanged();
    }

    private final class ItemAdapter extends RecyclerView.Adapter<Holder> {

        @Override
        public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.location_search_item, parent, false));
        }

        @Override
        public void onBindViewHolder(Holder holder, int position) {
            PoiInfo poiInfo = list.get(position);
            holder.textView1.setText(poiInfo.name);
            holder.textView2.setText(poiInfo.address);
        }

        @Override
        public int getItemCount() {
            return list.size();
        }
    }

    private final class Holder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private TextView textView1;
        private TextView textView2;

        public Holder(View itemView) {
            super(itemView);
            textView1 = (TextView) itemView.findViewById(R.id.tv1);
            textView2 = (TextView) itemView.findViewById(R.id.tv2);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // Reads the item at the row's current adapter position from the shared list.
            PoiInfo poiInfo = list.get(getAdapterPosition());
            LatLng latLng = poiInfo.location;
            if (onLocationClickListener != null) {
                // The new BDLocation carries only the latitude and longitude copied from the
                // tapped place.
                BDLocation location = new BDLocation();
                location.setLatitude(latLng.latitude);
                location.setLongitude(latLng.longitude);
                onLocationClickListener.onLocationSelectkListener(location);
            }
            // These activity updates run whether or not a listener is set. showSelectMsg comes
            // last, after the name, address and position are stored.
            context.setClickName(poiInfo.name);
            context.setClickAddress(poiInfo.address);
            context.setClickLatLng(latLng);
            context.showSelectMsg();
        }
    }

    public void setOnLocationClickListener(OnLocationClickListener onLocationClickListener) {
        this.onLocationClickListener = onLocationClickListener;
    }

    private OnLocationClickListener onLocationClickListener;

    public interface OnLocationClickListener {
        void onLocationSelectkListener(BDLocation location);
    }

}
