package com.vivo.mobilead.unified.base.view.reward;

/** Controls the reward video's play; the reward view only holds it so far. */
public class RewardPlayController {
}
