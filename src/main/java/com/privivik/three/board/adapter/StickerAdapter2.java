/*
 * Lists sticker images from drawable IDs passed in by the caller, using the same item_sticker row
 * as the fixed sticker list.
 */
package com.privivik.three.board.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.privivik.three.board.R;

import java.util.List;

//贴纸适配器
public class StickerAdapter2 extends BaseQuickAdapter<Integer, BaseViewHolder> {

    public StickerAdapter2(List<Integer> stickers) {
        super(R.layout.item_sticker, stickers);
    }

    @Override
    protected void convert(BaseViewHolder helper, Integer item) {
        // Items must be drawable resource IDs; each is set unchanged on the row image.
        helper.setImageResource(R.id.iv_item, item);
    }
}
