// Stand-in for RecyclerViewDivider's BaseDividerItemDecoration (com.fondesa.recyclerviewdivider),
// not served here: an ItemDecoration that can add itself to a RecyclerView.
package com.fondesa.recyclerviewdivider;

import androidx.recyclerview.widget.RecyclerView;

public abstract class BaseDividerItemDecoration extends RecyclerView.ItemDecoration {
    /** Adds this decoration to the list, replacing it there if it was already added. */
    public void addTo(RecyclerView recyclerView) {
        recyclerView.removeItemDecoration(this);
        recyclerView.addItemDecoration(this);
    }
}
