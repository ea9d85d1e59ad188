/*
 * Binds scenic spots into rows with a title, a rounded poster and a VIP badge, and passes row taps
 * to a listener. The image prefix and the pay requirement are read once when the adapter is built.
 * setSpots replaces the list, while addSpots appends to it.
 */
package com.bravira.wssy.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bravira.net.CacheUtils;
import com.bravira.net.common.vo.ScenicSpotVO;
import com.guanxianjiejing.ditu.R;
import com.yingyongduoduo.ad.interfaceimpl.GlideRoundTransform;

import java.util.ArrayList;
import java.util.List;

public class ScenicAdapter extends RecyclerView.Adapter<ScenicAdapter.ScenicViewHolder> {

    private List<ScenicSpotVO> spots;
    private OnScenicClickListener listener;
    private String defaultImagePrefix = "https://images.example/mapvr/";
    private String imagePrefix;
    private boolean needPay;

    public ScenicAdapter(OnScenicClickListener listener) {
        this.listener = listener;
        imagePrefix = CacheUtils.getConfig("mapvr_image_url_prefix", defaultImagePrefix);
        needPay = CacheUtils.isNeedPay();
    }

    private void onItemClick(ScenicSpotVO spotVO, View view) {
        if (listener != null) {
            listener.onScenicClick(spotVO);
        }
    }

    /**
     * Null or empty input is ignored; otherwise the spots are appended to the current list, which
     * is created on first use, and every row is redrawn.
     */
    public void addSpots(List<ScenicSpotVO> spots) {
        if (spots == null || spots.isEmpty()) {
            return;
        }
        if (this.spots == null) {
            this.spots = new ArrayList<>();
        }
        this.spots.addAll(spots);
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull ScenicViewHolder holder, int position) {
        ScenicSpotVO spot = spots.get(position);
        holder.titleView.setText(spot.getTitle());
        // The poster URL is the prefix plus the spot's poster path, rounded with
        // GlideRoundTransform. Loading into the same view replaces any earlier request for a
        // recycled row.
        Glide.with(holder.iconView).load(imagePrefix + spot.getPoster()).transform(new GlideRoundTransform(10)).into(holder.iconView);
        // INVISIBLE keeps the badge's space in the layout, so rows line up whether or not the spot
        // is VIP.
        holder.vipIcon.setVisibility((needPay && spot.isVip()) ? View.VISIBLE : View.INVISIBLE);
        // The lambda captures this spot, so each rebind replaces the listener with one for the
        // item now bound.
        holder.background.setOnClickListener(v -> onItemClick(spot, v));
    }

    @Override
    public ScenicViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_scenic, parent, false);
        return new ScenicViewHolder(itemView);
    }

    public void setSpots(List<ScenicSpotVO> spots) {
        this.spots = spots;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return spots == null ? 0 : spots.size();
    }

    static class ScenicViewHolder extends RecyclerView.ViewHolder {

        private TextView titleView;
        private ImageView iconView;
        private ImageView vipIcon;
        private View background;

        public ScenicViewHolder(@NonNull View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.tv_name);
            iconView = itemView.findViewById(R.id.iv_icon);
            vipIcon = itemView.findViewById(R.id.ivVip);
            background = itemView.findViewById(R.id.llBackground);
        }
    }

    public interface OnScenicClickListener {
        void onScenicClick(ScenicSpotVO spotVO);
    }

}
