// Stand-in for the host framework's MessageManager: in-process dispatch. Custom messages run their
// task; HTTP and socket messages go to the server stand-in through their task, whose response class
// decodes the answer; answers reach the listeners of their command on the main looper.
package com.baidu.adp.framework;

import android.os.Handler;
import android.os.Looper;

import com.baidu.adp.BdUniqueId;
import com.baidu.adp.framework.listener.MessageListener;
import com.baidu.adp.framework.listener.NetMessageListener;
import com.baidu.adp.framework.message.CustomMessage;
import com.baidu.adp.framework.message.CustomResponsedMessage;
import com.baidu.adp.framework.message.HttpMessage;
import com.baidu.adp.framework.message.HttpResponsedMessage;
import com.baidu.adp.framework.message.Message;
import com.baidu.adp.framework.message.NetMessage;
import com.baidu.adp.framework.message.ResponsedMessage;
import com.baidu.adp.framework.message.SocketMessage;
import com.baidu.adp.framework.message.SocketResponsedMessage;
import com.baidu.adp.framework.task.CustomMessageTask;
import com.baidu.adp.framework.task.MessageTask;
import com.baidu.adp.framework.task.NetMessageTask;
import com.baidu.adp.framework.task.SocketMessageTask;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import server.LocalServer;

public class MessageManager {
    private static final MessageManager instance = new MessageManager();
    private final Map<Integer, MessageTask> tasks = new HashMap<>();
    private final List<MessageListener<?>> listeners = new ArrayList<>();
    private final List<ResponsedMessage<?>> pending = new ArrayList<>();

    public static MessageManager getInstance() {
        return instance;
    }

    public void registerTask(MessageTask task) {
        this.tasks.put(task.getCmd(), task);
    }

    public void registerListener(MessageListener<?> listener) {
        if (listener != null && !this.listeners.contains(listener)) {
            int at = 0;
            while (at < this.listeners.size() && this.listeners.get(at).getPriority() >= listener.getPriority()) {
                at++;
            }
            this.listeners.add(at, listener);
        }
    }

    public void registerListener(NetMessageListener listener) {
        registerListener(listener.getHttpMessageListener());
        registerListener(listener.getSocketMessageListener());
    }

    public void unRegisterListener(MessageListener<?> listener) {
        this.listeners.remove(listener);
    }

    public void unRegisterListener(NetMessageListener listener) {
        unRegisterListener(listener.getHttpMessageListener());
        unRegisterListener(listener.getSocketMessageListener());
    }

    /** Removes every listener that carries the tag. */
    public void unRegisterListener(BdUniqueId tag) {
        this.listeners.removeIf(listener -> listener.getTag() == tag);
    }

    /** Drops the answers not yet dispatched to messages that carry the tag. */
    public void removeMessage(BdUniqueId tag) {
        this.pending.removeIf(response -> response.getOrginalMessage() != null && response.getOrginalMessage().getTag() == tag);
    }

    /** Drops the answers not yet dispatched to the HTTP messages that carry the tag. */
    public void removeHttpMessage(BdUniqueId tag) {
        this.pending.removeIf(response -> response.getOrginalMessage() instanceof HttpMessage && response.getOrginalMessage().getTag() == tag);
    }

    public void sendMessage(Message<?> message) {
        if (message instanceof NetMessage) {
            sendMessage(toTransport((NetMessage) message));
            return;
        }
        MessageTask task = this.tasks.get(message.getCmd());
        if (task instanceof CustomMessageTask && message instanceof CustomMessage) {
            runCustomTask((CustomMessageTask) task, (CustomMessage<?>) message);
        } else if (task instanceof NetMessageTask) {
            sendToServer((NetMessageTask) task, message);
        }
    }

    /** Over the socket when its task is registered and the socket is up, else over HTTP. */
    private Message<?> toTransport(NetMessage message) {
        Message<?> transport;
        MessageTask socketTask = this.tasks.get(message.getSocketCmd());
        if (socketTask instanceof SocketMessageTask && socketTask.isEnabled() && LocalServer.isSocketConnected()) {
            SocketMessage socketMessage = new SocketMessage(message.getSocketCmd());
            socketMessage.setData(message.encodeForSend());
            transport = socketMessage;
        } else {
            HttpMessage httpMessage = new HttpMessage(message.getHttpCmd());
            httpMessage.getParams().put("data", message.encodeForSend());
            transport = httpMessage;
        }
        transport.setTag(message.getTag());
        transport.setExtra(message);
        return transport;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private void runCustomTask(CustomMessageTask task, CustomMessage<?> message) {
        Runnable run = () -> {
            CustomResponsedMessage<?> response = ((CustomMessageTask.CustomRunnable) task.getRunnable()).run(message);
            if (response != null) {
                response.setOrginalMessage(message);
                dispatchResponsedMessage(response);
            }
        };
        if (task.getType() == CustomMessageTask.TASK_TYPE.SYNCHRONIZED) {
            run.run();
        } else {
            new Handler(Looper.getMainLooper()).post(run);
        }
    }

    private void sendToServer(NetMessageTask task, Message<?> message) {
        Object request = message instanceof SocketMessage ? ((SocketMessage) message).getData() : ((HttpMessage) message).getParams();
        // In this stub the answer bytes come straight from LocalServer.answer on the calling
        // thread and are decoded right here, unlike the framework, which sends the request over
        // the network.
        byte[] answer = LocalServer.answer(message.getCmd(), request);
        ResponsedMessage<?> response;
        try {
            response = task.newResponse();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("no response class for cmd " + message.getCmd(), e);
        }
        response.setOrginalMessage(message);
        try {
            if (answer == null) {
                throw new java.io.IOException("network unavailable");
            } else if (response instanceof HttpResponsedMessage) {
                ((HttpResponsedMessage) response).decodeInBackGround(message.getCmd(), answer);
                ((HttpResponsedMessage) response).afterDispatchInBackGround(message.getCmd(), answer);
            } else {
                ((SocketResponsedMessage) response).decodeInBackGround(message.getCmd(), answer);
                ((SocketResponsedMessage) response).afterDispatchInBackGround(message.getCmd(), answer);
            }
        } catch (Exception e) {
            response.setError(-1);
            response.setErrorString(e.getMessage());
        }
        dispatchResponsedMessageToUI(response);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public void dispatchResponsedMessage(ResponsedMessage<?> response) {
        for (MessageListener listener : new ArrayList<>(this.listeners)) {
            if (listener.getCmd() != response.getCmd() || !this.listeners.contains(listener)) {
                continue;
            }
            Message<?> orginal = response.getOrginalMessage();
            if (listener.isSelfListener() && (orginal == null || orginal.getTag() != listener.getTag())) {
                continue;
            }
            listener.onMessage(response);
        }
    }

    public void dispatchResponsedMessageToUI(ResponsedMessage<?> response) {
        this.pending.add(response);
        new Handler(Looper.getMainLooper()).post(() -> {
            if (this.pending.remove(response)) {
                dispatchResponsedMessage(response);
            }
        });
    }
}
