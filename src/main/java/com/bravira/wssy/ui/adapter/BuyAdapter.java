/*
 * Lists products for purchase in a RecyclerView, highlights the chosen one and reports taps to a
 * listener. Selection is kept in two places: the adapter's selected field, and each product's
 * checked flag, which drives the colours and the wrapper's selected state on bind. A tap clears
 * every flag in the list, marks the tapped product, informs the listener and redraws all rows.
 */
package com.bravira.wssy.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.bravira.net.Linq;
import com.bravira.net.common.vo.ProductVO;
import com.guanxianjiejing.ditu.R;

import java.util.List;

public class BuyAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<ProductVO> products;
    private ProductVO selected;
    private OnProductSelectListener listener;
    private Context context;

    public BuyAdapter(Context context) {
        this.context = context;
    }

    public ProductVO getSelected() {
        return selected;
    }

    private void clearChecked() {
        if (products != null) {
            for (ProductVO product : products) {
                product.setChecked(false);
            }
        }
    }

    /**
     * Each product feature becomes one line. It holds the amount description when the amount is
     * limited, followed by length and unit description when the expiry is limited, so length 30
     * with unit description 天 gives 30天. A feature with neither limit reads 永久会员, and the lines
     * are joined with newlines.
     */
    private String featuresText(ProductVO product) {
        return Linq.of(product.getProductFeatures()).map(feature -> {
            StringBuilder sb = new StringBuilder();
            if (feature.isLimitAmount()) {
                sb.append(feature.getAmountDesc());
            }
            if (feature.isLimitExpireTime()) {
                sb.append(feature.getExpireLength() + feature.getExpireUnit().getDesc());
            }
            if (feature.isLimitAmount() || feature.isLimitExpireTime()) {
                return sb.toString();
            }
            return "永久会员";
        }).join("\n");
    }

    @Override
    public int getItemCount() {
        return products == null ? 0 : products.size();
    }

    /**
     * Marks only the given product as checked, without clearing other flags or redrawing; the mark
     * appears on the next bind, such as the one that setProducts triggers.
     */
    public BuyAdapter setSelected(ProductVO selected) {
        this.selected = selected;
        if (selected != null) {
            selected.setChecked(true);
        }
        return this;
    }

    public BuyAdapter setSpanCount(int spanCount) {
        return this;
    }

    /**
     * The list is kept by reference, so the checked flags that clicks write change the caller's
     * own product objects.
     */
    public BuyAdapter setProducts(List<ProductVO> products) {
        this.products = products;
        notifyDataSetChanged();
        return this;
    }

    public BuyAdapter setOnProductSelectListener(OnProductSelectListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        ProductVO product = products.get(position);
        viewHolder.priceView.setText(product.getPrice() + "");
        viewHolder.featuresView.setText(featuresText(product));
        // Checked rows use the first colour and unchecked rows the second, for the price sign,
        // features and price alike; the wrapper's selected state follows the same flag.
        viewHolder.priceSignView.setTextColor(product.isChecked() ? Color.parseColor("#5C3C1A") : Color.parseColor("#D6C5B3"));
        viewHolder.featuresView.setTextColor(product.isChecked() ? Color.parseColor("#5C3C1A") : Color.parseColor("#D6C5B3"));
        viewHolder.priceView.setTextColor(product.isChecked() ? Color.parseColor("#5C3C1A") : Color.parseColor("#D6C5B3"));
        viewHolder.productWrapper.setSelected(product.isChecked());
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_buy, parent, false);
        return new ViewHolder(itemView);
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private View careView;
        private ConstraintLayout  productWrapper;
        private TextView priceSignView;
        private TextView priceView;
        private TextView featuresView;

        public ViewHolder(View itemView) {
            super(itemView);
            careView = itemView.findViewById(R.id.itemCareView);
            productWrapper = itemView.findViewById(R.id.ll_product_wrapper);
            featuresView = itemView.findViewById(R.id.tv_product_features);
            priceView = itemView.findViewById(R.id.tv_current_price);
            priceSignView = itemView.findViewById(R.id.tvPriceSign);
            // The row click listener is attached only if the item view does not already have one.
            if (!itemView.hasOnClickListeners()) {
                itemView.setOnClickListener(this);
            }
        }

        @Override
        public void onClick(View v) {
            // A negative position means the row is no longer bound to an item, for example during
            // removal, so the tap is ignored.
            if (getAdapterPosition() < 0) {
                return;
            }
            clearChecked();
            selected = products.get(getAdapterPosition());
            selected.setChecked(true);
            if (listener != null) {
                listener.onProductSelected(selected);
            }
            // A full redraw is needed because the row that was checked before, wherever it sits,
            // must lose its highlight.
            notifyDataSetChanged();
        }
    }


    public interface OnProductSelectListener {
        void onProductSelected(ProductVO product);
    }

}
