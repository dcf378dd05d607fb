/*
 * Creates the reward video loader for the activity and ad unit id and calls onCreate on it. It
 * then builds a new config with deeplink support, 1080 by 1920 image and view sizes, and the
 * activity. This must run before the load task, which skips loading while the loader is null. The
 * destroy task clears both again.
 */
package app.ads.xiaomi.tasks;

import com.jalretro.ads.sxxiaomiads.RewardBasedVideo;
import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.rewardvideoad.MMAdRewardVideo;

public class RewardVideoSetupTask implements Runnable
{
    public final RewardBasedVideo video;
    public RewardVideoSetupTask(RewardBasedVideo video)
    {
        this.video = video;
    }

    @Override
    public void run()
    {
        RewardBasedVideo.setRewardVideo(this.video,
                new MMAdRewardVideo(RewardBasedVideo.getActivity(this.video), RewardBasedVideo.getAdUnitId(this.video)));
        // onCreate runs right after construction, before the config is built or any load.
        RewardBasedVideo.getRewardVideo(this.video).onCreate();  // 初始化广告示例

        // video 广告配置
        RewardBasedVideo.setAdConfig(this.video, new MMAdConfig());
        RewardBasedVideo.getAdConfig(this.video).supportDeeplink = true;
        // 广告宽高
        RewardBasedVideo.getAdConfig(this.video).imageWidth = 1080;
        RewardBasedVideo.getAdConfig(this.video).imageHeight = 1920;
        // 广告宽高
        RewardBasedVideo.getAdConfig(this.video).viewWidth = 1080;
        RewardBasedVideo.getAdConfig(this.video).viewHeight = 1920;
        // 广告信息
        RewardBasedVideo.getAdConfig(this.video).setRewardVideoActivity(RewardBasedVideo.getActivity(this.video));
    }
}
