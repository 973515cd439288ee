// Stand-in for the host's SendGiftSuccessMessage: custom message 2001232, a gift was sent.
package com.baidu.tbadk.core.message;

import com.baidu.adp.framework.message.CustomResponsedMessage;

public class SendGiftSuccessMessage extends CustomResponsedMessage<SendGiftSuccessMessage.GiftInfo> {
    public SendGiftSuccessMessage(GiftInfo giftInfo) {
        super(2001232, giftInfo);
    }

    public GiftInfo getGiftInfo() {
        return getData();
    }

    public static class GiftInfo {
        private int count;
        private String name;
        private String accountName;
        private long id;
        private String threadId;
        private String url;

        public void setCount(int count) {
            this.count = count;
        }

        public int getCount() {
            return this.count;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getName() {
            return this.name;
        }

        public void setAccountName(String accountName) {
            this.accountName = accountName;
        }

        public void setId(long id) {
            this.id = id;
        }

        public void setThreadId(String threadId) {
            this.threadId = threadId;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getUrl() {
            return this.url;
        }
    }
}
