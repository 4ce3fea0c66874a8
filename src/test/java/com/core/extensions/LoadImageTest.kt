/*
 * Drives AspectLockedImageView.loadImage end to end against a local MockWebServer, which serves a
 * generated PNG at /poster.png and 404 for any other path. The load helper pumps the main looper
 * until the view's listener reports success or failure, or until 20 seconds pass. One test checks
 * the decoded image and that Glide uses the generated request manager and the String loader; the
 * other checks that a 404 reaches onLoadFailed.
 */
package com.core.extensions

import android.graphics.drawable.Drawable
import android.os.Looper
import android.view.ViewGroup
import org.robolectric.RuntimeEnvironment
import app.glide.generated.GlideApp
import app.glide.generated.GlideRequests
import com.bumptech.glide.Glide
import com.core.glide.StringModelLoader
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import okio.Buffer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.net.InetAddress
import javax.imageio.ImageIO

/** loadImage goes through GlideApp, the app module's loaders and Glide's http fetch to the view. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class LoadImageTest {

    private val server = MockWebServer()
    /**
     * Set by the listener on the main looper and polled by load; the first of loaded or failed to
     * be set ends the wait.
     */
    private var loaded: Drawable? = null
    private var failed = false

    @Before
    fun startServer() {
        // A blank 40×20 RGB image is encoded as PNG in memory, and its 2:1 ratio is what the first
        // test checks.
        val png = ByteArrayOutputStream().also { ImageIO.write(BufferedImage(40, 20, BufferedImage.TYPE_INT_RGB), "png", it) }
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse =
                if (request.path == "/poster.png") {
                    MockResponse().setHeader("Content-Type", "image/png").setBody(Buffer().write(png.toByteArray()))
                } else {
                    MockResponse().setResponseCode(404)
                }
        }
        // Port 0 lets the system pick a free port, which server.url later builds addresses with.
        server.start(InetAddress.getByName("127.0.0.1"), 0)
    }

    @After
    fun stop() {
        // Glide is a process-wide singleton, so tearing it down keeps one test's caches and
        // registry out of the next test.
        Glide.tearDown()
        server.shutdown()
    }

    private fun load(path: String, type: String?): AspectLockedImageView {
        val view = AspectLockedImageView(RuntimeEnvironment.getApplication())
        // Fixed 80×40 params let Glide size its target, because this view is never attached or
        // laid out.
        view.layoutParams = ViewGroup.LayoutParams(80, 40)
        view.onLoadedListener = object : AspectLockedImageView.OnLoadedListener {
            override fun onLoadFailed() { failed = true }
            override fun onLoaded(drawable: Drawable) { loaded = drawable }
        }
        view.loadImage(server.url(path).toString(), type)
        // Glide fetches and decodes on its own threads and answers on the main looper.
        val deadline = System.currentTimeMillis() + 20_000
        while (loaded == null && !failed && System.currentTimeMillis() < deadline) {
            // Runs the callbacks Glide posted to the main looper, which Robolectric holds until
            // the looper is idled.
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        return view
    }

    @Test
    fun anImageFromTheServerReachesOnLoaded() {
        val view = load("/poster.png", "centerCrop")
        assertFalse(failed)
        assertNotNull(loaded)
        // 40 / 20 = 2, so a ratio of 2 within 0.01 shows that the served image's proportions
        // survived decoding.
        assertEquals(2f, loaded!!.intrinsicWidth.toFloat() / loaded!!.intrinsicHeight, 0.01f)
        assertTrue(view.drawable != null)
        assertEquals("/poster.png", server.takeRequest().path)
        // Glide hands out the app's request manager and knows the app module's String loader.
        val app = RuntimeEnvironment.getApplication()
        assertTrue(Glide.with(app) is GlideRequests)
        assertTrue(GlideApp.get(app).registry.getModelLoaders("http://x/y.png").any { it is StringModelLoader })
    }

    @Test
    fun aMissingImageCallsOnLoadFailed() {
        load("/missing.png", null)
        assertTrue(failed)
        // loaded stays null, so the wait ended through failed.
        assertNull(loaded)
    }
}
