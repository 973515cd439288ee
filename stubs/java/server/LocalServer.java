// Server stand-in: answers each command in-process with what a run has put for it (a protobuf
// message, or JSON text), or else with <cmd>.json from the data folder a run has set. A command with nothing to answer gets no answer, which the framework turns into a
// network error. Every request is kept so that a run can read back what was sent.
package server;

import com.squareup.wire.Message;
import com.squareup.wire.Wire;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class LocalServer {
    private static final Map<Integer, Object> answers = new HashMap<>();
    private static final Map<Integer, List<Object>> requests = new HashMap<>();
    private static boolean socketConnected = true;
    private static File dataFolder;

    private LocalServer() {
    }

    public static void put(int cmd, Message answer) {
        answers.put(cmd, answer);
    }

    public static void put(int cmd, String json) {
        answers.put(cmd, json);
    }

    public static void reset() {
        answers.clear();
        requests.clear();
        socketConnected = true;
        dataFolder = null;
    }

    public static void setDataFolder(File folder) {
        dataFolder = folder;
    }

    public static boolean isSocketConnected() {
        return socketConnected;
    }

    /** With the socket down, net messages go over HTTP. */
    public static void setSocketConnected(boolean connected) {
        socketConnected = connected;
    }

    /** Keeps the request (a protobuf message, or HTTP params) and returns the answer's bytes, or null. */
    public static byte[] answer(int cmd, Object request) {
        Object kept = request;
        if (request instanceof Map) {
            Map<String, Object> params = new LinkedHashMap<>((Map<String, Object>) request);
            params.replaceAll((key, value) -> value instanceof Message ? ((Message) value).toByteArray() : value);
            kept = params;
        } else if (request instanceof Message) {
            kept = ((Message) request).toByteArray();
        }
        requests.computeIfAbsent(cmd, key -> new ArrayList<>()).add(kept);
        Object answer = answers.containsKey(cmd) ? answers.get(cmd) : readDataFile(cmd);
        if (answer instanceof Message) {
            return ((Message) answer).toByteArray();
        }
        return answer == null ? null : answer.toString().getBytes(StandardCharsets.UTF_8);
    }

    public static int requestCount(int cmd) {
        return requests.containsKey(cmd) ? requests.get(cmd).size() : 0;
    }

    /** The HTTP params of the last request of the command. */
    public static Map<String, Object> params(int cmd) {
        List<Object> list = requests.get(cmd);
        return (Map<String, Object>) list.get(list.size() - 1);
    }

    /** The last protobuf request of the command, decoded as the given message class. */
    public static <M extends Message> M request(int cmd, Class<M> messageClass) throws Exception {
        List<Object> list = requests.get(cmd);
        Object last = list.get(list.size() - 1);
        byte[] bytes = (byte[]) (last instanceof Map ? ((Map<?, ?>) last).get("data") : last);
        return new Wire(new Class[0]).parseFrom(bytes, messageClass);
    }

    /**
     * {"protobuf": "<message class>", "message": {fields}} is that protobuf message; any other text is
     * answered as it stands (JSON for JSON HTTP tasks).
     */
    private static Object readDataFile(int cmd) {
        File file = new File(dataFolder, cmd + ".json");
        if (dataFolder == null || !file.isFile()) {
            return null;
        }
        try {
            String text = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
            JSONObject json = new JSONObject(text);
            if (!json.has("protobuf")) {
                return text;
            }
            return toMessage(Class.forName(json.getString("protobuf")), json.getJSONObject("message"));
        } catch (Exception e) {
            throw new IllegalStateException("bad data file " + file, e);
        }
    }

    private static Message toMessage(Class<?> messageClass, JSONObject json) throws Exception {
        Class<?> builderClass = Class.forName(messageClass.getName() + "$Builder");
        Object builder = builderClass.getConstructor().newInstance();
        for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
            String key = keys.next();
            Field field = builderClass.getField(key);
            field.set(builder, toValue(field.getType(), field.getGenericType(), json.get(key)));
        }
        return (Message) builderClass.getMethod("build", boolean.class).invoke(builder, false);
    }

    private static Object toValue(Class<?> type, Type genericType, Object value) throws Exception {
        if (type == List.class) {
            Type elementType = ((ParameterizedType) genericType).getActualTypeArguments()[0];
            JSONArray array = (JSONArray) value;
            List<Object> list = new ArrayList<>();
            for (int i = 0; i < array.length(); i++) {
                list.add(toValue((Class<?>) elementType, elementType, array.get(i)));
            }
            return list;
        } else if (Message.class.isAssignableFrom(type)) {
            return toMessage(type, (JSONObject) value);
        } else if (type == Integer.class) {
            return ((Number) value).intValue();
        } else if (type == Long.class) {
            return ((Number) value).longValue();
        } else if (type == Double.class) {
            return ((Number) value).doubleValue();
        }
        return value.toString();
    }
}
