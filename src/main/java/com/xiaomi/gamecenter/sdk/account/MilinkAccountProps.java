package com.xiaomi.gamecenter.sdk.account;

/**
 * Account properties the game-center service keeps for the signed-in player.
 */
public class MilinkAccountProps {

    public String fuid;
    public String nickname;
}
