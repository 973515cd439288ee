/*
 * Loads the live tab of a forum page. On first load it asks the cache task for a stored first
 * page, shows it if it is not empty, and then requests page one from the server over socket or
 * HTTP; later calls either refresh from offset 0 or append the next page. Both listeners and
 * loadData share the item list, the offset, the has-more flag and the refreshing and first-load
 * flags, and every result goes to the page callback as tab type 5. init should follow setTag,
 * because registerListener only tags the listeners when a tag is already set, and destroy
 * unregisters them.
 */
package com.baidu.tieba.photolive.frslive;

import com.baidu.adp.BdUniqueId;
import com.baidu.adp.framework.MessageManager;
import com.baidu.adp.framework.listener.CustomMessageListener;
import com.baidu.adp.framework.listener.NetMessageListener;
import com.baidu.adp.framework.message.CustomResponsedMessage;
import com.baidu.adp.framework.message.ResponsedMessage;
import com.baidu.adp.framework.task.SocketMessageTask;
import com.baidu.adp.lib.parse.NumberParser;
import com.baidu.adp.widget.ListView.ListItemData;
import com.baidu.tbadk.core.data.LiveCardData;
import com.baidu.tbadk.core.util.StatisticItem;
import com.baidu.tbadk.core.util.TiebaStatic;
import com.baidu.tieba.frs.FrsModelController;
import com.baidu.tieba.frs.FrsPageCallback;
import com.baidu.tieba.frs.FrsPageRequest;
import com.baidu.tieba.frs.FrsPageResult;
import com.baidu.tieba.tbadkCore.task.TaskRegisterHelper;

import java.util.ArrayList;
import java.util.List;

import tbclient.ZhiBoInfoTW;

public class FrsLivePresenter implements FrsModelController {
    private BdUniqueId uniqueId;
    private String mForumId = null;
    /**
     * Offset for the next server page, which grows by 20 after each successful reply to match the
     * page size sent as rn.
     */
    private int mOffset = 0;
    private boolean mHasMore = false;
    /**
     * refreshing and firstLoad decide whether the next successful reply replaces the items or is
     * appended to them. The response listener clears both.
     */
    private boolean refreshing = false;
    private boolean firstLoad = true;
    /**
     * The same list is handed to the page callback on every load; it is cleared and filled in
     * place, never replaced.
     */
    private ArrayList<ListItemData> items = new ArrayList<>();
    private FrsPageCallback pageListener = null;
    /**
     * Show style of the last parsed card, passed to the next card's parseProto so that styles
     * carry across pages. It is -1 before any card has been parsed.
     */
    private int lastShowStyle = -1;
    /**
     * Handles the cache task's answer. A non-empty cached page replaces the items and is reported
     * as local with no more pages, no refresh needed and error fields taken from the cache
     * response.
     */
    private CustomMessageListener cacheListener = new CustomMessageListener(2003014) {
        @Override
        public void onMessage(CustomResponsedMessage<?> responsedMessage) {
            if (responsedMessage instanceof FrsLiveCacheResponseMessage) {
                FrsLiveCacheResponseMessage res = (FrsLiveCacheResponseMessage) responsedMessage;
                List<LiveCardData> dataList = FrsLivePresenter.this.toDataList(res.getZhiBoInfoTWList());
                if (dataList != null && dataList.size() > 0) {
                    FrsLivePresenter.this.items.clear();
                    FrsLivePresenter.this.items.addAll(dataList);
                    FrsPageResult pageResult = new FrsPageResult();
                    pageResult.errCode = res.getError();
                    pageResult.errMsg = res.getErrorString();
                    pageResult.forumId = FrsLivePresenter.this.mForumId;
                    pageResult.hasMore = false;
                    pageResult.needRefresh = false;
                    pageResult.isLocal = true;
                    pageResult.pn = 1;
                    if (FrsLivePresenter.this.pageListener != null) {
                        FrsLivePresenter.this.pageListener.onPageLoaded(5, 0, pageResult, FrsLivePresenter.this.items);
                    }
                }
                // This runs even when the cache was empty, so a first load always ends with a
                // server request at offset 0.
                FrsLivePresenter.this.sendRequest(0);
            }
        }
    };
    /**
     * Listens for the live-list reply on both the HTTP command 1001708 and the socket command
     * 310001.
     */
    private NetMessageListener responseListener = new NetMessageListener(1001708, 310001) {
        @Override
        public void onMessage(ResponsedMessage<?> responsedMessage) {
            boolean hasMore;
            List<ZhiBoInfoTW> twzhibo_info;
            if ((responsedMessage instanceof FrsLiveSocketResponseMessage) || (responsedMessage instanceof FrsLiveHttpResponseMessage)) {
                // The flags are read and then cleared before the error check, so even a failed
                // reply ends the first-load and refresh states.
                boolean refreshingNow = FrsLivePresenter.this.refreshing;
                boolean isFirstLoad = FrsLivePresenter.this.firstLoad;
                FrsLivePresenter.this.refreshing = false;
                FrsLivePresenter.this.firstLoad = false;
                int errCode = responsedMessage.getError();
                String errMsg = responsedMessage.getErrorString();
                if (responsedMessage instanceof FrsLiveSocketResponseMessage) {
                    FrsLiveSocketResponseMessage succ = (FrsLiveSocketResponseMessage) responsedMessage;
                    hasMore = succ.hasMore;
                    twzhibo_info = succ.datas;
                } else {
                    FrsLiveHttpResponseMessage http = (FrsLiveHttpResponseMessage) responsedMessage;
                    hasMore = http.hasMore;
                    twzhibo_info = http.datas;
                }
                // On error the items stay unchanged and the offset does not move, so the same page
                // can be asked for again.
                if (errCode != 0) {
                    FrsLivePresenter.this.notifyResult(errCode, errMsg);
                    return;
                }
                List<LiveCardData> list = FrsLivePresenter.this.toDataList(twzhibo_info);
                // First load and pull-to-refresh replace the list, since cached items may already
                // be on screen, while loading more appends to it.
                if (refreshingNow || isFirstLoad) {
                    FrsLivePresenter.this.items.clear();
                    FrsLivePresenter.this.items.addAll(list);
                } else {
                    FrsLivePresenter.this.items.addAll(list);
                }
                // For example, after the first reply the offset goes from 0 to 20, so the next
                // load-more sends offset 20.
                FrsLivePresenter.this.mOffset = FrsLivePresenter.this.mOffset + 20;
                FrsLivePresenter.this.mHasMore = hasMore;
                FrsPageResult pageResult = new FrsPageResult();
                pageResult.errCode = errCode;
                pageResult.errMsg = errMsg;
                pageResult.forumId = FrsLivePresenter.this.mForumId;
                pageResult.hasMore = FrsLivePresenter.this.mHasMore;
                pageResult.pn = 1;
                if (FrsLivePresenter.this.pageListener != null) {
                    FrsLivePresenter.this.pageListener.onPageLoaded(5, 0, pageResult, FrsLivePresenter.this.items);
                }
            }
        }
    };

    @Override
    public void setTag(BdUniqueId tag) {
        if (tag != null) {
            this.uniqueId = tag;
        }
    }

    @Override
    public void loadData(int requestType, int mLastItemVisiblePosition, FrsPageRequest datas) {
        // Only requests for tab type 5 that carry page data are handled, and anything else is
        // ignored.
        if (requestType == 5 && datas != null) {
            this.mForumId = datas.forumId;
            // While firstLoad is true every call goes to the cache again, because only a server
            // reply clears the flag.
            if (this.firstLoad) {
                TiebaStatic.log(new StatisticItem("").param("", this.mForumId));
                requestCache(this.mForumId);
            } else if (datas.pn == -1) {
                // pull to refresh
                this.refreshing = true;
                // The offset is reset after the request goes out. The request itself carries 0,
                // and the reply then adds 20 to the reset value.
                sendRequest(0);
                this.mOffset = 0;
            } else if (datas.pn <= 1) {
                TiebaStatic.log(new StatisticItem("").param("", this.mForumId));
                notifyResult(0, null);
            } else {
                // Any higher page loads more items from the current offset and appends them.
                this.refreshing = false;
                sendRequest(this.mOffset);
            }
        }
    }

    private void requestCache(String forumId) {
        FrsLiveCacheRequestMessage requestCacheMsg = new FrsLiveCacheRequestMessage();
        if (this.uniqueId != null) {
            requestCacheMsg.setTag(this.uniqueId);
        }
        requestCacheMsg.setForumId(forumId);
        MessageManager.getInstance().sendMessage(requestCacheMsg);
    }

    /**
     * Reports a result without new data: the current items, the last has-more flag and the given
     * error. It is used for server errors and for page-one requests after the first load.
     */
    private void notifyResult(int errCode, String errMsg) {
        FrsPageResult pageResult = new FrsPageResult();
        pageResult.forumId = this.mForumId;
        pageResult.errCode = errCode;
        pageResult.errMsg = errMsg;
        pageResult.hasMore = this.mHasMore;
        pageResult.pn = 1;
        pageResult.needRefresh = false;
        if (this.pageListener != null) {
            this.pageListener.onPageLoaded(5, 0, pageResult, this.items);
        }
    }

    /**
     * Builds a request for 20 items from the given offset, tagged so that this presenter's
     * listeners receive the reply. A forum id that fails to parse is sent as 0.
     */
    private void sendRequest(int offset) {
        FrsLiveRequestMessage frsLiveMsg = new FrsLiveRequestMessage();
        if (this.uniqueId != null) {
            frsLiveMsg.setTag(this.uniqueId);
        }
        frsLiveMsg.forum_id = NumberParser.toLong(this.mForumId, 0L);
        frsLiveMsg.offset = offset;
        frsLiveMsg.rn = 20;
        MessageManager.getInstance().sendMessage(frsLiveMsg);
    }

    public void setPageListener(FrsPageCallback pageListener) {
        this.pageListener = pageListener;
    }

    /**
     * Registers this presenter's listeners and then the tasks. registerTasks is static and
     * registers the same commands on every call.
     */
    public void init() {
        registerListener();
        registerTasks();
    }

    public void destroy() {
        unRegisterListener();
    }

    /**
     * Converts server entries to cards and skips null entries. A null or empty input gives an
     * empty list, never null, so callers can add it without a check.
     */
    private List<LiveCardData> toDataList(List<ZhiBoInfoTW> datas) {
        int showStyle;
        List<LiveCardData> list = new ArrayList<>();
        if (datas != null && datas.size() > 0) {
            int size = datas.size();
            for (int i = 0; i < size; i++) {
                if (datas.get(i) != null) {
                    LiveCardData liveData = new LiveCardData();
                    liveData.parseProto(datas.get(i), this.lastShowStyle);
                    list.add(liveData);
                    if (liveData != null) {
                        showStyle = liveData.getShowStyle();
                    } else {
                        showStyle = this.lastShowStyle;
                    }
                    this.lastShowStyle = showStyle;
                }
            }
        }
        return list;
    }

    /**
     * With a tag set, each listener and its HTTP and socket parts are tagged and marked as self
     * listeners, matching the tag that requestCache and sendRequest put on outgoing messages.
     * Without a tag they are registered untagged.
     */
    private void registerListener() {
        if (this.uniqueId != null) {
            this.cacheListener.setTag(this.uniqueId);
            this.responseListener.setTag(this.uniqueId);
            this.cacheListener.setSelfListener(true);
            if (this.responseListener.getHttpMessageListener() != null) {
                this.responseListener.getHttpMessageListener().setSelfListener(true);
            }
            if (this.responseListener.getSocketMessageListener() != null) {
                this.responseListener.getSocketMessageListener().setSelfListener(true);
            }
        }
        MessageManager.getInstance().registerListener(this.cacheListener);
        MessageManager.getInstance().registerListener(this.responseListener);
    }

    private void unRegisterListener() {
        MessageManager.getInstance().unRegisterListener(this.cacheListener);
        MessageManager.getInstance().unRegisterListener(this.responseListener);
    }

    /**
     * Registers the socket task 310001 with compression and decoding by
     * FrsLiveSocketResponseMessage, the HTTP task 1001708 decoded by FrsLiveHttpResponseMessage,
     * and the custom cache task 2003014 run by FrsLiveCacheTask.
     */
    public static void registerTasks() {
        SocketMessageTask frsLiveTask = new SocketMessageTask(310001);
        frsLiveTask.setResponsedClass(FrsLiveSocketResponseMessage.class);
        frsLiveTask.setNeedCompress(true);
        MessageManager.getInstance().registerTask(frsLiveTask);
        TaskRegisterHelper.registerNetTask(310001, 1001708, "", FrsLiveHttpResponseMessage.class, false, false, false, false);
        TaskRegisterHelper.registerCustomTask(2003014, FrsLiveCacheTask.class);
    }
}
