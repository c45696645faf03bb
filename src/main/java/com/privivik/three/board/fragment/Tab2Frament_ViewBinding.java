/*
 * Attaches Tab2Frament's two RecyclerView fields and routes clicks on three image views to its
 * onClick through debouncing listeners. list1 and list2 stay null until this constructor has run,
 * and init dereferences both. unbind clears the fields, removes all three listeners and throws if
 * the binding was already released.
 */
package com.privivik.three.board.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.privivik.three.board.R;

public class Tab2Frament_ViewBinding implements Unbinder {

    private Tab2Frament target;

    private View img1View;
    private View img2View;
    private View img3View;

    public Tab2Frament_ViewBinding(final Tab2Frament target, View source) {

        this.target = target;

        target.list1 = Utils.findRequiredViewAsType(source, R.id.list1, "field 'list1'", RecyclerView.class);
        target.list2 = Utils.findRequiredViewAsType(source, R.id.list2, "field 'list2'", RecyclerView.class);

        // The three buttons share one handler, and onClick stores view.getId(), which is how the
        // fragment later tells them apart.
        img1View = Utils.findRequiredView(source, R.id.img1, "method 'onClick'");
        img1View.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        img2View = Utils.findRequiredView(source, R.id.img2, "method 'onClick'");
        img2View.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        img3View = Utils.findRequiredView(source, R.id.img3, "method 'onClick'");
        img3View.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        Tab2Frament target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.list1 = null;
        target.list2 = null;

        // Each listener is removed before its reference is dropped, so a late click cannot reach
        // the released fragment.
        img1View.setOnClickListener(null);
        img1View = null;

        img2View.setOnClickListener(null);
        img2View = null;

        img3View.setOnClickListener(null);
        img3View = null;
    }
}
