/*
 * Lists sticker images from the drawable IDs that ThisUtils.getSticker returns when the adapter is
 * built.
 */
package com.privivik.three.board.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.privivik.three.board.R;
import com.privivik.three.board.util.ThisUtils;

//贴纸适配器
public class StickerAdapter extends BaseQuickAdapter<Integer, BaseViewHolder> {

    public StickerAdapter() {
        super(R.layout.item_sticker, ThisUtils.getSticker());
    }

    @Override
    protected void convert(BaseViewHolder helper, Integer item) {
        // Each item is itself a drawable resource ID, so it goes straight onto the row image.
        helper.setImageResource(R.id.iv_item, item);
    }
}
