/*
 * Picks per-socket behaviour from a prioritized list of handlers: both configuring a socket and
 * reading a string from it go to the first handler in c that accepts that socket. Trust managers
 * are wrapped through X509TrustManagerExtensions when the platform accepts them, and cleartext
 * permission is delegated to the platform's network security policy.
 */
package ai

import android.annotation.SuppressLint
import android.net.http.X509TrustManagerExtensions
import android.os.Build
import android.security.NetworkSecurityPolicy
import javax.net.ssl.SSLSocket
import javax.net.ssl.X509TrustManager
import okhttp3.y_2

/** OkHttp platform used on Android. */
class a_2 : j_2() {
  /**
   * The first candidate is included only when d holds, and candidates that report themselves
   * unsupported are filtered out, so c can hold fewer than four.
   */
  @JvmField
  val c: ArrayList<bi.j_2> =
      listOfNotNull<bi.j_2>(
          if (d) {
            bi.a_2()
          } else {
            null
          },
          bi.i_2(bi.e_2.f),
          bi.i_2(bi.h_2.a),
          bi.i_2(bi.f.a),
      ).filterTo(ArrayList()) { it.isSupported() }

  override fun b(trustManager: X509TrustManager): android.support.v4.media.a_2 {
    val trustManagerExtensions =
        try {
          X509TrustManagerExtensions(trustManager)
        } catch (e: IllegalArgumentException) {
          null
        }

    return if (trustManagerExtensions != null) {
      bi.b_2(trustManager, trustManagerExtensions)
    } else {
      di.a_2(c(trustManager))
    }
  }

  override fun d(
      sslSocket: SSLSocket,
      hostname: String?,
      protocols: List<@JvmSuppressWildcards y_2>
  ) {
    c.firstOrNull { it.a(sslSocket) }
        ?.c(sslSocket, hostname, protocols)
  }

  override fun f(sslSocket: SSLSocket): String? =
      c
          .firstOrNull { it.a(sslSocket) }
          ?.b(sslSocket)

  @SuppressLint("NewApi")
  override fun h(hostname: String): Boolean {
    return NetworkSecurityPolicy.getInstance().isCleartextTrafficPermitted(hostname)
  }

  companion object {
    @JvmField
    val d: Boolean = j_2.a_2.c() && Build.VERSION.SDK_INT >= 29
  }
}
