/*
 * Binds scenic spot records into rows with a person-style name, an address line, up to two poster
 * images and VIP badges, and passes row taps to a listener. The image prefix, the pay requirement
 * and the MAP_VR permission are read once in the constructor, so later changes to them show only
 * in a new adapter. setSpots replaces the list and addSpots appends to it. Empty names are filled
 * from a NameGenerator, which setSpots can replace with a new one.
 */
package com.bravira.wssy.ui.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bravira.net.CacheUtils;
import com.bravira.net.common.vo.ScenicSpotPosterVO;
import com.bravira.net.common.vo.ScenicSpotVO;
import com.bravira.net.constants.FeatureEnum;
import com.bravira.wssy.utils.NameGenerator;
import com.guanxianjiejing.ditu.R;
import com.yingyongduoduo.ad.interfaceimpl.GlideRoundTransform;

import java.util.ArrayList;
import java.util.List;

public class HometownAdapter extends RecyclerView.Adapter<HometownAdapter.HometownViewHolder> {

    private List<ScenicSpotVO> spots;
    private NameGenerator nameProvider = new NameGenerator();
    private OnHometownClickListener listener;
    private String imagePrefix;
    private boolean mapVrEnabled;
    private boolean needPay;

    public HometownAdapter(OnHometownClickListener listener) {
        this.listener = listener;
        // Each poster URL is this prefix followed by the path stored in the poster entry.
        imagePrefix = CacheUtils.getConfig("mapvr_image_url_prefix", "https://images.example/mapvr/");
        needPay = CacheUtils.isNeedPay();
        mapVrEnabled = CacheUtils.canUse(FeatureEnum.MAP_VR);
    }

    private void onItemClick(ScenicSpotVO spotVO, View view) {
        if (listener != null) {
            listener.onHometownClick(spotVO);
        }
    }

    private void loadPosters(ImageView image1, ImageView image2, List<ScenicSpotPosterVO> posters) {
        try {
            // a recycled row drops the last spot's pictures first
            Glide.with(image1).clear(image1);
            Glide.with(image2).clear(image2);
            // Both images are cleared before this check, so a spot without posters shows empty
            // images rather than the previous spot's pictures.
            if (posters == null || posters.size() == 0) {
                return;
            }
            String image = posters.get(0).getUrl();
            if (!TextUtils.isEmpty(image)) {
                Glide.with(image1)
                        .load(imagePrefix + image)
                        .transform(new GlideRoundTransform(8))
                        .into(image1);

            }
            // Only the first two posters are used; with a single poster, the second image stays
            // cleared.
            if (posters.size() > 1) {
                String image2Url = posters.get(1).getUrl();
                if (!TextUtils.isEmpty(image2Url)) {
                    Glide.with(image2)
                            .load(imagePrefix + image2Url)
                            .transform(new GlideRoundTransform(8))
                            .into(image2);

                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Appends to whatever list is current, which after setSpots is the caller's own list object;
     * null or empty input changes nothing and sends no notification.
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
    public void onBindViewHolder(@NonNull HometownViewHolder holder, int position) {
        ScenicSpotVO spotVO = spots.get(position);
        // The generated name is written back into the spot, so the row keeps the same name across
        // rebinds and scrolling until the data is replaced.
        if (TextUtils.isEmpty(spotVO.getName())) {
            spotVO.setName(nameProvider.randomFullName());
        }
        holder.nameView.setText(spotVO.getName());
        holder.addressView.setText(spotVO.getTitle());
        loadPosters(holder.image1, holder.image2, spotVO.getPosters());
        // The badge shows only when payment is required, the spot is VIP and the MAP_VR feature is
        // not yet usable; the second badge copies the first badge's visibility.
        holder.vipIcon.setVisibility((needPay && spotVO.isVip() && !mapVrEnabled) ? View.VISIBLE : View.GONE);
        holder.vipIcon2.setVisibility(holder.vipIcon.getVisibility());
        holder.itemLayout.setOnClickListener(v -> onItemClick(spotVO, v));
    }

    @Override
    public HometownViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_hometown, parent, false);
        return new HometownViewHolder(itemView);
    }

    /**
     * With regen true, a new NameGenerator fills names that are still empty. Spots that already
     * got a generated name keep it, because the name was stored in them.
     */
    public void setSpots(List<ScenicSpotVO> spots, boolean regen) {
        this.spots = spots;
        if (regen) {
            nameProvider = new NameGenerator();
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return spots == null ? 0 : spots.size();
    }

    static class HometownViewHolder extends RecyclerView.ViewHolder {
        private TextView nameView;
        private TextView addressView;
        private ImageView image1;
        private ImageView image2;
        private ImageView vipIcon;
        private ImageView vipIcon2;
        private View itemLayout;

        public HometownViewHolder(@NonNull View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.tvUserType);
            addressView = itemView.findViewById(R.id.tvAddress);
            image1 = itemView.findViewById(R.id.ivImage1);
            image2 = itemView.findViewById(R.id.ivImage2);
            itemLayout = itemView.findViewById(R.id.item_layout);
            vipIcon = itemView.findViewById(R.id.ivVip);
            vipIcon2 = itemView.findViewById(R.id.ivVip2);
        }
    }

    public interface OnHometownClickListener {
        void onHometownClick(ScenicSpotVO spotVO);
    }

}
