package com.privivik.three.board.adapter;

import android.graphics.Typeface;
import android.text.TextUtils;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.privivik.three.board.R;

import java.util.List;

/**
 * Font choices: each item is an asset path to a font file, and an empty item means the default
 * typeface.
 */
public class PictureEdit2Adapter extends BaseQuickAdapter<String, BaseViewHolder> {
    private int checkPosition = 0;

    public PictureEdit2Adapter(List<String> items) {
        super(R.layout.item_picture_edit2, items);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        TextView tv = helper.getView(R.id.tv_item);
        if (checkPosition == getItemPosition(item)) {
            tv.setBackgroundResource(R.drawable.bg_picture_edit_item_select2);
        } else {
            tv.setBackgroundResource(R.drawable.bg_picture_edit_item_select1);
        }
        // The font file is read off the main thread. The typeface is applied through post because
        // views may be touched only on the UI thread, and only if the view still shows this item.
        tv.setTag(R.id.tv_item, item);
        new Thread(() -> {
            Typeface typeface = TextUtils.isEmpty(item) ? Typeface.DEFAULT : Typeface.createFromAsset(getContext().getAssets(), item);
            tv.post(() -> {
                if (item.equals(tv.getTag(R.id.tv_item))) tv.setTypeface(typeface);
            });
        }).start();
    }

    /**
     * Refreshes both the old and the new row, even when pos is unchanged.
     */
    public void setCheckPosition(int pos) {
        int tempPosition = checkPosition;
        checkPosition = pos;
        notifyItemChanged(tempPosition);
        notifyItemChanged(checkPosition);
    }
}
