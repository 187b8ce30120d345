package com.drarano.kuaigou.search;

import com.drarano.kuaigou.Backend;

/** This area's new phones, and whom a user follows as the server's room details tell. */
final class Server {
    private Server() {
    }

    /** A phone of this area's new-user range (1375000xxxx) not used before by this run. */
    static String newPhone() {
        return Backend.newPhone("1375000");
    }

    /** Whether the token's user follows the anchor, as the server's room details (200041) tell. */
    static boolean follows(String token, long anchor) throws Exception {
        return Backend.post("200041", token, "{\"masterID\":" + anchor + "}").getAsJsonObject("data").get("isfollow").getAsInt() == 1;
    }
}
