package com.drarano.kuaigou.mine;

import com.drarano.kuaigou.Backend;

/** This area's new phones, and whom a user follows as the server holds it. */
final class Api {
    private Api() {
    }

    /** A phone of this area's new-user range (1372000xxxx) not used before by this run. */
    static String newPhone() {
        return Backend.newPhone("1372000");
    }

    /** The ids the token's user follows (100141, first 50). */
    static String follows(String token) throws Exception {
        StringBuilder ids = new StringBuilder();
        Backend.post("100141", token, "{\"curPage\":1,\"pageSize\":50}").getAsJsonArray("data")
                .forEach(row -> ids.append(row.getAsJsonObject().get("userId").getAsLong()).append(' '));
        return ids.toString().trim();
    }
}
