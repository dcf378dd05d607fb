/*
 * Checks the reward video: load, show, reward and close in that exact order, and a close reported
 * on resume after a show. It also checks that Destory removes the ad from SXPluginSDK's activity
 * listeners. The ad registers itself as an ISXActivity, which is how PluginHost.pauseAndResume
 * reaches it.
 */
package com.jalretro.ads.sxxiaomiads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.jalretro.sxpluginsdk.SXPluginSDK;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RewardBasedVideoTest {

    private static RewardBasedVideo loadedVideo() {
        RewardBasedVideo video = new RewardBasedVideo();
        video.Init("r", "reward-unit");
        video.Create();
        video.LoadAds();
        PluginHost.idle();
        return video;
    }

    @Test
    public void rewardVideoIsLoadedShownRewardedAndClosed() {
        PluginHost host = PluginHost.started();
        RewardBasedVideo video = loadedVideo();
        assertTrue(video.IsCreated());
        assertTrue(video.AdsIsReady());
        video.ShowAds();
        // The whole list is compared, so order matters: loaded, then rewarded with type complete
        // and amount 0, then closed.
        assertEquals(Arrays.asList("loaded:r", "rewarded:r:complete:0", "closed:r"), host.events);
    }

    @Test
    public void aPauseAndResumeDuringTheShowReportOneClose() {
        PluginHost host = PluginHost.started();
        RewardBasedVideo video = loadedVideo();
        // Before any show, a pause and resume report nothing.
        PluginHost.pauseAndResume();
        assertEquals(0, host.count("closed:r"));

        video.ShowAds();
        // The show itself already reported one close; this pause and resume add a second, and the
        // later pass adds none, so the resume close fires once per show.
        PluginHost.pauseAndResume();
        assertEquals(2, host.count("closed:r"));
        PluginHost.pauseAndResume();
        assertEquals(2, host.count("closed:r"));
    }

    @Test
    public void destroyRemovesItsActivityRegistration() {
        PluginHost.started();
        RewardBasedVideo video = loadedVideo();
        assertTrue(SXPluginSDK.activities.contains(video));
        video.Destory();
        assertFalse(SXPluginSDK.activities.contains(video));
        assertFalse(video.IsCreated());
        assertFalse(video.AdsIsReady());
    }
}
