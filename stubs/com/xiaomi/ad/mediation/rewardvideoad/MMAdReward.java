// Stand-in for Xiaomi's MiMo mediation SDK: the reward of a watched video.
package com.xiaomi.ad.mediation.rewardvideoad;

public class MMAdReward {
}
