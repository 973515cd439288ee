// Stand-in for the host's PbListStateCache: the saved list position of the last post page.
package com.baidu.tieba.pb.pb.main;

import android.os.Parcelable;

import com.baidu.tieba.pb.data.PbPageData;

public class PbListStateCache {
    private static final PbListStateCache INSTANCE = new PbListStateCache();
    private Parcelable listState;

    public static PbListStateCache getInstance() {
        return INSTANCE;
    }

    public void reset() {
        this.listState = null;
    }

    public void save(PbPageData data, Parcelable listState, boolean sequence, boolean hostMode, boolean squence) {
        this.listState = listState;
    }

    public Parcelable getSavedListState() {
        return this.listState;
    }
}
