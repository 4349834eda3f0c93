/*
 * Reuses the quality list's single-selection adapter unchanged for the speed list, adding no
 * behaviour of its own.
 */
package com.zenroza.libcourseplayer.adapter;

import com.zenroza.libcourseplayer.bean.itemBean;

import java.util.List;

/**
 * @description: 倍速列表，与画质列表的显示和选中方式相同
 */
public class TripleSpeedAdapter extends IQAdapter {

    public TripleSpeedAdapter(List<itemBean> data) {
        super(data);
    }
}
