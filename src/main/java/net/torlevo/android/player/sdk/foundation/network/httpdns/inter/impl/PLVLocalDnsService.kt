/*
 * DNS service backed by the platform resolver.
 */
package net.torlevo.android.player.sdk.foundation.network.httpdns.inter.impl

import java.net.InetAddress
import java.net.UnknownHostException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import net.torlevo.android.player.sdk.foundation.network.httpdns.inter.api.DnsServiceSetupParam
import net.torlevo.android.player.sdk.foundation.network.httpdns.inter.api.IPLVDnsService
import net.torlevo.android.player.sdk.foundation.network.httpdns.inter.api.PLVDnsServiceType

/**
 * 系统解析
 */
object PLVLocalDnsService : IPLVDnsService {

    override val type: PLVDnsServiceType = PLVDnsServiceType.LOCAL

    /**
     * Runs on the IO dispatcher so the blocking lookup does not hold the caller's thread.
     */
    override suspend fun resolve(hostname: String): List<String> = withContext(Dispatchers.IO) {
        try {
            // Returns textual IPv4 and IPv6 addresses in the order the system gives them.
            InetAddress.getAllByName(hostname).mapNotNull { it.hostAddress }
        } catch (e: UnknownHostException) {
            // An unknown host gives an empty list; other exceptions propagate.
            emptyList()
        }
    }

    /**
     * Nothing to configure, so setup ignores its parameters.
     */
    override fun setup(param: DnsServiceSetupParam) {}
}
