/*
 * Stand-in for the messenger's server, which can't be had: a small WebSocket server (on a plain JDK server socket) at
 * /v2/subscribe/websocket that answers the calls the messenger's socket (transport.SocketConnection) makes, each
 * computed from the request and what was sent before in this run:
 * - push (a PostMessage): a plain message is put in its chat (the message's ChatId, else its Author) with the chat's
 *   next server timestamp (microseconds, rising) and sequence number, from the user the socket's whoami named, answered with status 1 and that message info,
 *   and pushed to every open socket as a ServerMessage; a message whose PayloadId the chat already holds gets the
 *   info it got the first time and is not stored twice; any other client message is taken (status 1) and not kept;
 * - history (a HistoryRequest): the chat's messages (every chat's, without a ChatId) whose timestamps lie in
 *   [MinTimestamp, MaxTimestamp) (a bound of 0 is open), the newest Limit of them after skipping Offset, oldest first
 *   (the oldest Limit from MinTimestamp when only MinTimestamp bounds them, MaxTimestamp 0 or Long.MAX_VALUE: a page
 *   loaded from the oldest); with the MessageDataFilter's OnlyTimestamps, per chat that holds messages only its ChatId,
 *   LastMessageTimestamp (its newest message's) and MinMessageTimestamp (its oldest's, the start of its history);
 *   with Threads the chats' threads (the stand-in has none, so no chats);
 * - subscribe (a SubscriptionRequest): status 0 with the server's time and the chat's last message;
 * - edit_history (an EditHistoryRequest): the chat's messages edited at or after MinTimestamp, at most Limit (the
 *   stand-in takes no edits, so a chat's edit history stays empty);
 * - message_info (a MessageInfoRequest): status 0 with the chat's message of that Timestamp as the server holds it
 *   (without its ClientMessage when the MessageDataFilter asks DropPayload), its reactions and reactions' version
 *   with it (the stand-in takes no reactions, so a message has none), or status 2 when the chat holds no such message;
 * - whoami (a WhoamiRequest): status 0 for a request that names its user (the socket's user from then on), with that
 *   user's info (its guid, the data file's display name, version 1, registered), else a refusal with its error info.
 * Any other call gets an error frame. Its HTTP API (POST /api/<method>, JSON answered as {"status": "ok", "data": ...})
 * answers from the data file (messenger/messenger.json: users by their sign-in tokens, chats with their members, the
 * members' rights and the messages already in them, which the socket's history serves) for the user whose token the
 * request's Authorization header carries ("OAuth <token>"): register (the user's guid), get_chats_info (the asked
 * chats that the user is a member of) and get_bucket (the asked bucket at version 0, with the values the request gives
 * it: the stand-in keeps no bucket's changes); a request without a known token gets 401, any other method 404.
 * Frames are binary: a type byte (1 data, 2 error, 3 push), a MessagePack header,
 * then the JSON of the request or answer under the protocol's wire names.
 * Start it with `java -cp <stubs jar>:<gson jar>:<msgpack-core jar> stubs.messenger.MessengerStandIn [port]`
 * (8082 by default); the app reaches it when the messenger's API host is http://localhost:8082.
 */
package stubs.messenger;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketException;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import org.msgpack.core.MessageBufferPacker;
import org.msgpack.core.MessagePack;
import org.msgpack.core.MessageUnpacker;

public final class MessengerStandIn {
    private static final String SOCKET_PATH = "/v2/subscribe/websocket";
    private static final String ACCEPT_GUID = "258EAFA5-E914-47DA-95CA-C5AB0DC85B11";

    private final Gson gson = new Gson();
    private final Map<String, Chat> chats = new LinkedHashMap<>();
    private final JsonObject data = load();
    private final List<Peer> peers = new CopyOnWriteArrayList<>();
    private ServerSocket server;
    private int transitCounter;

    private static final class Chat {
        final List<JsonObject> messages = new ArrayList<>();
        final Map<String, JsonObject> infoByPayloadId = new LinkedHashMap<>();
        long lastTimestamp;
        long seqNo;
    }

    /** The data file's chats go into the history with their messages, a second apart, ending a minute ago. */
    public MessengerStandIn() {
        Map<String, String> names = new LinkedHashMap<>();
        for (JsonElement user : data.getAsJsonArray("users")) {
            names.put(string(user.getAsJsonObject(), "guid"), string(user.getAsJsonObject(), "display_name"));
        }
        for (JsonElement element : data.getAsJsonArray("chats")) {
            JsonObject record = element.getAsJsonObject();
            String chatId = string(record, "chat_id");
            Chat chat = chats.computeIfAbsent(chatId, id -> new Chat());
            JsonArray messages = record.getAsJsonArray("messages");
            long timestamp = (System.currentTimeMillis() - 60_000L - messages.size() * 1000L) * 1000L;
            for (JsonElement message : messages) {
                String from = string(message.getAsJsonObject(), "from");
                chat.lastTimestamp = timestamp;
                chat.seqNo++;
                JsonObject author = new JsonObject();
                author.addProperty("UserId", from);
                author.addProperty("DisplayName", names.get(from));
                JsonObject info = new JsonObject();
                info.addProperty("Timestamp", timestamp);
                info.addProperty("SeqNo", chat.seqNo);
                info.addProperty("Version", 1);
                info.add("From", author);
                JsonObject text = new JsonObject();
                text.addProperty("MessageText", string(message.getAsJsonObject(), "text"));
                JsonObject plain = new JsonObject();
                plain.addProperty("ChatId", chatId);
                plain.addProperty("PayloadId", chatId + "-" + chat.seqNo);
                plain.add("Text", text);
                JsonObject clientMessage = new JsonObject();
                clientMessage.add("Plain", plain);
                JsonObject serverMessage = new JsonObject();
                serverMessage.add("ServerMessageInfo", info);
                serverMessage.add("ClientMessage", clientMessage);
                chat.messages.add(serverMessage);
                timestamp += 1_000_000L;
            }
        }
    }

    private static JsonObject load() {
        try (InputStream in = MessengerStandIn.class.getResourceAsStream("/messenger/messenger.json")) {
            return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException("the messenger stand-in's data file can't be read", e);
        }
    }

    public static void main(String[] args) throws IOException, InterruptedException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8082;
        new MessengerStandIn().start(port);
        System.out.println("Messenger stand-in on ws://localhost:" + port + SOCKET_PATH);
        // Its threads are daemons (a test's server ends with the test), so the command waits here until it is stopped.
        Thread.currentThread().join();
    }

    /** Listens on localhost at the port (0 takes a free one) and returns the port. */
    public int start(int port) throws IOException {
        server = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
        Thread acceptor = new Thread(this::acceptLoop, "messenger-stand-in");
        acceptor.setDaemon(true);
        acceptor.start();
        return server.getLocalPort();
    }

    public void stop() throws IOException {
        if (server == null) {
            return;
        }
        server.close();
        for (Peer peer : peers) {
            peer.close();
        }
    }

    private void acceptLoop() {
        while (!server.isClosed()) {
            try {
                Socket socket = server.accept();
                Thread thread = new Thread(() -> serve(socket), "messenger-stand-in-peer");
                thread.setDaemon(true);
                thread.start();
            } catch (IOException e) {
                return;
            }
        }
    }

    private void serve(Socket socket) {
        Peer peer = null;
        try (socket) {
            InputStream in = socket.getInputStream();
            OutputStream out = socket.getOutputStream();
            String requestLine = readLine(in);
            Map<String, String> headers = new LinkedHashMap<>();
            for (String line = readLine(in); line != null && !line.isEmpty(); line = readLine(in)) {
                int colon = line.indexOf(':');
                if (colon > 0) {
                    headers.put(line.substring(0, colon).trim().toLowerCase(Locale.ROOT), line.substring(colon + 1).trim());
                }
            }
            String key = headers.get("sec-websocket-key");
            String[] parts = requestLine == null ? new String[0] : requestLine.split(" ");
            String path = parts.length > 1 ? parts[1] : "";
            if (key == null && path.startsWith("/api/")) {
                int length = Integer.parseInt(headers.getOrDefault("content-length", "0"));
                byte[] body = new DataInputStream(in).readNBytes(length);
                answerApi(out, path.substring("/api/".length()), headers.get("authorization"),
                        new String(body, StandardCharsets.UTF_8));
                System.out.println("messenger stand-in: " + requestLine);
                return;
            }
            if (key == null || !path.startsWith(SOCKET_PATH)) {
                byte[] body = "not found\n".getBytes(StandardCharsets.UTF_8);
                out.write(("HTTP/1.1 404 Not Found\r\nContent-Length: " + body.length + "\r\nConnection: close\r\n\r\n")
                        .getBytes(StandardCharsets.US_ASCII));
                out.write(body);
                out.flush();
                System.out.println("messenger stand-in: " + requestLine + " -> 404");
                return;
            }
            out.write(("HTTP/1.1 101 Switching Protocols\r\nUpgrade: websocket\r\nConnection: Upgrade\r\n"
                    + "Sec-WebSocket-Accept: " + accept(key) + "\r\n\r\n").getBytes(StandardCharsets.US_ASCII));
            out.flush();
            peer = new Peer(out);
            peers.add(peer);
            System.out.println("messenger stand-in: socket opened " + path);
            readFrames(new DataInputStream(in), peer);
        } catch (IOException e) {
            if (!(e instanceof SocketException)) {
                System.out.println("messenger stand-in: socket failed: " + e);
            }
        } finally {
            if (peer != null) {
                peers.remove(peer);
            }
        }
    }

    /** One call of the HTTP API, answered for the user whose token the Authorization header carries. */
    private void answerApi(OutputStream out, String method, String authorization, String body) throws IOException {
        JsonObject user = null;
        for (JsonElement element : data.getAsJsonArray("users")) {
            String token = string(element.getAsJsonObject(), "token");
            if (token != null && ("OAuth " + token).equals(authorization)) {
                user = element.getAsJsonObject();
            }
        }
        JsonObject answer = new JsonObject();
        int status = 200;
        if (user == null) {
            status = 401;
            answer.add("data", error("invalid_token", "no user has this token"));
        } else if (method.equals("register")) {
            JsonObject registered = new JsonObject();
            registered.addProperty("guid", string(user, "guid"));
            answer.add("data", registered);
        } else if (method.equals("get_chats_info")) {
            JsonObject request = body.isEmpty() ? new JsonObject() : JsonParser.parseString(body).getAsJsonObject();
            JsonArray found = new JsonArray();
            JsonArray asked = request.has("chatIds") ? request.getAsJsonArray("chatIds") : new JsonArray();
            for (JsonElement element : data.getAsJsonArray("chats")) {
                JsonObject record = element.getAsJsonObject();
                if (asked.contains(record.get("chat_id")) && record.getAsJsonArray("members").contains(user.get("guid"))) {
                    JsonObject chat = new JsonObject();
                    chat.addProperty("chatId", string(record, "chat_id"));
                    chat.addProperty("version", 1);
                    chat.addProperty("name", string(record, "name"));
                    chat.add("members", record.get("members"));
                    chat.add("rights", record.get("rights"));
                    chat.addProperty("participantsCount", record.getAsJsonArray("members").size());
                    found.add(chat);
                }
            }
            JsonObject chats = new JsonObject();
            chats.add("chats", found);
            answer.add("data", chats);
        } else if (method.equals("get_bucket")) {
            // The asked bucket as the server holds it: the stand-in keeps no bucket's changes, so each is at version 0
            // with the values the request gives it; a chat's bucket names its chat by the request's key.
            JsonObject request = body.isEmpty() ? new JsonObject() : JsonParser.parseString(body).getAsJsonObject();
            JsonObject bucket = request.has("bucket") ? request.getAsJsonObject("bucket").deepCopy() : new JsonObject();
            bucket.addProperty("version", 0);
            if ("chat_mutings".equals(string(bucket, "bucket_name")) && request.has("key")) {
                bucket.addProperty("chatId", string(request, "key"));
            }
            JsonArray buckets = new JsonArray();
            buckets.add(bucket);
            JsonObject found = new JsonObject();
            found.add("buckets", buckets);
            answer.add("data", found);
        } else {
            status = 404;
            answer.add("data", error("unknown_method", method));
        }
        answer.addProperty("status", status == 200 ? "ok" : "error");
        byte[] bytes = gson.toJson(answer).getBytes(StandardCharsets.UTF_8);
        out.write(("HTTP/1.1 " + status + (status == 200 ? " OK" : " Error") + "\r\nContent-Type: application/json\r\n"
                + "Content-Length: " + bytes.length + "\r\nConnection: close\r\n\r\n").getBytes(StandardCharsets.US_ASCII));
        out.write(bytes);
        out.flush();
    }

    private static JsonObject error(String code, String text) {
        JsonObject error = new JsonObject();
        error.addProperty("code", code);
        error.addProperty("text", text);
        return error;
    }

    private void readFrames(DataInputStream in, Peer peer) throws IOException {
        ByteArrayOutputStream message = new ByteArrayOutputStream();
        int messageOpcode = 0;
        while (true) {
            int first = in.readUnsignedByte();
            int second = in.readUnsignedByte();
            boolean fin = (first & 0x80) != 0;
            int opcode = first & 0x0f;
            long length = second & 0x7f;
            if (length == 126) {
                length = in.readUnsignedShort();
            } else if (length == 127) {
                length = in.readLong();
            }
            byte[] mask = new byte[4];
            if ((second & 0x80) != 0) {
                in.readFully(mask);
            }
            byte[] payload = new byte[(int) length];
            in.readFully(payload);
            for (int i = 0; i < payload.length; i++) {
                payload[i] ^= mask[i % 4];
            }
            if (opcode == 8) {
                peer.write(0x88, payload.length >= 2 ? new byte[] {payload[0], payload[1]} : new byte[0]);
                return;
            } else if (opcode == 9) {
                peer.write(0x8A, payload);
            } else if (opcode == 1 || opcode == 2 || opcode == 0) {
                if (opcode != 0) {
                    messageOpcode = opcode;
                    message.reset();
                }
                message.write(payload);
                if (fin && messageOpcode == 2) {
                    onFrame(peer, message.toByteArray());
                }
            }
        }
    }

    private void onFrame(Peer peer, byte[] frame) throws IOException {
        if (frame.length == 0 || frame[0] != 1) {
            return;
        }
        MessageUnpacker unpacker = MessagePack.newDefaultUnpacker(frame, 1, frame.length - 1);
        unpacker.unpackArrayHeader();
        unpacker.unpackInt();
        int requestId = unpacker.unpackInt();
        String path = unpacker.unpackString();
        int start = (int) unpacker.getTotalReadBytes() + 1;
        JsonObject request = JsonParser.parseString(new String(frame, start, frame.length - start, StandardCharsets.UTF_8))
                .getAsJsonObject();
        JsonObject answer;
        List<JsonObject> pushes = new ArrayList<>();
        synchronized (this) {
            switch (path) {
                case "push":
                    answer = post(request, pushes, peer);
                    break;
                case "history":
                    answer = history(request);
                    break;
                case "subscribe":
                    answer = subscribe(request);
                    break;
                case "edit_history":
                    answer = editHistory(request);
                    break;
                case "message_info":
                    answer = messageInfo(request);
                    break;
                case "whoami":
                    answer = whoami(request, peer);
                    break;
                default:
                    answer = null;
            }
        }
        if (answer == null) {
            MessageBufferPacker packer = MessagePack.newDefaultBufferPacker();
            packer.packArrayHeader(2).packInt(requestId).packInt(404).close();
            peer.write(0x82, concat(new byte[] {2}, packer.toByteArray(), new byte[0]));
            System.out.println("messenger stand-in: " + path + " #" + requestId + " -> error 404");
            return;
        }
        MessageBufferPacker packer = MessagePack.newDefaultBufferPacker();
        packer.packArrayHeader(3).packByte((byte) 0).packInt(requestId).packString(path).close();
        peer.write(0x82, concat(new byte[] {1}, packer.toByteArray(), gson.toJson(answer).getBytes(StandardCharsets.UTF_8)));
        System.out.println("messenger stand-in: " + path + " #" + requestId + " -> status " + answer.get("Status"));
        for (JsonObject serverMessage : pushes) {
            push(serverMessage);
        }
    }

    private JsonObject post(JsonObject request, List<JsonObject> pushes, Peer peer) {
        JsonObject answer = new JsonObject();
        JsonObject clientMessage = object(request, "ClientMessage");
        JsonObject plain = clientMessage == null ? null : object(clientMessage, "Plain");
        if (plain == null) {
            answer.addProperty("Status", 1);
            return answer;
        }
        String chatId = string(plain, "ChatId");
        if (chatId == null || chatId.isEmpty()) {
            chatId = string(plain, "Author");
        }
        if (chatId == null || chatId.isEmpty()) {
            answer.addProperty("Status", 2);
            answer.addProperty("Details", "the message names no chat");
            return answer;
        }
        Chat chat = chats.computeIfAbsent(chatId, id -> new Chat());
        String payloadId = string(plain, "PayloadId");
        JsonObject info = payloadId == null ? null : chat.infoByPayloadId.get(payloadId);
        if (info == null) {
            chat.lastTimestamp = Math.max(System.currentTimeMillis() * 1000L, chat.lastTimestamp + 1);
            chat.seqNo++;
            info = new JsonObject();
            info.addProperty("Timestamp", chat.lastTimestamp);
            info.addProperty("SeqNo", chat.seqNo);
            info.addProperty("Version", 1);
            if (peer.userId != null) {
                JsonObject from = new JsonObject();
                from.addProperty("UserId", peer.userId);
                info.add("From", from);
            }
            JsonObject serverMessage = new JsonObject();
            serverMessage.add("ServerMessageInfo", info);
            serverMessage.add("ClientMessage", clientMessage);
            chat.messages.add(serverMessage);
            if (payloadId != null) {
                chat.infoByPayloadId.put(payloadId, info);
            }
            pushes.add(serverMessage);
        }
        answer.addProperty("Status", 1);
        answer.add("MessageInfo", info);
        return answer;
    }

    private JsonObject history(JsonObject request) {
        String chatId = string(request, "ChatId");
        long min = number(request, "MinTimestamp");
        long max = number(request, "MaxTimestamp");
        long limit = number(request, "Limit");
        long offset = number(request, "Offset");
        JsonObject filter = object(request, "MessageDataFilter");
        boolean onlyTimestamps = filter != null && filter.has("OnlyTimestamps")
                && filter.get("OnlyTimestamps").getAsBoolean();
        boolean threads = request.has("Threads") && request.get("Threads").getAsBoolean();
        JsonArray chatAnswers = new JsonArray();
        for (Map.Entry<String, Chat> entry : chats.entrySet()) {
            if (threads || chatId != null && !chatId.equals(entry.getKey())) {
                continue;
            }
            List<JsonObject> all = entry.getValue().messages;
            if (onlyTimestamps) {
                if (!all.isEmpty()) {
                    JsonObject chatAnswer = new JsonObject();
                    chatAnswer.addProperty("ChatId", entry.getKey());
                    JsonObject newest = all.get(all.size() - 1).getAsJsonObject("ServerMessageInfo");
                    JsonObject oldest = all.get(0).getAsJsonObject("ServerMessageInfo");
                    chatAnswer.addProperty("LastMessageTimestamp", number(newest, "Timestamp"));
                    chatAnswer.addProperty("MinMessageTimestamp", number(oldest, "Timestamp"));
                    chatAnswers.add(chatAnswer);
                }
                continue;
            }
            List<JsonObject> inRange = new ArrayList<>();
            for (JsonObject message : all) {
                long timestamp = message.getAsJsonObject("ServerMessageInfo").get("Timestamp").getAsLong();
                if ((min == 0 || timestamp >= min) && (max == 0 || timestamp < max)) {
                    inRange.add(message);
                }
            }
            int end = (int) Math.max(0, inRange.size() - offset);
            int begin = limit > 0 ? (int) Math.max(0, end - limit) : 0;
            if (min != 0 && (max == 0 || max == Long.MAX_VALUE)) {
                // Only MinTimestamp bounds the page: it starts there (a range loaded from the oldest).
                begin = (int) Math.min(offset, inRange.size());
                end = limit > 0 ? (int) Math.min(inRange.size(), begin + limit) : inRange.size();
            }
            JsonArray messages = new JsonArray();
            for (JsonObject message : inRange.subList(begin, end)) {
                JsonObject out = new JsonObject();
                out.add("ServerMessage", message);
                messages.add(out);
            }
            JsonObject chatAnswer = new JsonObject();
            chatAnswer.addProperty("ChatId", entry.getKey());
            chatAnswer.add("Messages", messages);
            chatAnswers.add(chatAnswer);
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("Status", 0);
        answer.add("Chats", chatAnswers);
        return answer;
    }

    private JsonObject editHistory(JsonObject request) {
        Chat chat = chats.get(string(request, "ChatId"));
        long min = number(request, "MinTimestamp");
        long limit = number(request, "Limit");
        JsonArray messages = new JsonArray();
        if (chat != null) {
            for (JsonObject message : chat.messages) {
                long edited = number(message.getAsJsonObject("ServerMessageInfo"), "LastEditTimestamp");
                if (edited != 0 && edited >= min && (limit <= 0 || messages.size() < limit)) {
                    JsonObject out = new JsonObject();
                    out.add("ServerMessage", message);
                    messages.add(out);
                }
            }
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("Status", 0);
        answer.add("Messages", messages);
        return answer;
    }

    private JsonObject messageInfo(JsonObject request) {
        Chat chat = chats.get(string(request, "ChatId"));
        long timestamp = number(request, "Timestamp");
        JsonObject answer = new JsonObject();
        if (chat != null) {
            for (JsonObject message : chat.messages) {
                if (number(message.getAsJsonObject("ServerMessageInfo"), "Timestamp") == timestamp) {
                    JsonObject serverMessage = message.deepCopy();
                    JsonObject filter = object(request, "MessageDataFilter");
                    if (filter != null && filter.has("DropPayload") && filter.get("DropPayload").getAsBoolean()) {
                        serverMessage.remove("ClientMessage");
                    }
                    JsonObject found = new JsonObject();
                    found.add("ServerMessage", serverMessage);
                    answer.addProperty("Status", 0);
                    answer.add("Message", found);
                    return answer;
                }
            }
        }
        answer.addProperty("Status", 2);
        answer.addProperty("Details", "the chat holds no message of this timestamp");
        return answer;
    }

    private JsonObject whoami(JsonObject request, Peer peer) {
        JsonObject answer = new JsonObject();
        String userId = string(request, "UserId");
        if (userId == null || userId.isEmpty()) {
            answer.addProperty("Status", 3);
            JsonObject error = new JsonObject();
            error.addProperty("Message", "no_user");
            error.addProperty("WorkerId", 0);
            error.addProperty("TimeMcs", System.currentTimeMillis() * 1000L);
            error.addProperty("RetryAfter", 0);
            answer.add("ErrorInfo", error);
        } else {
            answer.addProperty("Status", 0);
            peer.userId = userId;
            JsonObject user = new JsonObject();
            user.addProperty("Guid", userId);
            for (JsonElement element : data.getAsJsonArray("users")) {
                if (userId.equals(string(element.getAsJsonObject(), "guid"))) {
                    user.addProperty("DisplayName", string(element.getAsJsonObject(), "display_name"));
                }
            }
            user.addProperty("Version", 1);
            user.addProperty("RegistrationStatus", "U");
            answer.add("UserInfo", user);
        }
        return answer;
    }

    private JsonObject subscribe(JsonObject request) {
        JsonObject answer = new JsonObject();
        answer.addProperty("Status", 0);
        answer.addProperty("CurrentTime", System.currentTimeMillis() * 1000L);
        String chatId = string(request, "ChatId");
        Chat chat = chatId == null ? null : chats.get(chatId);
        if (chat != null && !chat.messages.isEmpty()) {
            answer.add("LastMessage", chat.messages.get(chat.messages.size() - 1));
        }
        return answer;
    }

    private void push(JsonObject serverMessage) {
        byte[] header;
        try {
            MessageBufferPacker packer = MessagePack.newDefaultBufferPacker();
            synchronized (this) {
                transitCounter++;
            }
            packer.packArrayHeader(4).packString("").packString("messenger").packString("message")
                    .packString("transit-" + transitCounter).close();
            header = packer.toByteArray();
        } catch (IOException e) {
            return;
        }
        byte[] frame = concat(new byte[] {3}, header, gson.toJson(serverMessage).getBytes(StandardCharsets.UTF_8));
        for (Peer peer : peers) {
            try {
                peer.write(0x82, frame);
            } catch (IOException e) {
                peers.remove(peer);
            }
        }
    }

    private static final class Peer {
        private final OutputStream out;
        /** The user this socket's whoami named. */
        private volatile String userId;

        Peer(OutputStream out) {
            this.out = out;
        }

        synchronized void write(int firstByte, byte[] payload) throws IOException {
            out.write(firstByte);
            if (payload.length < 126) {
                out.write(payload.length);
            } else if (payload.length < 65536) {
                out.write(126);
                out.write(payload.length >>> 8);
                out.write(payload.length & 0xff);
            } else {
                out.write(127);
                for (int shift = 56; shift >= 0; shift -= 8) {
                    out.write((int) ((long) payload.length >>> shift) & 0xff);
                }
            }
            out.write(payload);
            out.flush();
        }

        void close() {
            try {
                out.close();
            } catch (IOException ignored) {
                // already closed
            }
        }
    }

    private static String accept(String key) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-1").digest((key + ACCEPT_GUID).getBytes(StandardCharsets.US_ASCII));
            return Base64.getEncoder().encodeToString(digest);
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String readLine(InputStream in) throws IOException {
        StringBuilder line = new StringBuilder();
        for (int c = in.read(); c != -1; c = in.read()) {
            if (c == '\n') {
                int length = line.length();
                return length > 0 && line.charAt(length - 1) == '\r' ? line.substring(0, length - 1) : line.toString();
            }
            line.append((char) c);
        }
        return line.length() == 0 ? null : line.toString();
    }

    private static byte[] concat(byte[] a, byte[] b, byte[] c) {
        byte[] all = new byte[a.length + b.length + c.length];
        System.arraycopy(a, 0, all, 0, a.length);
        System.arraycopy(b, 0, all, a.length, b.length);
        System.arraycopy(c, 0, all, a.length + b.length, c.length);
        return all;
    }

    private static JsonObject object(JsonObject parent, String name) {
        JsonElement element = parent.get(name);
        return element != null && element.isJsonObject() ? element.getAsJsonObject() : null;
    }

    private static String string(JsonObject parent, String name) {
        JsonElement element = parent.get(name);
        return element != null && element.isJsonPrimitive() ? element.getAsString() : null;
    }

    private static long number(JsonObject parent, String name) {
        JsonElement element = parent.get(name);
        return element != null && element.isJsonPrimitive() ? element.getAsLong() : 0L;
    }
}
