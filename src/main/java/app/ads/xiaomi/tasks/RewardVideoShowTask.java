/*
 * Shows a loaded reward video in the stored activity after recording a pending-show state.
 */
package app.ads.xiaomi.tasks;

import com.jalretro.ads.sxxiaomiads.RewardBasedVideo;

public class RewardVideoShowTask implements Runnable
{
    public final RewardBasedVideo video;

    public RewardVideoShowTask(RewardBasedVideo video)
    {
        this.video = video;
    }

    @Override
    public void run()
    {
        if (RewardBasedVideo.getRewardAd(this.video) == null)
            return;
        // The state is stored before showAd is called, so it is already set when showing begins.
        RewardBasedVideo.setPendingShowState(this.video, 1);
        RewardBasedVideo.getRewardAd(this.video).showAd(RewardBasedVideo.getActivity(this.video));
    }
}
