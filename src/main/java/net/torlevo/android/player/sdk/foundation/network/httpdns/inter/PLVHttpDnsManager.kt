/*
 * Resolves hostnames to IP addresses by merging answers from a local and an HTTP DNS service. It
 * times a TCP connect to port 80 for each IP and returns the IP chosen by a pluggable pick
 * strategy. Results are cached per hostname in a concurrent map of copy-on-write lists that only
 * grow. resolve adds new IPs and re-times that host when any were new, while a 30-second timer
 * re-times every host. The Sync getters answer from the cache at once and resolve in the
 * background, so a first call for an unknown host may get null or an empty list.
 */
package net.torlevo.android.player.sdk.foundation.network.httpdns.inter

import java.net.InetSocketAddress
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import javax.net.SocketFactory

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout

import net.torlevo.android.player.sdk.foundation.lang.Duration
import net.torlevo.android.player.sdk.foundation.lang.timer
import net.torlevo.android.player.sdk.foundation.log.logger
import net.torlevo.android.player.sdk.foundation.network.httpdns.inter.api.DNS_RESOLVE_MAX_DELAY
import net.torlevo.android.player.sdk.foundation.network.httpdns.inter.api.DnsResolveResult
import net.torlevo.android.player.sdk.foundation.network.httpdns.inter.api.DnsServiceSetupParam
import net.torlevo.android.player.sdk.foundation.network.httpdns.inter.api.IPLVDnsService
import net.torlevo.android.player.sdk.foundation.network.httpdns.inter.api.PLVDnsServiceType
import net.torlevo.android.player.sdk.foundation.network.httpdns.inter.api.PickStrategy
import net.torlevo.android.player.sdk.foundation.network.httpdns.inter.api.PickStrategySoftMax
import net.torlevo.android.player.sdk.foundation.network.httpdns.inter.coroutine.dnsServiceCoroutine
import net.torlevo.android.player.sdk.foundation.network.httpdns.inter.impl.PLVHttpDnsService
import net.torlevo.android.player.sdk.foundation.network.httpdns.inter.impl.PLVLocalDnsService

import okhttp3.internal.toImmutableList

object PLVHttpDnsManager {

    /**
     * Read on every pick call, so replacing it changes selection for all later lookups.
     */
    var pickStrategy: PickStrategy = PickStrategySoftMax

    /**
     * Local comes first, and an IP already in the list is skipped, so an IP both services return
     * is tagged with the local service's type.
     */
    private val impls = listOf<IPLVDnsService>(PLVLocalDnsService, PLVHttpDnsService)
    /**
     * Keeps every name passed to addPreResolveHostNames, in insertion order and without
     * duplicates, so setup can resolve them again once a service is configured.
     */
    private val preResolveHostNames = linkedSetOf<String>()
    private val resolveResultMap = ConcurrentHashMap<String, MutableList<DnsResolveResult>>()

    // 每 30 秒刷新一次所有 ip 的延迟
    init {
        timer(period = Duration.seconds(30)) {
            // Each tick calls refreshDelay with no hostname, which re-times every cached IP of
            // every host.
            dnsServiceCoroutine.launch {
                logger.info("PLVMediaPlayerHttpDns", "timer action: refresh dns")
                refreshDelay()
                logger.info("PLVMediaPlayerHttpDns", "timer action: refresh dns finish")
            }
        }
    }

    private suspend fun resolve(hostname: String) {
        var dirty = false
        // The list is created before any service answers, so a concurrent pick finds an empty list
        // and returns null.
        val list = resolveResultMap.getOrPut(hostname) { CopyOnWriteArrayList() }
        impls.forEach { service ->
            service.resolve(hostname).forEach { ip ->
                // ip 不存在，解析有效
                synchronized(list) {
                    if (list.none { it.ip == ip }) {
                        val result = DnsResolveResult()
                        result.hostname = hostname
                        result.ip = ip
                        result.from = service.type
                        list += result
                        logger.info(
                            "PLVMediaPlayerHttpDns",
                            "resolve host: $hostname success, ip ${result.ip}, from ${result.from}",
                        )
                        // Set only for an unseen IP, so a repeat resolve that returns the same IPs
                        // skips delay testing.
                        dirty = true
                    }
                }
            }
        }
        resolveResultMap[hostname] = list
        // All of this host's IPs are re-timed, not only the new ones.
        if (dirty) refreshDelay(hostname)
    }

    private suspend fun refreshDelay(hostname: String? = null) {
        val results = resolveResultMap.values.flatten().filter {
            hostname == null || it.hostname == hostname
        }.mapNotNull {
            // Entries lacking a hostname or ip get no probe and are dropped by mapNotNull, so
            // awaitAll waits only on real probes.
            if (it.hostname != null && it.ip != null) {
                dnsServiceCoroutine.async {
                    val host = it.hostname ?: return@async
                    val ip = it.ip ?: return@async
                    it.delay = testDelay(host, ip)
                }
            } else {
                null
            }
        }
        // Suspends until every delay is stored, so getIpAsync picks with fresh timings.
        results.awaitAll()
    }

    private suspend fun testDelay(hostname: String, ip: String): Duration {
        return withContext(Dispatchers.IO) {
            // use closes the socket whether or not connect succeeds.
            SocketFactory.getDefault().createSocket().use {
                Duration.millis(
                    runCatching {
                        val time = System.currentTimeMillis()
                        withTimeout(DNS_RESOLVE_MAX_DELAY.toMillis()) {
                            it.connect(InetSocketAddress(ip, 80), DNS_RESOLVE_MAX_DELAY.toMillis().toInt())
                        }
                        System.currentTimeMillis() - time
                    }.getOrElse {
                        DNS_RESOLVE_MAX_DELAY.toMillis()
                    }
                )
            }
        }
    }

    private fun pick(hostname: String): String? {
        // A host missing from the map and a host with an empty list both log and return null.
        val results = resolveResultMap[hostname] ?: listOf<DnsResolveResult>()
        if (results.isEmpty()) {
            logger.info("PLVMediaPlayerHttpDns", "pick: dns result for host $hostname, return null")
            return null
        }
        val result = pickStrategy.pick(results)
        // The strategy itself may also decline to pick.
        if (result == null) {
            logger.info("PLVMediaPlayerHttpDns", "pick: dns result for host $hostname, return null")
            return null
        }
        logger.info(
            "PLVMediaPlayerHttpDns",
            "pick: dns result for host $hostname, return ip ${result.ip}, delay ${result.delay}, from ${result.from}"
        )
        return result.ip
    }

    private fun resolvePreResolveHostNames() {
        // Launches one coroutine per queued name, including names already resolved. Since resolve
        // skips known IPs, a repeat adds only addresses the services now return.
        preResolveHostNames.forEach {
            dnsServiceCoroutine.launch {
                logger.info("PLVMediaPlayerHttpDns", "pre resolve host name: $it process...")
                resolve(it)
                logger.info("PLVMediaPlayerHttpDns", "pre resolve host name: $it finish")
            }
        }
    }

    fun addPreResolveHostNames(hostnames: List<String>) {
        // Names are queued before launching so that setup resolves them again if no service was
        // configured yet.
        preResolveHostNames.addAll(hostnames)
        hostnames.forEach { hostname ->
            dnsServiceCoroutine.launch {
                logger.info("PLVMediaPlayerHttpDns", "pre resolve host name: $hostname process...")
                resolve(hostname)
                logger.info("PLVMediaPlayerHttpDns", "pre resolve host name: $hostname finish")
            }
        }
    }

    suspend fun getIpAsync(hostname: String): String? {
        resolve(hostname)
        return pick(hostname)
    }

    fun getIpSync(hostname: String): String? {
        // The launched resolve is not awaited, and pick reads whatever the cache already holds.
        dnsServiceCoroutine.launch {
            logger.info("PLVMediaPlayerHttpDns", "getIpSync: hostname $hostname process...")
            resolve(hostname)
            logger.info("PLVMediaPlayerHttpDns", "getIpSync: hostname $hostname finish")
        }
        return pick(hostname)
    }

    suspend fun getIpsAsync(hostname: String): List<String> {
        resolve(hostname)
        // sortedBy puts null delays first, so untimed IPs lead. For example, delays null, 30, 120
        // give that order.
        return (resolveResultMap[hostname] ?: emptyList())
            .toImmutableList()
            .sortedBy { it.delay?.toMillis() }
            .mapNotNull { it.ip }
    }

    fun getIpsSync(hostname: String): List<String> {
        dnsServiceCoroutine.launch {
            logger.info("PLVMediaPlayerHttpDns", "getIpsSync: hostname $hostname process...")
            resolve(hostname)
            logger.info("PLVMediaPlayerHttpDns", "getIpsSync: hostname $hostname finish")
        }
        // Same ordering as getIpsAsync, but read from the cache before the background resolve
        // finishes.
        return (resolveResultMap[hostname] ?: emptyList())
            .toImmutableList()
            .sortedBy { it.delay?.toMillis() }
            .mapNotNull { it.ip }
    }

    suspend fun setup(type: PLVDnsServiceType?, param: DnsServiceSetupParam) {
        // Only services whose type equals the argument are set up. A null type, or one that
        // matches no service, configures nothing but still triggers pre-resolution.
        impls.filter { it.type == type }.forEach { it.setup(param) }
        // init 后触发 init 之前预先解析
        resolvePreResolveHostNames()
    }
}
