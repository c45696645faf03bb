package com.privivik.three.board;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.function.BooleanSupplier;

/** Waiting and row clicks shared by the Robolectric tests. */
final class TestSupport {
    private TestSupport() {
    }

    /** Runs the main looper until done holds, for at most about five seconds. */
    static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(done.getAsBoolean());
    }

    /** Clicks a list's row, laying the list out first when the row has no view yet. */
    static void clickRow(RecyclerView list, int pos) {
        if (list.findViewHolderForAdapterPosition(pos) == null) {
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
            list.layout(0, 0, 1080, list.getMeasuredHeight());
        }
        list.findViewHolderForAdapterPosition(pos).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
