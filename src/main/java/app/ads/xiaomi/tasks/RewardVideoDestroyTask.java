/*
 * Releases a reward video: clears the loader, loaded ad and config, marks it not created, then
 * removes the plugin activity.
 */
package app.ads.xiaomi.tasks;

import com.jalretro.ads.sxxiaomiads.RewardBasedVideo;

public class RewardVideoDestroyTask implements Runnable
{
    public final RewardBasedVideo video;
    public RewardVideoDestroyTask(RewardBasedVideo video)
    {
        this.video = video;
    }

    @Override
    public void run()
    {
        // With these null, the load and show tasks both return early.
        RewardBasedVideo.setRewardVideo(this.video, null);
        RewardBasedVideo.setRewardAd(this.video, null);
        RewardBasedVideo.setAdConfig(this.video, null);
        RewardBasedVideo.setCreated(this.video, false);
        // The plugin activity is removed last, after created is false.
        this.video.removeSXPluginActivity();
    }
}
