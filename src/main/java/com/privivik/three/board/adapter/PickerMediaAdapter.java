/*
 * Media picker grid. Each MediaModel row shows a thumbnail or an audio icon, a check box for
 * membership in checkModels, and a duration label for anything that is not a picture. The adapter
 * handles its own item taps to toggle selection, capped at maxCheckSize. With a cap of 1, a new
 * tap replaces the current pick. With a higher cap, a tap when full calls the listener's
 * maxPickerPrompt instead.
 */
package com.privivik.three.board.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.privivik.three.board.R;
import com.privivik.three.board.entity.MediaModel;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView2;

import java.util.ArrayList;
import java.util.List;

public class PickerMediaAdapter extends BaseQuickAdapter<MediaModel, BaseViewHolder> implements OnItemClickListener {
    private final int maxCheckSize;
    /**
     * Keeps picks in tap order. contains and remove depend on MediaModel's equals.
     */
    private final ArrayList<MediaModel> checkModels = new ArrayList<>();

    private Listener mListener;

    public PickerMediaAdapter(List<MediaModel> list, int maxCheckSize) {
        super(R.layout.item_picker_media, list);
        // Registers itself so that taps reach onItemClick.
        setOnItemClickListener(this);
        this.maxCheckSize = maxCheckSize;
    }

    public PickerMediaAdapter(List<MediaModel> list, int maxCheckSize, ArrayList<MediaModel> checkModels) {
        super(R.layout.item_picker_media, list);
        setOnItemClickListener(this);
        this.maxCheckSize = maxCheckSize;
        this.checkModels.clear();
        // Copies the given selection into the adapter's own list, so later changes to the caller's
        // list have no effect here. The argument must not be null.
        this.checkModels.addAll(checkModels);
    }

    @Override
    protected void convert(BaseViewHolder helper, MediaModel item) {
        QMUIRadiusImageView2 qiv = helper.getView(R.id.qiv2_item);
        // Audio draws the audio icon centered instead of loading a cropped thumbnail.
        if (item.getFlag() == MediaModel.FLAG_AUDIO) {
            qiv.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            qiv.setImageResource(R.drawable.icon_audio);
        } else {
            qiv.setScaleType(ImageView.ScaleType.CENTER_CROP);
            Glide.with(getContext()).load(item.getPath()).into(qiv);
        }

        CheckBox cb = helper.getView(R.id.cb_item);
        cb.clearFocus();
        // The box state is recomputed on every bind because holders are recycled between rows.
        cb.setChecked(checkModels.contains(item));

        TextView tv = helper.getView(R.id.tv_item);
        // Duration text shows for every flag other than FLAG_PICTURE.
        if (item.getFlag() == MediaModel.FLAG_PICTURE) {
            tv.setVisibility(View.GONE);
        } else {
            tv.setVisibility(View.VISIBLE);
            tv.setText(item.getDuration());
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        MediaModel item = getItem(position);
        // Tapping a checked item unchecks it, and only that row is redrawn.
        if (checkModels.contains(item)) {
            checkModels.remove(item);
            notifyItemChanged(position);
        } else if (maxCheckSize == 1 && checkModels.size() == maxCheckSize) {
            int idx = getItemPosition(checkModels.get(0));
            checkModels.clear();
            notifyItemChanged(idx);
            checkModels.add(item);
            notifyItemChanged(position);
        } else {
            // At the cap nothing changes, and the listener, if set, is asked to prompt. For
            // example, with a cap of 9 and 9 picks, a tenth tap is refused.
            if (checkModels.size() == maxCheckSize) {
                if (mListener != null) mListener.maxPickerPrompt();
            } else {
                checkModels.add(item);
                notifyItemChanged(position);
            }
        }
    }

    public ArrayList<MediaModel> getCheckModels() {
        // Returns the live list, so the caller sees later taps, and any edits the caller makes
        // change which boxes show as checked on the next bind.
        return checkModels;
    }

    public void setListener(Listener listener) {
        mListener = listener;
    }

    public interface Listener {
        void maxPickerPrompt();
    }
}
