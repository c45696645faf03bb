package com.privivik.three.board.adapter;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.TextView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.privivik.three.board.R;

import java.util.List;

//字体适配器
public class TypefaceAdapter extends BaseCheckPositionAdapter<String, BaseViewHolder> {

    public TypefaceAdapter(List<String> typefacePaths) {
        super(R.layout.item_typeface, typefacePaths);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        TextView view = helper.getView(R.id.tv_item);
        int itemPosition = getItemPosition(item);
        view.setTag(R.id.tv_item, item);
        // Position 0 always shows the system default font, so its string is never loaded as an
        // asset.
        if (itemPosition == 0) {
            view.setText("系统字体");
            view.setTypeface(Typeface.DEFAULT);
        } else {
            view.setText("示例文字");
            // load the font off the main thread, then apply it on the main thread
            new Thread(() -> {
                // The other items are asset paths; a new thread is started for each bind that
                // reaches this branch.
                Typeface typeface = Typeface.createFromAsset(getContext().getAssets(), item);
                // The handler is bound to the main looper, so handleMessage runs on the main
                // thread even though it is created on the worker. A view rebound to another item
                // in the meantime is left alone.
                new Handler(Looper.getMainLooper()) {
                    @Override
                    public void handleMessage(Message msg) {
                        super.handleMessage(msg);
                        if (item.equals(view.getTag(R.id.tv_item))) view.setTypeface(typeface);
                    }
                }.sendEmptyMessage(0);
            }).start();
        }
        // Both branches set the background and the text colour, so a recycled view never keeps a
        // previous row's selection style.
        if (itemPosition == baseCheckPosition) {
            view.setBackgroundResource(R.mipmap.ic_txt_style_c);
            view.setTextColor(Color.WHITE);
        } else {
            view.setBackgroundResource(R.mipmap.ic_txt_style);
            view.setTextColor(Color.BLACK);
        }
    }
}
