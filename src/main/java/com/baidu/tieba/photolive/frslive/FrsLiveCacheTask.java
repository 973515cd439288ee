/*
 * Runs the 2003014 cache lookup. It reads the stored first-page bytes for the requested forum and
 * decodes them into a cache response, which the presenter's cache listener receives.
 */
package com.baidu.tieba.photolive.frslive;

import com.baidu.adp.framework.message.CustomMessage;
import com.baidu.adp.framework.message.CustomResponsedMessage;
import com.baidu.adp.framework.task.CustomMessageTask;

public class FrsLiveCacheTask implements CustomMessageTask.CustomRunnable<Object> {
    @Override
    public CustomResponsedMessage<?> run(CustomMessage<Object> customMessage) {
        FrsLiveCacheResponseMessage responsedMessage;
        if (customMessage instanceof FrsLiveCacheRequestMessage) {
            FrsLiveCacheRequestMessage requestMessage = (FrsLiveCacheRequestMessage) customMessage;
            // A missing entry or an empty forum id gives null bytes here. Decoding failures are
            // only printed, so a response is still returned and its list stays null.
            byte[] cache = new FrsLiveDataCache().loadCache(requestMessage.getForumId());
            responsedMessage = new FrsLiveCacheResponseMessage();
            try {
                responsedMessage.decodeInBackGround(2003014, cache);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // Any other message type yields null.
            responsedMessage = null;
        }
        return responsedMessage;
    }
}
