package net.torlevo.android.player.sdk.addon.download;

public final class R {

    private R() {
    }
}
