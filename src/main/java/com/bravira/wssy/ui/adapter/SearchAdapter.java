/*
 * Lists place search results in a RecyclerView, showing each place's name, address and
 * straight-line distance from the shared current location in BaseApplication.myLocation. Callers
 * either replace the list with setItems or append more results with addItems, and both redraw the
 * whole list. A tap on a row hands that row's PoiBean to the listener given at construction.
 */
package com.bravira.wssy.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.DistanceUtil;
import com.bravira.wssy.BaseApplication;
import com.bravira.wssy.bean.PoiBean;
import com.guanxianjiejing.ditu.R;

import java.util.ArrayList;
import java.util.List;

public class SearchAdapter extends RecyclerView.Adapter<SearchAdapter.SearchViewHolder> {

    private OnItemClickListener listener;

    /**
     * Appends to the current list and creates it on first use; a null or empty batch returns early
     * without a redraw.
     */
    public void addItems(List<PoiBean> beans) {
        if (beans == null || beans.isEmpty()) {
            return;
        }
        if (poiList == null) {
            poiList = new ArrayList<>();
        }
        poiList.addAll(beans);
        notifyDataSetChanged();
    }

    public interface OnItemClickListener {
        void onItemClick(PoiBean poiBean);
    }

    public SearchAdapter(OnItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Keeps the given list itself as the backing list, so null is allowed and shows no rows.
     */
    public void setItems(List<PoiBean> beans) {
        poiList = beans;
        notifyDataSetChanged();
    }


    @NonNull
    @Override
    public SearchAdapter.SearchViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_search, parent, false);
        return new SearchAdapter.SearchViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull SearchAdapter.SearchViewHolder holder, int position) {

        PoiBean poiBean = poiList.get(position);
        holder.nameView.setText(poiBean.getName());
        holder.addressView.setText(poiBean.getAddress());

        holder.itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener!=null) {
                    listener.onItemClick(poiBean);
                }
            }
        });

        // Distance in metres from BaseApplication.myLocation, truncated to int; the map fragment
        // writes each valid location fix into that shared object.
        int dis = (int)DistanceUtil.getDistance(new LatLng(BaseApplication.myLocation.getLatitude(), BaseApplication.myLocation.getLongitude()),
                new LatLng(poiBean.getLatitude(), poiBean.getLongitude()));

        holder.distanceView.setVisibility(View.VISIBLE);
        // Under 1000 shows metres, and 1000 or more shows whole kilometres by integer division, so
        // 1999 shows as 1 km; zero or less hides the label.
        if (1000 > dis && dis > 0) {
            holder.distanceView.setText(dis+"米");
        }else if (1000 <= dis) {
            holder.distanceView.setText((dis/1000)+"公里");
        }else {
            holder.distanceView.setVisibility(View.GONE);
        }


    }

    @Override
    public int getItemCount() {
        // A list that was never set counts as empty.
        return poiList == null ? 0 : poiList.size();
    }


    private List<PoiBean> poiList;

    static class SearchViewHolder extends RecyclerView.ViewHolder {

        private TextView distanceView,nameView,addressView;
        private View itemLayout;

        public SearchViewHolder(@NonNull View itemView) {
            super(itemView);

            distanceView = itemView.findViewById(R.id.tvDistance);
            nameView = itemView.findViewById(R.id.tv_name);
            addressView = itemView.findViewById(R.id.tv_address);
            itemLayout = itemView.findViewById(R.id.rl_item);
        }
    }
}
