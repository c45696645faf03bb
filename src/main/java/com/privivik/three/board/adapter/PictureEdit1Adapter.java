/*
 * Color palette rows. Each integer color fills and outlines the row's v_item background, and
 * iv_item marks the row at checkPosition. setCheckPosition moves that mark and redraws the old and
 * new rows.
 */
package com.privivik.three.board.adapter;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.privivik.three.board.R;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;

import java.util.List;

public class PictureEdit1Adapter extends BaseQuickAdapter<Integer, BaseViewHolder> {
    /**
     * Starts at 0, so the first color is marked until setCheckPosition is called.
     */
    private int checkPosition = 0;

    public PictureEdit1Adapter(List<Integer> items) {
        super(R.layout.item_picture_edit1, items);
    }

    @Override
    protected void convert(BaseViewHolder helper, Integer item) {
        View v = helper.getView(R.id.v_item);

        // Changes the row's own (mutated) background drawable. The stroke is 1dp in the item color,
        // except white, which gets a grey outline so the swatch stays visible.
        GradientDrawable gd = (GradientDrawable) v.getBackground().mutate();
        if (item != Color.WHITE) {
            gd.setStroke(QMUIDisplayHelper.dp2px(getContext(), 1), item);
        } else {
            gd.setStroke(QMUIDisplayHelper.dp2px(getContext(), 1), Color.parseColor("#C5C5C5"));
        }
        gd.setColor(item);

        // setVisible hides the mark as invisible rather than gone, so its space is kept and rows
        // keep their layout as the selection moves.
        helper.setVisible(R.id.iv_item, checkPosition == getItemPosition(item));
    }

    /**
     * Unlike BaseCheckPositionAdapter, this method redraws even when pos equals the current
     * position, rebinding that one row.
     */
    public void setCheckPosition(int pos) {
        int tempPosition = checkPosition;
        checkPosition = pos;
        notifyItemChanged(tempPosition);
        notifyItemChanged(checkPosition);
    }
}
