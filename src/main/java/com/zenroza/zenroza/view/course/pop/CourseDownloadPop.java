/*
 * Bottom sheet for course downloads that inflates layout_pop_download and keeps a reference to its
 * RecyclerView once created.
 */
package com.zenroza.zenroza.view.course.pop;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import com.lxj.easyadapter.EasyAdapter;
import com.lxj.xpopup.core.BottomPopupView;
import com.zenroza.zenroza.R;
import com.zenroza.zenroza.data.CourseDownloadData;

public class CourseDownloadPop extends BottomPopupView {

    private EasyAdapter<CourseDownloadData> downloadInfoAdapter;
    private RecyclerView recyclerView;

    public CourseDownloadPop(Context context) {
        super(context);
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        // Views exist only after super.onCreate has inflated the layout, so the lookup is done
        // after that call.
        initView();
    }

    private void initView() {
        recyclerView = findViewById(R.id.recyclerview);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.layout_pop_download;
    }
}
