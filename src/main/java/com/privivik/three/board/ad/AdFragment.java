package com.privivik.three.board.ad;

import com.privivik.three.board.base.BaseFragment;

/**
 * Pages whose actions wait for the video ad, as AdActivity's do.
 */
public abstract class AdFragment extends BaseFragment {

    /** Plays the video ad; fragmentAdClose runs when it closes or fails to load. */
    protected void showVideoAd() {
        if (getActivity() == null) return;
        AdActivity.playVideo(getActivity(), this::fragmentAdClose);
    }

    /** The action waiting for the video ad. */
    protected void fragmentAdClose() {
    }
}
