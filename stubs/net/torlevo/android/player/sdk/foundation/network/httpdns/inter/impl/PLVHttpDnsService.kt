// Stand-in for the player vendor's remote HTTP-DNS service (not available here): it resolves
// nothing, so lookups fall back to the local resolver.
package net.torlevo.android.player.sdk.foundation.network.httpdns.inter.impl

import net.torlevo.android.player.sdk.foundation.network.httpdns.inter.api.DnsServiceSetupParam
import net.torlevo.android.player.sdk.foundation.network.httpdns.inter.api.IPLVDnsService
import net.torlevo.android.player.sdk.foundation.network.httpdns.inter.api.PLVDnsServiceType

object PLVHttpDnsService : IPLVDnsService {

    override val type: PLVDnsServiceType = PLVDnsServiceType.HTTP

    private var param: DnsServiceSetupParam? = null

    override suspend fun resolve(hostname: String): List<String> = emptyList()

    override fun setup(param: DnsServiceSetupParam) {
        this.param = param
    }
}
