/*
 * Hooks the live tab into the forum page when the class is loaded. It registers tab type 5 and
 * keeps the forum page's list from command 2003008 as the page callback. On each 2003011 message
 * it builds a new FrsLivePresenter for the holder's tag and adds it as the model for tab type 5.
 * The list must arrive before the 2003011 message, because each presenter gets whatever callback
 * is stored at that moment, which may still be null.
 */
package com.baidu.tieba.photolive.frslive;

import com.baidu.adp.framework.MessageManager;
import com.baidu.adp.framework.listener.CustomMessageListener;
import com.baidu.adp.framework.message.CustomResponsedMessage;
import com.baidu.tieba.frs.AbsDelegateAdapterList;
import com.baidu.tieba.frs.FrsPageCallback;
import com.baidu.tieba.frs.FrsTabModelHolder;
import com.baidu.tieba.frs.FrsTabTypeRegistry;

public class FrsLiveStatic {
    // The forum page's list (2003008), which takes the pages of the live tab.
    private static FrsPageCallback pageCallback;

    static {
        // 5 is the live tab type
        FrsTabTypeRegistry.getInstance().addTabType(5);
        CustomMessageListener dataListener = new CustomMessageListener(2003008) {
            @Override
            public void onMessage(CustomResponsedMessage<?> responsedMessage) {
                // Only 2003008 messages whose data is an AbsDelegateAdapterList are kept, and each
                // one replaces the stored callback.
                if (responsedMessage != null && responsedMessage.getCmd() == 2003008 && (responsedMessage.getData() instanceof AbsDelegateAdapterList)) {
                    pageCallback = (AbsDelegateAdapterList) responsedMessage.getData();
                }
            }
        };
        MessageManager.getInstance().registerListener(dataListener);
        CustomMessageListener pageListener = new CustomMessageListener(2003011) {
            @Override
            public void onMessage(CustomResponsedMessage<?> responsedMessage) {
                if (responsedMessage != null && responsedMessage.getCmd() == 2003011 && (responsedMessage.getData() instanceof FrsTabModelHolder)) {
                    FrsTabModelHolder helper = (FrsTabModelHolder) responsedMessage.getData();
                    // The tag is set before init so that the presenter's listeners are tagged
                    // during registration.
                    FrsLivePresenter presenter = new FrsLivePresenter();
                    presenter.setTag(helper.uniqueId);
                    presenter.setPageListener(pageCallback);
                    presenter.init();
                    // The presenter is registered under the same tab type 5 that it reports in its
                    // page results.
                    helper.addModel(5, presenter);
                }
            }
        };
        MessageManager.getInstance().registerListener(pageListener);
    }
}
