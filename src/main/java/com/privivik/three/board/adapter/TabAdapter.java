/*
 * Renders tab buttons with one selected at a time: convert styles each button from chekposition,
 * and a click either reports a repeat tap or moves the selection and reports the new label through
 * the Listener.
 */
package com.privivik.three.board.adapter;

import android.graphics.Color;
import android.widget.Button;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.privivik.three.board.R;

import java.util.List;

public class TabAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    /**
     * Index of the selected button; starting at 0 selects the first tab before any click.
     */
    private int chekposition = 0;
    public Listener mListener;

    public TabAdapter(List<String> list) {
        super(R.layout.item_tab, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.btn, item);
        Button but = helper.getView(R.id.btn);
        int itemPosition = getItemPosition(item);


        if (chekposition == itemPosition) {
            but.setTextColor(Color.parseColor("#000000"));
            but.setBackgroundResource(R.mipmap.bg_t);
        } else {
            but.setTextColor(Color.parseColor("#666666"));
            but.setBackgroundResource(R.mipmap.bg_f);
        }

        but.setOnClickListener(v -> {


            // Tapping the already selected tab reports null instead of its label, so the listener
            // can tell a repeat tap apart.
            if (chekposition == itemPosition) {
                if (mListener != null)
                    mListener.click(null);
            } else {
                int oldPosition = chekposition;
                chekposition = itemPosition;

                // Both rows are redrawn so the old one loses the highlight and the new one gains
                // it.
                notifyItemChanged(oldPosition);
                notifyItemChanged(chekposition);
                if (mListener != null)
                    mListener.click(item);
            }


        });

    }


    public interface Listener {
        public void click(String item);
    }

    public void setBtnListener(Listener listener) {
        mListener = listener;

    }
}
