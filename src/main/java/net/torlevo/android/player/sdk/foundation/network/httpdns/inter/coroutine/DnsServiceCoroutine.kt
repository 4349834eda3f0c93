/*
 * Shared scope for DNS work on the IO dispatcher; with SupervisorJob, one failing child does not
 * cancel the others.
 */
package net.torlevo.android.player.sdk.foundation.network.httpdns.inter.coroutine

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

val dnsServiceCoroutine: CoroutineScope = CoroutineScope(Dispatchers.IO + SupervisorJob())
