package com.garratra.auction.httpclint.response;

import org.json.JSONObject;

/**
 * Callbacks of one request, both on the main thread. onSuccess gets a 2xx JSON-object body;
 * anything else goes to onFailure: a 2xx body that is no JSON object (code 200 and the body), an
 * HTTP error (its code and the server's message) or an IO error (code 0).
 */
public abstract class JsonResponseHandler {

    public void onSuccess(int statusCode, JSONObject response) {
    }

    public abstract void onFailure(int statusCode, String error_msg);
}
