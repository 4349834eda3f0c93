package net.torlevo.android.player.sdk.addon.download.vod.usecase

/**
 * <p> 点播视频下载用例集合 </p>
 *
 */
internal class PLVVodMediaDownloadUseCases(
    val downloadVideoJson: VodDownloadVideoJsonUseCase,
    val parseDownloadItem: VodParseDownloadItemUseCase,
    val downloadProgressUseCase: VodDownloadProgressUseCase,
    val restoreDownloaderUseCase: VodRestoreDownloaderUseCase,
)
