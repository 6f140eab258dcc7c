/*
 * Supplies the game's SDK: setGameSdk puts a new CFGameSdk into SdkRoot, where SdkRoot's lifecycle
 * forwards and GetGameSdk find it.
 */
package com.xw.txsg;

import syrenix.studio.game.sdk.CFGameSdk;
import syrenix.studio.game.sdk.SdkRoot;
import syrenix.studio.game.sdk.base.PluginActivity;

/**
 * The game's launcher activity: a PluginActivity whose SDK class is CFGameSdk.
 */
public class SyrenixGamePluginActivity extends PluginActivity {

    @Override
    public void setGameSdk() {
        SdkRoot.SetGameSdk(new CFGameSdk());
    }
}
