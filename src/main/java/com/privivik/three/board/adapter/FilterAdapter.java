/*
 * Shows one row per MagicFilterType, with a thumbnail and name taken from FilterTypeHelper. The
 * check mark iv_item stays visible only on the row at baseCheckPosition.
 */
package com.privivik.three.board.adapter;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.privivik.three.board.R;
import com.zero.magicshow.common.utils.FilterTypeHelper;
import com.zero.magicshow.core.filter.utils.MagicFilterType;

import java.util.List;

public class FilterAdapter extends BaseCheckPositionAdapter<MagicFilterType, BaseViewHolder> {
    public FilterAdapter(List<MagicFilterType> items) {
        super(R.layout.item_filter, items);
    }

    @Override
    protected void convert(BaseViewHolder helper, MagicFilterType item) {
        helper.setImageResource(R.id.qiv2_item, FilterTypeHelper.FilterType2Thumb(item));
        helper.setText(R.id.tv_item, FilterTypeHelper.FilterType2Name(item));
        // The row index comes from the item's place in the data list, not from the holder, and is
        // compared with the checked index.
        helper.setGone(R.id.iv_item, baseCheckPosition != getItemPosition(item));
    }

}
