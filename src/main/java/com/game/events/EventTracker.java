/*
 * Reports level start, completion and failure for the player's current level in two ways: a
 * RemoteConfig.logEvent call and an HTTP GET to the tracking base from GameConfig. The three
 * methods differ only in the event name, and each builds the URL from the level, RemoteConfig's
 * language and the player's user id. The request is handed to Gdx.net, which sends it without
 * blocking the caller, and the reply is only written to the log. A failed or cancelled request is
 * ignored.
 */
package com.game.events;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Net;
import com.game.RemoteConfig;
import com.game.data.GameConfig;
import com.game.data.PlayerData;

public class EventTracker {
    /**
     * Created eagerly when the class loads, so getInstance never returns null.
     */
    private static EventTracker instance = new EventTracker();
    public static EventTracker getInstance() {
        return instance;
    }

    public void trackLevelCompleted() {
        RemoteConfig.logEvent("nlevel_completed", 0, PlayerData.getInstance().getLevel());
        // The level is appended to the event name, so level 12 yields nlevel_completed_12 in the
        // query.
        final String url = GameConfig.getTrackUrl() + String.format("event?eventname=nlevel_completed_%s&language=%s&userid=%s", PlayerData.getInstance().getLevel(), RemoteConfig.getLanguage(), PlayerData.getInstance().getUserId());

        // Tạo HTTP request
        Net.HttpRequest httpRequest = new Net.HttpRequest(Net.HttpMethods.GET);
        httpRequest.setUrl(url);
        httpRequest.setHeader("Content-Type", "application/json");
        httpRequest.setHeader("Accept", "application/json");
        httpRequest.setHeader("User-Agent", "Mozilla/5.0");
        // libGDX takes this timeout in milliseconds, so the request gives up after five seconds.
        httpRequest.setTimeOut(5000);

        // Returns at once, and the listener runs later on a thread other than the caller's.
        Gdx.net.sendHttpRequest(httpRequest, new Net.HttpResponseListener() {
            @Override
            public void handleHttpResponse(Net.HttpResponse httpResponse) {
                // The body is read only so it can be logged under the tag httpResponse.
                String response = httpResponse.getResultAsString();
                Gdx.app.log("httpResponse", response);
            }

            @Override
            public void failed(Throwable t) {
            }

            @Override
            public void cancelled() {
            }
        });
    }

    /**
     * Sends the same request as trackLevelCompleted, but with nlevel_failed as the event name.
     */
    public void trackLevelFailed() {
        RemoteConfig.logEvent("nlevel_failed", 0, PlayerData.getInstance().getLevel());
        final String url = GameConfig.getTrackUrl() + String.format("event?eventname=nlevel_failed_%s&language=%s&userid=%s", PlayerData.getInstance().getLevel(), RemoteConfig.getLanguage(), PlayerData.getInstance().getUserId());
        // Tạo HTTP request
        Net.HttpRequest httpRequest = new Net.HttpRequest(Net.HttpMethods.GET);
        httpRequest.setUrl(url);
        httpRequest.setHeader("Content-Type", "application/json");
        httpRequest.setHeader("Accept", "application/json");
        httpRequest.setHeader("User-Agent", "Mozilla/5.0");
        httpRequest.setTimeOut(5000);

        Gdx.net.sendHttpRequest(httpRequest, new Net.HttpResponseListener() {
            @Override
            public void handleHttpResponse(Net.HttpResponse httpResponse) {
                String response = httpResponse.getResultAsString();
                Gdx.app.log("httpResponse", response);
            }

            @Override
            public void failed(Throwable t) {
            }

            @Override
            public void cancelled() {
            }
        });
    }

    /**
     * Sends the same request again, with nlevel_start as the event name.
     */
    public void trackLevelStart() {
        RemoteConfig.logEvent("nlevel_start", 0, PlayerData.getInstance().getLevel());
        final String url = GameConfig.getTrackUrl() + String.format("event?eventname=nlevel_start_%s&language=%s&userid=%s", PlayerData.getInstance().getLevel(), RemoteConfig.getLanguage(), PlayerData.getInstance().getUserId());
        // Tạo HTTP request
        Net.HttpRequest httpRequest = new Net.HttpRequest(Net.HttpMethods.GET);
        httpRequest.setUrl(url);
        httpRequest.setHeader("Content-Type", "application/json");
        httpRequest.setHeader("Accept", "application/json");
        httpRequest.setHeader("User-Agent", "Mozilla/5.0");
        httpRequest.setTimeOut(5000);

        Gdx.net.sendHttpRequest(httpRequest, new Net.HttpResponseListener() {
            @Override
            public void handleHttpResponse(Net.HttpResponse httpResponse) {
                String response = httpResponse.getResultAsString();
                Gdx.app.log("httpResponse", response);
            }

            @Override
            public void failed(Throwable t) {
            }

            @Override
            public void cancelled() {
            }
        });
    }
}
