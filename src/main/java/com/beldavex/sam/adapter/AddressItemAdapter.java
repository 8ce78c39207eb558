/*
 * Single-choice list adapter behind the province, city and school pickers. Subclasses give each
 * item's name and, optionally, where its selected flag lives. A tap sets the flag on the tapped
 * item, clears it on all others, redraws the whole list, then reports the position to the
 * listener. Without overrides of isSelected and setSelected, no row is ever drawn as selected.
 */
package com.beldavex.sam.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.beldavex.sam.R;

import java.util.List;

/**
 * A list of names to pick one from (a province, a city or a school). A tapped row is marked as
 * the chosen one and reported by its position.
 */
public abstract class AddressItemAdapter<T> extends RecyclerView.Adapter<AddressItemAdapter.Holder> {

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    private final List<T> items;
    private OnItemClickListener listener;

    /**
     * The caller's list is held, not copied, so the caller's later changes show after a notify
     * call.
     */
    AddressItemAdapter(List<T> items) {
        this.items = items;
    }

    abstract String getName(T item);

    boolean isSelected(T item) {
        return false;
    }

    void setSelected(T item, boolean selected) {
    }

    void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_address, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        T item = items.get(position);
        holder.name.setText(getName(item));
        holder.name.setSelected(isSelected(item));
        holder.itemView.setOnClickListener(v -> {
            // Position is read at tap time, not captured at bind time, so it stays right after
            // rows move. If it is RecyclerView.NO_POSITION (-1), no index matches and every item
            // is cleared.
            int clicked = holder.getAdapterPosition();
            for (int i = 0; i < items.size(); i++) {
                setSelected(items.get(i), i == clicked);
            }
            // Every row is rebound, because the previously chosen row may be anywhere in the list.
            notifyDataSetChanged();
            if (listener != null) {
                listener.onItemClick(clicked);
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView name;

        Holder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.tv_name);
        }
    }
}
