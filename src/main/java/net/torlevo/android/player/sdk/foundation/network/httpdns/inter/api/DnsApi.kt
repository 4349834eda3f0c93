/*
 * Contracts for DNS services plus a picker that chooses among resolve results by measured delay.
 * DnsResolveResult is a mutable record, and PickStrategySoftMax reads its delay.
 */
package net.torlevo.android.player.sdk.foundation.network.httpdns.inter.api

import kotlin.math.exp
import kotlin.random.Random
import net.torlevo.android.player.sdk.foundation.lang.Duration

/**
 * Acts as the reference scale in the picker, and as the delay assumed for results that have none.
 */
val DNS_RESOLVE_MAX_DELAY: Duration = Duration.seconds(3)

enum class PLVDnsServiceType {
    LOCAL,
    HTTP
}

class DnsResolveResult {
    var hostname: String? = null
    var ip: String? = null
    var from: PLVDnsServiceType? = null
    var delay: Duration? = null
}

class DnsServiceSetupParam(val params: Map<String, String> = emptyMap())

interface IPLVDnsService {
    val type: PLVDnsServiceType

    suspend fun resolve(hostname: String): List<String>

    fun setup(param: DnsServiceSetupParam)
}

interface PickStrategy {
    fun pick(results: List<DnsResolveResult>): DnsResolveResult?
}

/**
 * 按延迟的 softmax 权重随机选取：延迟越低越可能被选中，未测速的按最大延迟计
 */
object PickStrategySoftMax : PickStrategy {
    override fun pick(results: List<DnsResolveResult>): DnsResolveResult? {
        if (results.isEmpty()) return null
        val max = DNS_RESOLVE_MAX_DELAY.toMillis().toDouble()
        // The weight is exp(-5 × delay / 3000). A 0 ms delay gives 1, 300 ms gives about 0.61, and
        // a missing delay gives exp(-5), about 0.0067. Delays above 3 s are not capped and get
        // even smaller weights.
        val weights = results.map { exp(-(it.delay ?: DNS_RESOLVE_MAX_DELAY).toMillis() / max * 5) }
        // r is drawn uniformly in [0, sum) and the weights are subtracted in order. With weights 1
        // and 0.0067, the first result is chosen about 99.3% of the time.
        var r = Random.nextDouble() * weights.sum()
        results.forEachIndexed { i, result ->
            r -= weights[i]
            if (r <= 0) return result
        }
        // Reached only when rounding leaves r slightly above zero after every subtraction.
        return results.last()
    }
}
