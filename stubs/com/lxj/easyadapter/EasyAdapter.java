// Stand-in for EasyAdapter's EasyAdapter (com.lxj.easyadapter), not served here: a one-layout
// adapter; each row is inflated from the layout and filled by bind (or bindWithPayloads).
package com.lxj.easyadapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import java.util.List;

public abstract class EasyAdapter<T> extends MultiItemTypeAdapter<T> {
    private final int layoutId;

    public EasyAdapter(List<T> data, int layoutId) {
        super(data);
        this.layoutId = layoutId;
    }

    protected abstract void bind(ViewHolder holder, T t, int position);

    /** Called for partial updates; with no payloads it binds the whole row. */
    protected void bindWithPayloads(ViewHolder holder, T t, int position, List<?> payloads) {
        bind(holder, t, position);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createHolder(LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        bind(holder, getData().get(position), position);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position, @NonNull List<Object> payloads) {
        bindWithPayloads(holder, getData().get(position), position, payloads);
    }
}
