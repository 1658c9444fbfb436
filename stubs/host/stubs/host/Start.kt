// The host's part of the README's start command: Robolectric plays the phone. It starts the backend replacement,
// points the app's environment at it, lets Android create the manifest's Application, launches the manifest's
// launcher activity and saves what the screen shows as target/start.png.
package stubs.host

import android.app.Activity
import android.app.Application
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.welronor.synchronysdk.config.SdkConfiguration
import org.junit.AfterClass
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import stubs.backend.BackendServer
import java.io.File
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class Start {
    @Test
    fun start() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        val launcher = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        val scenario = ActivityScenario.launch<Activity>(launcher)
        // Compose delays run on real time: let about six seconds pass, as on a phone
        repeat(60) { Thread.sleep(100); shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)) }
        scenario.onActivity { activity ->
            val view = activity.window.decorView
            val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
            view.draw(Canvas(bitmap))
            File("target/start.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
    }

    companion object {
        lateinit var server: BackendServer

        /** Runs before Robolectric creates the Application, so the app's first calls already reach this machine. */
        @BeforeClass @JvmStatic
        fun startBackend() {
            server = BackendServer.start()
            pointAt(server)
        }

        @AfterClass @JvmStatic
        fun stopBackend() = server.stop()

        /** The app's own environment settings, set to the backend replacement on 127.0.0.1. */
        fun pointAt(server: BackendServer) {
            SdkConfiguration.Environment.PRODUCTION.coreBaseUrl = server.url
            // the OneRing clients reach the gateway over https only
            SdkConfiguration.Environment.PRODUCTION.apigeeDomain = server.httpsUrl
            SdkConfiguration.Environment.PRODUCTION.appBotDomain = server.url
        }
    }
}
