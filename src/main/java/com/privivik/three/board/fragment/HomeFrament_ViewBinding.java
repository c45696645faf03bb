/*
 * Connects HomeFrament's annotated fields and its more-button handler to views in the inflated
 * layout, and undoes that on unbind. The constructor fills topbar, list1 and list2 and installs a
 * debouncing listener that forwards to onClick. unbind nulls those fields and detaches the
 * listener, and it can succeed only once.
 */
package com.privivik.three.board.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.privivik.three.board.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public class HomeFrament_ViewBinding implements Unbinder {
    private HomeFrament target;

    private View moreView;

    public HomeFrament_ViewBinding(final HomeFrament target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is absent or the view has another type; the
        // quoted text names the field in that error.
        target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", QMUITopBarLayout.class);
        target.list1 = Utils.findRequiredViewAsType(source, R.id.list1, "field 'list1'", RecyclerView.class);
        target.list2 = Utils.findRequiredViewAsType(source, R.id.list2, "field 'list2'", RecyclerView.class);
        moreView = Utils.findRequiredView(source, R.id.more, "method 'onClick'");
        // DebouncingOnClickListener ignores clicks arriving in quick succession, so a burst of
        // taps on more starts showVideoAd once.
        moreView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        HomeFrament target = this.target;
        // A second unbind throws because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.topbar = null;
        target.list1 = null;
        target.list2 = null;

        moreView.setOnClickListener(null);
        moreView = null;
    }
}
