package net.torlevo.android.player.business.scene.common.coroutine

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

/**
 * 播放器全局协程，生命周期与进程相同
 */
object PLVMediaPlayerGlobalCoroutineScope : CoroutineScope by CoroutineScope(Dispatchers.IO + SupervisorJob())
