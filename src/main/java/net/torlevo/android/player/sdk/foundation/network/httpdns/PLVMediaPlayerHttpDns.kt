/*
 * DNS resolver plugged into the shared OkHttp client; it delegates to the system resolver.
 */
package net.torlevo.android.player.sdk.foundation.network.httpdns

import java.net.InetAddress
import okhttp3.Dns

/**
 * 播放器网络请求使用的域名解析
 */
object PLVMediaPlayerHttpDns : Dns {
    override fun lookup(hostname: String): List<InetAddress> = Dns.SYSTEM.lookup(hostname)
}
