/*
 * Loads a reward video with the stored config, reporting to the listener given at construction.
 */
package app.ads.xiaomi.tasks;

import com.jalretro.ads.sxxiaomiads.RewardBasedVideo;
import com.xiaomi.ad.mediation.rewardvideoad.MMAdRewardVideo;

public class RewardVideoLoadTask implements Runnable
{
    public final RewardBasedVideo video;
    public final MMAdRewardVideo.RewardVideoAdListener listener;

    public RewardVideoLoadTask(RewardBasedVideo video,
                                MMAdRewardVideo.RewardVideoAdListener listener)
    {
        this.video = video;
        this.listener = listener;
    }
    @Override
    public void run()
    {
        // No-op while the loader is null, before setup or after the destroy task clears it.
        if (RewardBasedVideo.getRewardVideo(this.video) == null)
            return;
        RewardBasedVideo.getRewardVideo(this.video).load(RewardBasedVideo.getAdConfig(this.video), listener);
    }
}
