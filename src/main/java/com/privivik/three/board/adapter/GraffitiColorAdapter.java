/*
 * Lists integer colors as swatches. Each row tints riv_item2 with its color through a color
 * filter, and riv_item1 shows only on the checked row.
 */
package com.privivik.three.board.adapter;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.privivik.three.board.R;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;

import java.util.List;

public class GraffitiColorAdapter extends BaseCheckPositionAdapter<Integer, BaseViewHolder> {
    public GraffitiColorAdapter(List<Integer> items) {
        super(R.layout.item_graffiti_color, items);
        // Repeats the base default so the first swatch starts selected.
        baseCheckPosition = 0;
    }

    @Override
    protected void convert(BaseViewHolder helper, Integer item) {
        helper.setGone(R.id.riv_item1, getItemPosition(item) != baseCheckPosition);
        QMUIRadiusImageView qiv = helper.getView(R.id.riv_item2);
        qiv.setColorFilter(item);
    }
}
