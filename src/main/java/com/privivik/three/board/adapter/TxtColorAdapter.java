/*
 * Lists the colours from ThisUtils.getColors as swatches and marks the one at the inherited
 * baseCheckPosition.
 */
package com.privivik.three.board.adapter;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.privivik.three.board.R;
import com.privivik.three.board.util.ThisUtils;

public class TxtColorAdapter extends BaseCheckPositionAdapter<Integer, BaseViewHolder> {

    public TxtColorAdapter() {
        super(R.layout.item_txt_color, ThisUtils.getColors());
    }

    @Override
    protected void convert(BaseViewHolder helper, Integer item) {
        helper.setBackgroundColor(R.id.qiv2_item, item);
        // Only the row whose position equals baseCheckPosition shows the check image.
        helper.setVisible(R.id.iv_item, getItemPosition(item) == baseCheckPosition);
    }
}
