package playback

import android.view.View
import androidx.appcompat.app.AppCompatActivity

/** The base of the app's player screen: its views are always there, so a lookup is not null. */
open class BaseActivity : AppCompatActivity() {
    override fun <T : View> findViewById(id: Int): T = super.findViewById<T>(id)!!
}
