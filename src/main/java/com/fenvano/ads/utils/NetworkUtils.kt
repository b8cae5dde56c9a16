package com.fenvano.ads.utils

import java.io.IOException
import java.net.InetSocketAddress
import java.net.Socket
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object NetworkUtils {

    /**
     * Runs on the IO dispatcher because the connect call blocks for up to the timeout.
     */
    suspend fun hasInternetConnection(): Boolean = withContext(Dispatchers.IO) {
        try {
            val sock = Socket()
            // The probe address is a setting (system properties network.probe.host and
            // network.probe.port), so that runs and tests point it at this machine.
            val socketAddress = InetSocketAddress(
                System.getProperty("network.probe.host", "8.8.8.8"),
                Integer.getInteger("network.probe.port", 53)
            )

            // A TCP connect to port 53 with a 1.5 s timeout; any IOException, including a timeout,
            // reports no connection.
            sock.connect(socketAddress, 1500)
            sock.close()

            true
        } catch (e: IOException) {
            false
        }
    }
}
