/*
 * Tracks one checked row index for a BaseQuickAdapter and redraws the old and new rows when it
 * moves. Subclasses read baseCheckPosition in convert to show or hide their selection mark.
 */
package com.privivik.three.board.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public abstract class BaseCheckPositionAdapter<T, VH extends BaseViewHolder> extends BaseQuickAdapter<T, VH> {
    /**
     * Starts at 0, so the first row counts as checked before any update.
     */
    protected int baseCheckPosition = 0;

    public BaseCheckPositionAdapter(int layoutResId, @Nullable List<T> data) {
        super(layoutResId, data);
    }

    /**
     * Returns false and redraws nothing when the position is unchanged. The old index is saved
     * first so that both rows get rebound.
     */
    public boolean updateCheckPosition(int position) {
        if (baseCheckPosition == position) return false;
        int tempPosition = baseCheckPosition;
        baseCheckPosition = position;
        notifyItemChanged(tempPosition);
        notifyItemChanged(baseCheckPosition);
        return true;
    }

    public int getBaseCheckPosition() {
        return baseCheckPosition;
    }

}
