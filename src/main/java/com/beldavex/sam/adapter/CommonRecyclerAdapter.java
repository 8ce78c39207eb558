/*
 * RecyclerView adapter for rows of a single layout. Every row inflates layoutId with the
 * activity's inflater and is handed to convert with its position and item. The holder looks views
 * up by id on each call, so convert pays one findViewById per access.
 */
package com.beldavex.sam.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * A list of rows of one layout, each bound by {@link #convert}.
 */
public abstract class CommonRecyclerAdapter<T> extends RecyclerView.Adapter<CommonRecyclerAdapter.ItemViewHolder> {

    private final Activity activity;
    private final int layoutId;
    private final List<T> data;

    public CommonRecyclerAdapter(Activity activity, int layoutId, List<T> data) {
        this.activity = activity;
        this.layoutId = layoutId;
        this.data = data;
    }

    public abstract void convert(ItemViewHolder holder, int position, T item);

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ItemViewHolder(LayoutInflater.from(activity).inflate(layoutId, parent, false));
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        // The list is held, not copied, so changes to it appear only after a notify call.
        convert(holder, position, data.get(position));
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public static class ItemViewHolder extends RecyclerView.ViewHolder {

        public ItemViewHolder(View itemView) {
            super(itemView);
        }

        @SuppressWarnings("unchecked")
        public <V extends View> V getView(int viewId) {
            return (V) itemView.findViewById(viewId);
        }

        public void setText(int viewId, CharSequence text) {
            ((TextView) getView(viewId)).setText(text);
        }

        public void setOnClickListener(int viewId, View.OnClickListener listener) {
            getView(viewId).setOnClickListener(listener);
        }
    }
}
