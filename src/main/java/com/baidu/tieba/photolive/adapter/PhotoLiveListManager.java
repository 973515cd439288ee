/*
 * Owns the typed adapters behind a photo live thread list and decides which extra rows join the
 * posts. The constructor registers the header and post adapters with the list view. bindData then
 * copies CDN, click and layout settings into both post adapters before setting the rows: a go-live
 * row at index 2, and a last-floor row at the end when the page has no more data.
 * onHeaderStateChanged adds or removes that last row, and removeOptionalHeader drops the go-live
 * row. Listener setters only store their value, so they must run before bindData hands it on.
 */
package com.baidu.tieba.photolive.adapter;

import android.text.Spanned;
import android.view.View;
import android.widget.TextView;

import com.baidu.adp.BdUniqueId;
import com.baidu.adp.lib.util.ScreenUtils;
import com.baidu.adp.widget.ListView.BdTypeListView;
import com.baidu.adp.widget.ListView.TypeAdapter;
import com.baidu.adp.widget.ListView.TypeListAdapter;
import com.baidu.tbadk.core.TbadkCoreApplication;
import com.baidu.tbadk.core.sharedPref.SharedPrefHelper;
import com.baidu.tbadk.core.util.TiebaStatic;
import com.baidu.tbadk.widget.richText.TbRichTextView;
import com.baidu.tieba.pb.data.PbPageData;
import com.baidu.tieba.photolive.photolive.PhotoLiveActivity;
import com.baidu.tieba.photolive.view.LastFloorUpdateAdapter;
import com.baidu.tieba.photolive.view.LastFloorUpdateItem;
import com.baidu.tieba.photolive.view.LastFloorUpdateViewHolder;
import com.baidu.tieba.photolive.view.OptionalHeaderAdapter;
import com.baidu.tieba.photolive.view.OptionalHeaderItem;
import com.baidu.tieba.tbadkCore.data.PostData;

import java.util.ArrayList;
import java.util.List;

public class PhotoLiveListManager {

    /**
     * Shared ids that tie each header adapter to its row item type.
     */
    public static final BdUniqueId optionalHeaderId = BdUniqueId.gen();
    public static final BdUniqueId mainHeaderId = BdUniqueId.gen();
    private final PhotoLiveActivity activity;
    private final BdTypeListView mListView;
    private PhotoLiveAdapter firstPostAdapter;
    private PhotoLiveAdapter secondPostAdapter;
    private OptionalHeaderAdapter optionalHeaderAdapter;
    private LastFloorUpdateAdapter mainHeaderAdapter;
    /**
     * Measured once in the constructor and passed to both post adapters as their view type on each
     * bind.
     */
    private int screenWidth = 0;
    /**
     * Stored here and pushed to the adapters by setIsFromCDN and again on each bindData.
     */
    private boolean mIsFromCDN = false;
    private View.OnClickListener mCommonClickListener = null;
    private TbRichTextView.OnImageClickListener imageClickListener = null;
    private String fromPage;
    private boolean isHost = false;

    public interface ItemActionListener {
        void onAction(int viewId, int position, TextView clickedView, View rowView, PostData postData);
    }

    private View.OnLongClickListener longClickListener = null;
    /**
     * Read from the activity in the constructor. When true, setThreadData inserts no go-live row
     * and removeOptionalHeader leaves it for guests.
     */
    private boolean isFromMark = false;
    /**
     * Acts like isFromMark when setThreadData decides on the go-live row.
     */
    private boolean markEnabled = false;
    /**
     * A per-account preference, read in the constructor and again on every setThreadData, so a
     * hide done in between takes effect on the next bind.
     */
    private boolean gotoLiveHidden = false;
    private boolean needsRefresh = true;
    private boolean dataLoaded = false;
    private boolean footerShown = false;
    /**
     * The order here is the order in which the adapters are handed to the list view.
     */
    private final List<TypeAdapter> mAdapters = new ArrayList<>();

    public PhotoLiveListManager(PhotoLiveActivity activity, BdTypeListView listView) {
        this.activity = activity;
        initAdapters(activity, listView);
        screenWidth = ScreenUtils.getEquipmentWidth(activity.getPageContext().getPageActivity());
        mListView = listView;
        isFromMark = this.activity.getFromMark();
        // The key joins the current account with a suffix, so each account keeps its own flag.
        gotoLiveHidden = SharedPrefHelper.getInstance().getBoolean(TbadkCoreApplication.getCurrentAccount() + "gotoLiveAlreadyHide", false);
    }

    public void setMarkEnabled(boolean enabled) {
        markEnabled = enabled;
    }

    public void initAdapters(PhotoLiveActivity activity, BdTypeListView listView) {
        // Two post adapters, each registered for its own post item type.
        firstPostAdapter = new PhotoLiveAdapter(activity, PostData.gpj);
        secondPostAdapter = new PhotoLiveAdapter(activity, PostData.gpk);
        if (!isFromMark && !gotoLiveHidden) {
            optionalHeaderAdapter = new OptionalHeaderAdapter(activity, optionalHeaderId);
            mAdapters.add(optionalHeaderAdapter);
        }
        mainHeaderAdapter = new LastFloorUpdateAdapter(activity, mainHeaderId);
        // If the last-floor row fails to load, it hides itself through
        // onHeaderStateChanged(View.GONE).
        mainHeaderAdapter.setLoadErrorListener(new LastFloorUpdateViewHolder.OnLoadErrorListener() {
            @Override
            public void onLoadError() {
                onHeaderStateChanged(View.GONE);
            }
        });
        mAdapters.add(mainHeaderAdapter);
        mAdapters.add(firstPostAdapter);
        mAdapters.add(secondPostAdapter);
        listView.addAdapters(mAdapters);
    }

    public void removeOptionalHeader() {
        dataLoaded = false;
        // A host always loses the go-live row. A guest loses it only when not coming from a mark.
        if (activity.isHost()) {
            if (mAdapters != null) {
                mAdapters.remove(optionalHeaderAdapter);
            }
            // The go-live row is only ever inserted at index 2, so only that slot is checked. size
            // > 2 keeps the get in range.
            if (mListView != null && mListView.getData() != null && mListView.getData().size() > 2) {
                if (mListView.getData().get(2) instanceof OptionalHeaderItem) {
                    mListView.getData().remove(2);
                }
            }
            notifyDataSetChanged();
        } else if (!isFromMark) {
            if (mAdapters != null) {
                mAdapters.remove(optionalHeaderAdapter);
            }
            if (mListView != null && mListView.getData() != null && mListView.getData().size() > 2) {
                if (mListView.getData().get(2) instanceof OptionalHeaderItem) {
                    mListView.getData().remove(2);
                }
            }
            notifyDataSetChanged();
        }
    }

    public void setThreadData(PbPageData data) {
        if (data != null) {
            List postDataList = data.getPostList();
            // Either mark flag suppresses the go-live row.
            boolean updateMode = isFromMark || markEnabled;
            // A stored host level above zero (the default is -1) means the account already hosts,
            // so no go-live row is added.
            boolean hostAlreadyExists = SharedPrefHelper.getInstance().getInt(TbadkCoreApplication.getCurrentAccount() + "photolive_hostLevel", -1) > 0;
            gotoLiveHidden = SharedPrefHelper.getInstance().getBoolean(TbadkCoreApplication.getCurrentAccount() + "gotoLiveAlreadyHide", false);
            // Example: posts [p0, p1, p2] become [p0, p1, go-live, p2]. A list of one post gets no
            // go-live row.
            if (postDataList != null && postDataList.size() > 1 && !updateMode && !gotoLiveHidden && activity.isBottomBarShown() && !hostAlreadyExists) {
                // A copy, so the go-live row never enters the page data and a rebind adds it once.
                postDataList = new ArrayList<>(postDataList);
                postDataList.add(2, new OptionalHeaderItem());
            }
            dataLoaded = true;
            mListView.setData(postDataList);
        }
    }

    /**
     * Builds a new row list from the list view's rows, or from the page's posts when the view has
     * none. It adds a LastFloorUpdateItem only if the last row is not already one, so repeated
     * calls add it once. Hosts then hide the header button, and guests get the guest part shown.
     */
    private void appendFooter(PbPageData data) {
        List withFooter = new ArrayList<>();
        if (mListView != null) {
            List targetList = mListView.getData();
            if ((targetList == null || targetList.size() == 0) && data != null) {
                targetList = data.getPostList();
            }
            withFooter.addAll(targetList);
            if (withFooter != null && withFooter.size() > 0) {
                if (!(withFooter.get(targetList.size() - 1) instanceof LastFloorUpdateItem)) {
                    withFooter.add(new LastFloorUpdateItem());
                }
            }
            mListView.setData(withFooter);
            if (activity.isHost()) {
                setHeaderButtonVisibility(View.GONE);
            } else {
                if (mainHeaderAdapter != null) {
                    mainHeaderAdapter.setGuestVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * data must not be null, because getFloorFlag is read before any check. A floor flag above
     * zero passes true to setForceFloorVisible on both post adapters.
     */
    public void bindData(PbPageData data) {
        firstPostAdapter.setFromCDN(mIsFromCDN);
        secondPostAdapter.setFromCDN(mIsFromCDN);
        firstPostAdapter.setHostAccount(fromPage);
        secondPostAdapter.setHostAccount(fromPage);
        firstPostAdapter.setForceFloorVisible(data.getFloorFlag() > 0);
        secondPostAdapter.setForceFloorVisible(data.getFloorFlag() > 0);
        if (data != null && data.getThread() != null) {
            boolean hostAlreadyExists = SharedPrefHelper.getInstance().getInt(TbadkCoreApplication.getCurrentAccount() + "photolive_hostLevel", -1) > 0;
            firstPostAdapter.setHostOnlyVisible(hostAlreadyExists);
            secondPostAdapter.setHostOnlyVisible(hostAlreadyExists);
        }
        firstPostAdapter.setViewType(screenWidth);
        secondPostAdapter.setViewType(screenWidth);
        firstPostAdapter.setCommonClickListener(mCommonClickListener);
        secondPostAdapter.setCommonClickListener(mCommonClickListener);
        firstPostAdapter.setOnImageClickListener(imageClickListener);
        secondPostAdapter.setOnImageClickListener(imageClickListener);
        firstPostAdapter.setOnLongClickListener(longClickListener);
        secondPostAdapter.setOnLongClickListener(longClickListener);
        // These are the same conditions, apart from the host check, that setThreadData uses to
        // insert the go-live row.
        if (!isFromMark && optionalHeaderAdapter != null && !gotoLiveHidden && activity.isBottomBarShown()) {
            optionalHeaderAdapter.setFromCDN(mIsFromCDN);
        }
        setThreadData(data);
        // The last-floor row is added only when the page reports hasMore 0 and isHostWithNoRemind
        // is false.
        if (null != data && null != data.getPageInfo() && data.getPageInfo().getHasMore() == 0 && !activity.isHostWithNoRemind()) {
            appendFooter(data);
        }
        // Each bind ends with startAnimation(false) on the last-floor adapter.
        setMainHeaderVisible(false);
    }

    public void setMainHeaderVisible(boolean visible) {
        if (mainHeaderAdapter != null) {
            mainHeaderAdapter.startAnimation(visible);
        }
    }

    /**
     * This and the following setters pass straight to the last-floor adapter, which initAdapters
     * always creates.
     */
    public void setHeaderGuest(boolean guest) {
        mainHeaderAdapter.setGuest(guest);
    }

    public void setHeaderText(Spanned text) {
        mainHeaderAdapter.setDescription(text);
    }

    public void setHeaderButtonText(String text) {
        mainHeaderAdapter.setButtonText(text);
    }

    public void setHeaderButtonVisibility(int visibility) {
        mainHeaderAdapter.setButtonVisibility(visibility);
    }

    public void setHeaderButtonBackground(int resId) {
        mainHeaderAdapter.setButtonBackground(resId);
    }

    public void setHeaderIcon(int resId) {
        mainHeaderAdapter.setIconRes(resId);
    }

    /**
     * VISIBLE re-adds the footer, marks a refresh as needed and logs a host or guest event. GONE
     * removes the footer.
     */
    public void onHeaderStateChanged(int visibility) {
        if (mainHeaderAdapter != null) {
            mainHeaderAdapter.setGuestVisibility(visibility);
        }
        if (visibility == View.VISIBLE) {
            needsRefresh = true;
            appendFooter(null);
            if (activity.isHost()) {
                TiebaStatic.log("c10682");
            } else {
                TiebaStatic.log("c10391");
            }
        }
        if (visibility == View.GONE) {
            removeFooter();
        }
    }

    private void removeFooter() {
        // Besides dropping the row, this takes the last-floor adapter out of mAdapters, so
        // setActionListener no longer reaches it. The list view's data is changed in place, and
        // only when its last row is a LastFloorUpdateItem.
        needsRefresh = false;
        if (mAdapters != null) {
            mAdapters.remove(mainHeaderAdapter);
        }
        if (mListView != null && mListView.getData() != null) {
            List oldList = mListView.getData();
            int last = oldList.size() - 1;
            if (oldList.get(last) instanceof LastFloorUpdateItem) {
                oldList.remove(last);
            }
        }
        footerShown = false;
        notifyDataSetChanged();
    }

    /**
     * Applies the same layout choice to both post adapters.
     */
    public void setCollapsed(boolean collapsed) {
        firstPostAdapter.setUseAltLayout(collapsed);
        secondPostAdapter.setUseAltLayout(collapsed);
    }

    public void setOnImageClickListener(TbRichTextView.OnImageClickListener l) {
        imageClickListener = l;
    }

    public void setOnLongClickListener(View.OnLongClickListener l) {
        longClickListener = l;
    }

    public void setCommonClickListener(View.OnClickListener listener) {
        mCommonClickListener = listener;
    }

    /**
     * Unlike the listener setters, this takes effect on the adapters at once as well as on later
     * binds.
     */
    public void setIsFromCDN(boolean isFromCDN) {
        mIsFromCDN = isFromCDN;
        firstPostAdapter.setFromCDN(mIsFromCDN);
        secondPostAdapter.setFromCDN(mIsFromCDN);
        if (!isFromMark && optionalHeaderAdapter != null && !gotoLiveHidden && activity.isBottomBarShown()) {
            optionalHeaderAdapter.setFromCDN(mIsFromCDN);
        }
    }

    public void notifyDataSetChanged() {
        // Only notifies when the list view's adapter is a TypeListAdapter.
        if (mListView.getAdapter() instanceof TypeListAdapter) {
            ((TypeListAdapter) mListView.getAdapter()).notifyDataSetChanged();
        }
    }

    public void setFromPage(String from) {
        fromPage = from;
    }

    /**
     * Needs the optional header adapter to exist, then redraws so the new title shows.
     */
    public void setOptionalHeaderText(String text) {
        optionalHeaderAdapter.setTitle(text);
        notifyDataSetChanged();
    }

    /**
     * Only adapters still in mAdapters that are PhotoLiveBaseAdapter instances receive the
     * listener. Adapters removed earlier are skipped.
     */
    public void setActionListener(ItemActionListener listener) {
        if (mAdapters == null || mAdapters.size() == 0) {
            return;
        }

        for (TypeAdapter adapter : mAdapters) {
            if (adapter instanceof PhotoLiveBaseAdapter) {
                ((PhotoLiveBaseAdapter) adapter).setItemListener(listener);
            }
        }
    }

}
