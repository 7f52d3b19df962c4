package testsupport;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.platform.GameServices;

/**
 * The phone's GameServices as a test sees it: remote settings from a map, analytics events and
 * shown interstitials recorded, rewarded videos ready and watched to the end as the test says.
 */
public class TestServices implements GameServices {
    public final Map<String, String> remote = new HashMap<>();
    public final List<String> events = new ArrayList<>();
    public int interstitials;
    public boolean rewardReady, rewardWatched;

    public String getLanguage() { return "vi"; }
    public void logEvent(String message) { events.add(message); }
    public void showInterstitial() { interstitials++; }
    public void logEvent(String key, int score, int mode) { events.add(key + "_" + mode); }
    public String getRemoteString(String key, String def) { return remote.getOrDefault(key, def); }
    public boolean isRewardedReady() { return rewardReady; }
    public void showRewarded(RewardCallback listener) { listener.onResult(rewardWatched); }
    public int getRemoteInt(String key, int def) { return remote.containsKey(key) ? Integer.parseInt(remote.get(key)) : def; }
}
